/*
 * Fills the injected fields of an AddBabyActivity for Dagger. injectMembers takes one
 * DialogProvider and one AddBabyPresenter from the providers stored at construction and writes
 * them straight into the activity. The dialog is set first, through the base activity injector's
 * static helper, and the presenter second.
 */
package com.renritro.emiltonia.ui.add.baby;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBabyActivity_MembersInjector implements MembersInjector<AddBabyActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<AddBabyPresenter> presenterProvider;

  public AddBabyActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<AddBabyPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddBabyActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<AddBabyPresenter> presenterProvider) {
    return new AddBabyActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddBabyActivity instance) {
    // Each get() asks the provider again, so whether activities share a dialog or presenter
    // depends only on how that provider is bound.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This assigns the field directly with no null check, so the presenter field must stay visible
   * to this package.
   */
  public static void injectPresenter(AddBabyActivity instance, AddBabyPresenter presenter) {
    instance.presenter = presenter;
  }
}
