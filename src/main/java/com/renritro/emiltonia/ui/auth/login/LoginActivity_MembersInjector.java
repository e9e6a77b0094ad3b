/*
 * Injects a LoginActivity by writing a DialogProvider and a LoginPresenter into its fields, each
 * taken from a provider held since construction. injectMembers sets the inherited dialog field
 * first through BaseInjectActivity_MembersInjector, and then the presenter through the static
 * injectPresenter.
 */
package com.renritro.emiltonia.ui.auth.login;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<LoginPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The add-baby, registration and edit-baby injectors call the same helper, so the dialog field
    // is written in one place.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The value is stored as given, with no null check.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
