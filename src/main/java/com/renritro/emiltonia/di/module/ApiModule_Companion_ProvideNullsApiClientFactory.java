/*
 * Exposes ApiModule.Companion.provideNullsApiClient as a second Dagger Factory<Retrofit>,
 * alongside the provideApiClient factory that takes the same three inputs. It stores the companion
 * instance, an OkHttpClient provider and a Gson provider. Each get() resolves both providers,
 * calls provideNullsApiClient and rejects a null result.
 */
package com.renritro.emiltonia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvideNullsApiClientFactory implements Factory<Retrofit> {
  private final ApiModule.Companion module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_Companion_ProvideNullsApiClientFactory(ApiModule.Companion module,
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
    // Java's left-to-right argument evaluation fetches the OkHttpClient before the Gson, and both
    // are fetched again on every call.
    return proxyProvideNullsApiClient(module, clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_Companion_ProvideNullsApiClientFactory create(ApiModule.Companion module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_Companion_ProvideNullsApiClientFactory(module, clientProvider, gsonProvider);
  }

  /** Proxies {@link ApiModule.Companion#provideNullsApiClient(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideNullsApiClient(
      ApiModule.Companion instance, OkHttpClient client, Gson gson) {
    // checkNotNull throws NullPointerException with this message when provideNullsApiClient
    // returns null.
    return Preconditions.checkNotNull(instance.provideNullsApiClient(client, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
