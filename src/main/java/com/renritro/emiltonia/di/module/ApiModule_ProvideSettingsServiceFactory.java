/*
 * Yields a UserService obtained from the static ApiModule.provideSettingsService, so the bound
 * type is UserService even though the method names say Settings.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSettingsServiceFactory implements Factory<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSettingsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(retrofitProvider);
  }

  public static UserService provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit passed on is resolved from retrofitProvider at call time, once per get().
    return proxyProvideSettingsService(retrofitProvider.get());
  }

  public static ApiModule_ProvideSettingsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSettingsServiceFactory(retrofitProvider);
  }

  public static UserService proxyProvideSettingsService(Retrofit retrofit) {
    // A null from provideSettingsService is rejected with a NullPointerException.
    return Preconditions.checkNotNull(ApiModule.provideSettingsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
