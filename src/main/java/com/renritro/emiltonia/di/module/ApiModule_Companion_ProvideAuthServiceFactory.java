/*
 * Turns ApiModule.Companion.provideAuthService into a Dagger Factory<AuthService>. It holds the
 * companion instance and a Retrofit provider. get() resolves the Retrofit, passes it to
 * provideAuthService and checks that the result is not null. AuthModel_Factory takes a provider of
 * this same type.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideAuthServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // A fresh Retrofit lookup happens on each call, and provideAuthService runs again each time
    // get() is invoked.
    return proxyProvideAuthService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideAuthServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideAuthServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideAuthService(Retrofit)}. */
  public static AuthService proxyProvideAuthService(
      ApiModule.Companion instance, Retrofit retrofit) {
    // A null from provideAuthService becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAuthService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
