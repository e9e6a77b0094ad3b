/*
 * Builds AuthModel instances for Dagger by pulling an AuthService and a PreferenceManager from two
 * providers at the moment get() runs. create() only stores the providers, so neither dependency is
 * resolved until a model is requested. newAuthModel skips providers entirely when both objects are
 * already in hand.
 */
package com.renritro.emiltonia.data.model.auth;

import com.renritro.emiltonia.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthModel_Factory implements Factory<AuthModel> {
  private final Provider<AuthService> serviceProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public AuthModel_Factory(Provider<AuthService> serviceProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.serviceProvider = serviceProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Each call constructs a new AuthModel, with the service first and the prefs second; whether
   * those two objects are shared depends on what the providers return.
   */
  @Override
  public AuthModel get() {
    return provideInstance(serviceProvider, prefsProvider);
  }

  public static AuthModel provideInstance(Provider<AuthService> serviceProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new AuthModel(serviceProvider.get(), prefsProvider.get());
  }

  public static AuthModel_Factory create(Provider<AuthService> serviceProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new AuthModel_Factory(serviceProvider, prefsProvider);
  }

  public static AuthModel newAuthModel(AuthService service, PreferenceManager prefs) {
    return new AuthModel(service, prefs);
  }
}
