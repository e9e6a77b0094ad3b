/*
 * Supplies a Gson from provideNullableGson on the held NetworkModule.Companion instance, following
 * the same get(), provideInstance and proxy chain as the plain Gson factory.
 */
package com.renritro.emiltonia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvideNullableGsonFactory implements Factory<Gson> {
  private final NetworkModule.Companion module;

  public NetworkModule_Companion_ProvideNullableGsonFactory(NetworkModule.Companion module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule.Companion module) {
    return proxyProvideNullableGson(module);
  }

  public static NetworkModule_Companion_ProvideNullableGsonFactory create(
      NetworkModule.Companion module) {
    return new NetworkModule_Companion_ProvideNullableGsonFactory(module);
  }

  public static Gson proxyProvideNullableGson(NetworkModule.Companion instance) {
    // The null check applies to the Gson object returned, so this binding itself is never null,
    // whatever the method name suggests.
    return Preconditions.checkNotNull(instance.provideNullableGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
