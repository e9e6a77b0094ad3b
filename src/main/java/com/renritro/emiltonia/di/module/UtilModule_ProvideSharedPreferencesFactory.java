/*
 * Supplies a PreferenceManager, which the static UtilModule.provideSharedPreferences makes from a
 * Context and a Gson. The factory holds only the two providers and caches nothing. Each get reads
 * both providers and calls the module again, so every request here yields whatever the module
 * returns at that moment. A null result throws a NullPointerException with the quoted message.
 */
package com.renritro.emiltonia.di.module;

import android.content.Context;
import com.renritro.emiltonia.data.preference.PreferenceManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideSharedPreferencesFactory implements Factory<PreferenceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public UtilModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceManager get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static PreferenceManager provideInstance(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // The Context is obtained before the Gson, because Java evaluates arguments left to right.
    // Both are fetched anew on every call.
    return proxyProvideSharedPreferences(contextProvider.get(), gsonProvider.get());
  }

  public static UtilModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new UtilModule_ProvideSharedPreferencesFactory(contextProvider, gsonProvider);
  }

  public static PreferenceManager proxyProvideSharedPreferences(Context context, Gson gson) {
    return Preconditions.checkNotNull(UtilModule.provideSharedPreferences(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
