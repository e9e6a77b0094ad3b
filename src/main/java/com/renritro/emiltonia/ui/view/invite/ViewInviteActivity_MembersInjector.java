/*
 * Fills a ViewInviteActivity's injected fields from two Dagger providers: the dialog through the
 * shared base-activity injector, then the presenter through the static injectPresenter here. Both
 * providers are kept from construction.
 */
package com.renritro.emiltonia.ui.view.invite;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewInviteActivity_MembersInjector implements MembersInjector<ViewInviteActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<ViewInvitePresenter> presenterProvider;

  public ViewInviteActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<ViewInvitePresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewInviteActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<ViewInvitePresenter> presenterProvider) {
      return new ViewInviteActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ViewInviteActivity instance) {
    // Each call reads both providers afresh, dialog first, so a provider that throws on the dialog
    // leaves the presenter field unset as well.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ViewInviteActivity instance, ViewInvitePresenter presenter) {
    instance.presenter = presenter;
  }
}
