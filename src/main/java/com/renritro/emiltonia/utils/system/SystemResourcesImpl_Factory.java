/*
 * Builds SystemResourcesImpl for Dagger: get reads a Context from the held provider and constructs
 * a new instance on every call, so nothing is cached here; create wraps a provider in this
 * factory, and newSystemResourcesImpl skips the provider and uses the Context it is given.
 */
package com.renritro.emiltonia.utils.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemResourcesImpl_Factory implements Factory<SystemResourcesImpl> {
  private final Provider<Context> contextProvider;

  public SystemResourcesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemResourcesImpl get() {
    return provideInstance(contextProvider);
  }

  public static SystemResourcesImpl provideInstance(Provider<Context> contextProvider) {
    return new SystemResourcesImpl(contextProvider.get());
  }

  public static SystemResourcesImpl_Factory create(Provider<Context> contextProvider) {
    return new SystemResourcesImpl_Factory(contextProvider);
  }

  public static SystemResourcesImpl newSystemResourcesImpl(Context context) {
    return new SystemResourcesImpl(context);
  }
}
