/*
 * Fills a TutorialActivity's injected fields from two Dagger providers: the dialog through the
 * shared base-activity injector, then the presenter through the static injectPresenter here. Both
 * providers are stored at construction and each is read once per injectMembers call.
 */
package com.renritro.emiltonia.ui.tutorial;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<TutorialPresenter> presenterProvider;

  public TutorialActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<TutorialPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TutorialActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<TutorialPresenter> presenterProvider) {
      return new TutorialActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    // The dialog goes in first, through the base injector, so the base-class field is set before
    // the presenter; if that provider throws, the presenter stays unset.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TutorialActivity instance, TutorialPresenter presenter) {
    instance.presenter = presenter;
  }
}
