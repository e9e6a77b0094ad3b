/*
 * Turns ApiModule.Companion.provideScaleService into a Dagger Factory<ScaleService>. It holds the
 * companion instance and a Retrofit provider. get() resolves the Retrofit, passes it to
 * provideScaleService and checks the result for null. ScaleModel_Factory takes a provider of this
 * type as its first dependency.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.scale.ScaleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideScaleServiceFactory implements Factory<ScaleService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideScaleServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScaleService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ScaleService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried once per call, and never in create() or the constructor.
    return proxyProvideScaleService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideScaleServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideScaleServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideScaleService(Retrofit)}. */
  public static ScaleService proxyProvideScaleService(
      ApiModule.Companion instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if provideScaleService returns
    // null.
    return Preconditions.checkNotNull(instance.provideScaleService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
