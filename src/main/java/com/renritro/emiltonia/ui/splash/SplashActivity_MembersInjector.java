/*
 * Prepares a SplashActivity by setting its inherited dialog through the base-activity injector and
 * its prefs field to the PreferenceManager from the provider. The two providers are stored at
 * construction and read once each per injectMembers call.
 */
package com.renritro.emiltonia.ui.splash;

import com.renritro.emiltonia.data.preference.PreferenceManager;
import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public SplashActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<PreferenceManager> prefsProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<PreferenceManager> prefsProvider) {
    return new SplashActivity_MembersInjector(dialogProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets prefs alone from an existing manager and leaves the dialog field as it is. prefs must
   * stay non-private for this direct write to compile.
   */
  public static void injectPrefs(SplashActivity instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }
}
