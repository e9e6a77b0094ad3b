/*
 * Adapts ApiModule.Companion.provideShareService into a Dagger Factory<ShareService>. It stores
 * the companion instance and a Retrofit provider. get() resolves the Retrofit through
 * provideInstance, calls provideShareService via the proxy and rejects a null result.
 * ShareModel_Factory takes a provider of this same type.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.share.ShareService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideShareServiceFactory implements Factory<ShareService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideShareServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ShareService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved per call, so the factory itself holds no service instance between
    // calls.
    return proxyProvideShareService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideShareServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideShareServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideShareService(Retrofit)}. */
  public static ShareService proxyProvideShareService(
      ApiModule.Companion instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when provideShareService returns
    // null.
    return Preconditions.checkNotNull(instance.provideShareService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
