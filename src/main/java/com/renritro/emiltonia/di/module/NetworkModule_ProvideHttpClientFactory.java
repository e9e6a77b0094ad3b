/*
 * Supplies the OkHttpClient that the static NetworkModule.provideHttpClient builds from a
 * PreferenceManager and a Cache. The factory holds only the two providers. Each get reads both
 * providers anew and calls the module again, so this class keeps no client between calls. A null
 * client throws a NullPointerException with the quoted message.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.preference.PreferenceManager;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<PreferenceManager> preferencesProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideHttpClientFactory(Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  public static OkHttpClient provideInstance(Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    // Java evaluates arguments left to right, so the PreferenceManager is obtained before the
    // Cache, and a failure in either provider means the client is never built.
    return proxyProvideHttpClient(preferencesProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideHttpClientFactory(preferencesProvider, cacheProvider);
  }

  public static OkHttpClient proxyProvideHttpClient(PreferenceManager preferences, Cache cache) {
    return Preconditions.checkNotNull(NetworkModule.provideHttpClient(preferences, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
