/*
 * Yields a ShareScaleService built from a Retrofit client through provideSharedScaleService on the
 * held ApiModule.Companion instance. Calls flow from get() to provideInstance to
 * proxyProvideSharedScaleService. The factory keeps no result, so each get() asks retrofitProvider
 * again and calls the module method again.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.sharedScalingEvents.ShareScaleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideSharedScaleServiceFactory implements Factory<ShareScaleService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideSharedScaleServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareScaleService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ShareScaleService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved only here, on each call, never when create() or the constructor
    // builds the factory.
    return proxyProvideSharedScaleService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideSharedScaleServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideSharedScaleServiceFactory(module, retrofitProvider);
  }

  public static ShareScaleService proxyProvideSharedScaleService(ApiModule.Companion instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSharedScaleService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
