/*
 * Fills a ShareInfoActivity's fields from two Dagger providers: the dialog first, through the
 * base-activity injector, then the presenter by direct assignment. Each injectMembers call reads
 * each provider once.
 */
package com.renritro.emiltonia.ui.shareInfo;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareInfoActivity_MembersInjector implements MembersInjector<ShareInfoActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<ShareInfoPresenter> presenterProvider;

  public ShareInfoActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<ShareInfoPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareInfoActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<ShareInfoPresenter> presenterProvider) {
    return new ShareInfoActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShareInfoActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets the presenter alone from a caller-held object and leaves the dialog field untouched. The
   * presenter field has to remain non-private for this assignment to compile.
   */
  public static void injectPresenter(ShareInfoActivity instance, ShareInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
