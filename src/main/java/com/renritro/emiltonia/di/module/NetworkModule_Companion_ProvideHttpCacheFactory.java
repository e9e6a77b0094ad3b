/*
 * Builds an OkHttp Cache by taking the App from appProvider and passing it to provideHttpCache on
 * the held NetworkModule.Companion instance. The App is resolved only when get() or
 * provideInstance runs, not when create() builds the factory.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_Companion_ProvideHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule.Companion module;

  private final Provider<App> appProvider;

  public NetworkModule_Companion_ProvideHttpCacheFactory(NetworkModule.Companion module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, appProvider);
  }

  public static Cache provideInstance(NetworkModule.Companion module,
      Provider<App> appProvider) {
    // Each call looks up the App again and invokes provideHttpCache again; this factory itself
    // never reuses an earlier Cache.
    return proxyProvideHttpCache(module, appProvider.get());
  }

  public static NetworkModule_Companion_ProvideHttpCacheFactory create(NetworkModule.Companion module,
      Provider<App> appProvider) {
    return new NetworkModule_Companion_ProvideHttpCacheFactory(module, appProvider);
  }

  public static Cache proxyProvideHttpCache(NetworkModule.Companion instance, App app) {
    return Preconditions.checkNotNull(instance.provideHttpCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
