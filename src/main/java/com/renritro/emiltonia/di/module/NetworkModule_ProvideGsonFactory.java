/*
 * Supplies a Gson from the static NetworkModule.provideGson. With no dependencies or state, one
 * shared INSTANCE serves every caller.
 */
package com.renritro.emiltonia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

  @Override
  public Gson get() {
    return provideInstance();
  }

  public static Gson provideInstance() {
    return proxyProvideGson();
  }

  public static NetworkModule_ProvideGsonFactory create() {
    // This always returns the same object, since the factory holds no state that could differ
    // between callers.
    return INSTANCE;
  }

  public static Gson proxyProvideGson() {
    return Preconditions.checkNotNull(NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
