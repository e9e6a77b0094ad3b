/*
 * Sets a MainActivity's injected fields for Dagger. injectMembers takes one DialogProvider and one
 * MainPresenter from the stored providers, hands the dialog to the base-activity injector first
 * and then assigns the presenter.
 */
package com.renritro.emiltonia.ui.main;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<MainPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the activity's presenter field must stay visible to this
   * package. A null presenter is stored as given.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
