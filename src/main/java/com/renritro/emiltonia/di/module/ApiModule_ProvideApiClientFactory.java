/*
 * Builds the Retrofit client from an OkHttpClient and a Gson, each taken from its own provider, by
 * calling the static ApiModule.provideApiClient. Because that method is static, no module instance
 * is stored, unlike the Companion factories.
 */
package com.renritro.emiltonia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiClientFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideApiClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the OkHttpClient provider is asked before the
    // Gson provider on each call.
    return proxyProvideApiClient(clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideApiClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideApiClientFactory(clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideApiClient(OkHttpClient client, Gson gson) {
    // A null Retrofit from provideApiClient fails here with a NullPointerException instead of
    // reaching consumers.
    return Preconditions.checkNotNull(ApiModule.provideApiClient(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
