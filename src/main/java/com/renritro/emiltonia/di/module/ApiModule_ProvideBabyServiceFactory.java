/*
 * Supplies a BabyService to the dependency graph: get() delegates to provideInstance, which pulls
 * a Retrofit from retrofitProvider and passes it to the static ApiModule.provideBabyService.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.baby.BabyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBabyServiceFactory implements Factory<BabyService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBabyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BabyService get() {
    return provideInstance(retrofitProvider);
  }

  public static BabyService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideBabyService(retrofitProvider.get());
  }

  public static ApiModule_ProvideBabyServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBabyServiceFactory(retrofitProvider);
  }

  public static BabyService proxyProvideBabyService(Retrofit retrofit) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // provideBabyService returns null, so a BabyService from this factory is never null.
    return Preconditions.checkNotNull(ApiModule.provideBabyService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
