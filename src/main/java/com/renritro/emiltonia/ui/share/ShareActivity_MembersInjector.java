/*
 * Injects a ShareActivity: injectMembers sets the inherited dialog field through the base-activity
 * injector, then assigns the presenter taken from its provider. create only wraps the two
 * providers, so nothing is resolved until injection.
 */
package com.renritro.emiltonia.ui.share;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<SharePresenter> presenterProvider;

  public ShareActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<SharePresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<SharePresenter> presenterProvider) {
    return new ShareActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns just the presenter from an existing object, with no provider call and no change to the
   * dialog field.
   */
  public static void injectPresenter(ShareActivity instance, SharePresenter presenter) {
    instance.presenter = presenter;
  }
}
