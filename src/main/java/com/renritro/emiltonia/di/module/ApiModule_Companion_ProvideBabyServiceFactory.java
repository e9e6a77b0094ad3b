/*
 * Wraps ApiModule.Companion.provideBabyService as a Dagger Factory<BabyService>, holding the
 * companion instance and a Retrofit provider. Each get() resolves the Retrofit, calls
 * provideBabyService with it and fails on a null result. The type it produces is the one
 * BabyModel_Factory's provider expects.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.baby.BabyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideBabyServiceFactory implements Factory<BabyService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideBabyServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BabyService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static BabyService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved here rather than in create(), so constructing the factory triggers no
    // lookup.
    return proxyProvideBabyService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideBabyServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideBabyServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideBabyService(Retrofit)}. */
  public static BabyService proxyProvideBabyService(
      ApiModule.Companion instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if provideBabyService returns
    // null.
    return Preconditions.checkNotNull(instance.provideBabyService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
