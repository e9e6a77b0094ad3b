/*
 * Creates an InviteService from the Retrofit client supplied by retrofitProvider, using the static
 * ApiModule.provideInviteService. The provider is the only state it holds.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.invite.InviteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideInviteServiceFactory implements Factory<InviteService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideInviteServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteService get() {
    return provideInstance(retrofitProvider);
  }

  public static InviteService provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched per call, so each get() repeats both the provider lookup and the
    // module call.
    return proxyProvideInviteService(retrofitProvider.get());
  }

  public static ApiModule_ProvideInviteServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideInviteServiceFactory(retrofitProvider);
  }

  public static InviteService proxyProvideInviteService(Retrofit retrofit) {
    // A null service triggers a NullPointerException here.
    return Preconditions.checkNotNull(ApiModule.provideInviteService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
