/*
 * Produces PreferenceManager objects for Dagger from an Android Context provider and a Gson
 * provider. create() stores both without resolving them. On each get() the two are fetched
 * together and handed to the constructor, Context first and Gson second.
 */
package com.renritro.emiltonia.data.preference;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsProvider;

  public PreferenceManager_Factory(Provider<Context> contextProvider, Provider<Gson> gsProvider) {
    this.contextProvider = contextProvider;
    this.gsProvider = gsProvider;
  }

  @Override
  public PreferenceManager get() {
    return provideInstance(contextProvider, gsProvider);
  }

  public static PreferenceManager provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsProvider) {
    return new PreferenceManager(contextProvider.get(), gsProvider.get());
  }

  public static PreferenceManager_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsProvider) {
    return new PreferenceManager_Factory(contextProvider, gsProvider);
  }

  /**
   * Builds a manager directly from a Context and a Gson already in hand, skipping both providers.
   */
  public static PreferenceManager newPreferenceManager(Context context, Gson gs) {
    return new PreferenceManager(context, gs);
  }
}
