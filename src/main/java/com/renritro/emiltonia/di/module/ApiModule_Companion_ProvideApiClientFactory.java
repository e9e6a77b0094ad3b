/*
 * Exposes ApiModule.Companion.provideApiClient as a Dagger Factory<Retrofit>. The factory keeps
 * the companion instance plus an OkHttpClient provider and a Gson provider. Each get() resolves
 * both providers, calls provideApiClient on the stored companion and rejects a null result. Direct
 * callers of proxyProvideApiClient get the same null rule.
 */
package com.renritro.emiltonia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideApiClientFactory implements Factory<Retrofit> {
  private final ApiModule.Companion module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_Companion_ProvideApiClientFactory(ApiModule.Companion module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(ApiModule.Companion module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the client is resolved before Gson; if
    // clientProvider throws, gsonProvider is never queried.
    return proxyProvideApiClient(module, clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_Companion_ProvideApiClientFactory create(ApiModule.Companion module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_Companion_ProvideApiClientFactory(module, clientProvider, gsonProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideApiClient(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideApiClient(
      ApiModule.Companion instance, OkHttpClient client, Gson gson) {
    // Preconditions.checkNotNull throws NullPointerException with this message when
    // provideApiClient returns null, so null is never handed on as a Retrofit.
    return Preconditions.checkNotNull(instance.provideApiClient(client, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
