/*
 * Turns the Retrofit client from retrofitProvider into a ScaleService via the static
 * ApiModule.provideScaleService. get(), provideInstance and proxyProvideScaleService form one call
 * chain.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.scale.ScaleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideScaleServiceFactory implements Factory<ScaleService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideScaleServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScaleService get() {
    return provideInstance(retrofitProvider);
  }

  public static ScaleService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Every call asks the provider afresh and calls the module method again; this class keeps no
    // ScaleService.
    return proxyProvideScaleService(retrofitProvider.get());
  }

  public static ApiModule_ProvideScaleServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    // create() stores the provider without resolving it.
    return new ApiModule_ProvideScaleServiceFactory(retrofitProvider);
  }

  public static ScaleService proxyProvideScaleService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApiModule.provideScaleService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
