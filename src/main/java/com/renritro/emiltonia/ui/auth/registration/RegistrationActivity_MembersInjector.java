/*
 * Fills a RegistrationActivity's fields for Dagger with a DialogProvider and a
 * RegistrationPresenter, each taken from a provider kept since construction. injectMembers sets
 * the dialog first through the base activity injector's shared static helper, and then assigns the
 * presenter through injectPresenter. create is a static shortcut for building the injector from
 * both providers.
 */
package com.renritro.emiltonia.ui.auth.registration;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<RegistrationPresenter> presenterProvider;

  public RegistrationActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<RegistrationPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<RegistrationPresenter> presenterProvider) {
    return new RegistrationActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    // The presenter is written after the base field, so the base class's dialog is already set
    // when this assignment runs.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly and performs no null check, so the presenter field must be visible
   * to this package.
   */
  public static void injectPresenter(RegistrationActivity instance,
      RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }
}
