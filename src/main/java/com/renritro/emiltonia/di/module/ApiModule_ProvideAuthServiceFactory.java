/*
 * Produces an AuthService by resolving a Retrofit from retrofitProvider and handing it to the
 * static ApiModule.provideAuthService. Both get() and provideInstance end in
 * proxyProvideAuthService.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return provideInstance(retrofitProvider);
  }

  public static AuthService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: every call resolves the Retrofit again and calls the module method again.
    return proxyProvideAuthService(retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    // create() only wires in the provider; nothing is resolved until get() runs.
    return new ApiModule_ProvideAuthServiceFactory(retrofitProvider);
  }

  public static AuthService proxyProvideAuthService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApiModule.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
