/*
 * Fills the injectable fields of a SettingsActivity from two Dagger providers. The dialog field is
 * set through the base-activity injector, then the presenter field is assigned directly. create
 * and the constructor only store the providers, and no provider is queried until injectMembers
 * runs.
 */
package com.renritro.emiltonia.ui.settings;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<SettingsPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    // This runs after the base injection. The presenter field must stay non-private for this
    // direct assignment from another class to compile.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
