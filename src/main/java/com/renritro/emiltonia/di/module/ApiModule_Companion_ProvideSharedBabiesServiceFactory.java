/*
 * Hands out a SharedBabiesService by taking a Retrofit from retrofitProvider and passing it to
 * provideSharedBabiesService on the ApiModule.Companion instance held in module. get() delegates
 * to the static provideInstance, which resolves the Retrofit and calls
 * proxyProvideSharedBabiesService. The static methods let callers use the same path without a
 * factory object.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideSharedBabiesServiceFactory implements Factory<SharedBabiesService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideSharedBabiesServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SharedBabiesService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SharedBabiesService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideSharedBabiesService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideSharedBabiesServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideSharedBabiesServiceFactory(module, retrofitProvider);
  }

  public static SharedBabiesService proxyProvideSharedBabiesService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException with this message, so consumers
    // never receive a null service.
    return Preconditions.checkNotNull(instance.provideSharedBabiesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
