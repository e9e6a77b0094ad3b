/*
 * Exposes ApiModule.Companion.provideSettingsService as a Dagger Factory<UserService>, so the
 * method name and the produced type differ. It keeps the companion instance and a Retrofit
 * provider. Each get() resolves Retrofit, calls provideSettingsService and rejects null.
 * UserModel_Factory takes a provider of this same UserService type.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideSettingsServiceFactory implements Factory<UserService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideSettingsServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Does one Retrofit lookup per call, and the result reaches provideSettingsService through the
    // proxy.
    return proxyProvideSettingsService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideSettingsServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideSettingsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideSettingsService(Retrofit)}. */
  public static UserService proxyProvideSettingsService(
      ApiModule.Companion instance, Retrofit retrofit) {
    // A null UserService raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSettingsService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
