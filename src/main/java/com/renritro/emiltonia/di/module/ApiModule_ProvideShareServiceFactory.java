/*
 * Supplies a ShareService by resolving the Retrofit client and handing it to the static
 * ApiModule.provideShareService. get() and the static provideInstance share the same path, so
 * either can be used.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.share.ShareService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideShareServiceFactory implements Factory<ShareService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideShareServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareService get() {
    return provideInstance(retrofitProvider);
  }

  public static ShareService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Nothing is cached here: each call resolves the provider and calls the module method again.
    return proxyProvideShareService(retrofitProvider.get());
  }

  public static ApiModule_ProvideShareServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideShareServiceFactory(retrofitProvider);
  }

  public static ShareService proxyProvideShareService(Retrofit retrofit) {
    // A null result fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(ApiModule.provideShareService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
