/*
 * Produces the OkHttpClient from two inputs, a PreferenceManager and an OkHttp Cache, by passing
 * both to provideHttpClient on the held NetworkModule.Companion instance. get() forwards to the
 * static provideInstance, which resolves both providers and hands the values to
 * proxyProvideHttpClient for the null check. No client is stored, so each get() resolves both
 * dependencies again.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_Companion_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule.Companion module;

  private final Provider<PreferenceManager> preferencesProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_Companion_ProvideHttpClientFactory(NetworkModule.Companion module,
      Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, preferencesProvider, cacheProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule.Companion module,
      Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    // Arguments are evaluated left to right, so preferencesProvider is asked before cacheProvider;
    // if the first throws, the second is never queried.
    return proxyProvideHttpClient(module, preferencesProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_Companion_ProvideHttpClientFactory create(
      NetworkModule.Companion module, Provider<PreferenceManager> preferencesProvider,
      Provider<Cache> cacheProvider) {
    return new NetworkModule_Companion_ProvideHttpClientFactory(module, preferencesProvider, cacheProvider);
  }

  public static OkHttpClient proxyProvideHttpClient(NetworkModule.Companion instance,
      PreferenceManager preferences, Cache cache) {
    // A null OkHttpClient results in a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideHttpClient(preferences, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
