/*
 * Supplies the OkHttp Cache built by the static NetworkModule.provideHttpCache. Each get first
 * asks appProvider for the App and then calls the module with it. This class keeps no Cache
 * between calls, so every call here builds anew. A null Cache from the module throws a
 * NullPointerException with the quoted message.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.App;
import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final Provider<App> appProvider;

  public NetworkModule_ProvideHttpCacheFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(appProvider);
  }

  public static Cache provideInstance(Provider<App> appProvider) {
    return proxyProvideHttpCache(appProvider.get());
  }

  public static NetworkModule_ProvideHttpCacheFactory create(Provider<App> appProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(appProvider);
  }

  public static Cache proxyProvideHttpCache(App app) {
    return Preconditions.checkNotNull(NetworkModule.provideHttpCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
