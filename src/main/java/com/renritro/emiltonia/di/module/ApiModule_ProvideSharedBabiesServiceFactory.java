/*
 * Provides a SharedBabiesService through the static ApiModule.provideSharedBabiesService. Unlike
 * the factory that goes through ApiModule.Companion, it holds only retrofitProvider and no module
 * instance.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSharedBabiesServiceFactory implements Factory<SharedBabiesService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSharedBabiesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SharedBabiesService get() {
    return provideInstance(retrofitProvider);
  }

  public static SharedBabiesService provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit is taken from the provider on every call and passed straight to
    // proxyProvideSharedBabiesService.
    return proxyProvideSharedBabiesService(retrofitProvider.get());
  }

  public static ApiModule_ProvideSharedBabiesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSharedBabiesServiceFactory(retrofitProvider);
  }

  public static SharedBabiesService proxyProvideSharedBabiesService(Retrofit retrofit) {
    // A null service raises a NullPointerException with this message.
    return Preconditions.checkNotNull(ApiModule.provideSharedBabiesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
