/*
 * Adapts ApiModule.Companion.provideInviteService into a Dagger Factory<InviteService>. It keeps
 * the companion instance and a Retrofit provider. get() goes through provideInstance, which
 * resolves Retrofit and calls the proxy; the proxy then calls provideInviteService and rejects
 * null. InviteModel_Factory takes a provider of this same type.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.invite.InviteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideInviteServiceFactory implements Factory<InviteService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideInviteServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteService get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Does one Retrofit lookup and one provideInviteService call per invocation; nothing is cached.
   */
  public static InviteService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideInviteService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideInviteServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideInviteServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideInviteService(Retrofit)}. */
  public static InviteService proxyProvideInviteService(
      ApiModule.Companion instance, Retrofit retrofit) {
    // A null service here throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideInviteService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
