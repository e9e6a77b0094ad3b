/*
 * Builds a second Retrofit binding from an OkHttpClient and a Gson through the static
 * ApiModule.provideNullsApiClient. It follows the same path as the provideApiClient factory but
 * calls a different module method. Both dependencies come from providers and are resolved only
 * when get() or provideInstance runs.
 */
package com.renritro.emiltonia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNullsApiClientFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideNullsApiClientFactory(Provider<OkHttpClient> clientProvider,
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
    // The client provider is queried before the Gson provider, following Java's left-to-right
    // argument evaluation.
    return proxyProvideNullsApiClient(clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideNullsApiClientFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideNullsApiClientFactory(clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideNullsApiClient(OkHttpClient client, Gson gson) {
    return Preconditions.checkNotNull(ApiModule.provideNullsApiClient(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
