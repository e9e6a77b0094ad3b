/*
 * Creates a ShareScaleService from a Retrofit client with the static
 * ApiModule.provideSharedScaleService. Only retrofitProvider is kept, because a static call needs
 * no ApiModule.Companion instance.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.sharedScalingEvents.ShareScaleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSharedScaleServiceFactory implements Factory<ShareScaleService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSharedScaleServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareScaleService get() {
    return provideInstance(retrofitProvider);
  }

  public static ShareScaleService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Resolution happens per call: each get() fetches a Retrofit and invokes the module method
    // again.
    return proxyProvideSharedScaleService(retrofitProvider.get());
  }

  public static ApiModule_ProvideSharedScaleServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSharedScaleServiceFactory(retrofitProvider);
  }

  public static ShareScaleService proxyProvideSharedScaleService(Retrofit retrofit) {
    // A null return from provideSharedScaleService is rejected with a NullPointerException.
    return Preconditions.checkNotNull(ApiModule.provideSharedScaleService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
