/*
 * Builds ViewInvitePresenter objects around an InviteModel taken from a provider stored at
 * construction. get delegates to provideInstance, which reads the provider once per call;
 * newViewInvitePresenter takes a ready model instead, and create wraps a provider in a new factory
 * each time.
 */
package com.renritro.emiltonia.ui.view.invite;

import com.renritro.emiltonia.data.model.invite.InviteModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewInvitePresenter_Factory implements Factory<ViewInvitePresenter> {
  private final Provider<InviteModel> modelProvider;

  public ViewInvitePresenter_Factory(Provider<InviteModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public ViewInvitePresenter get() {
    return provideInstance(modelProvider);
  }

  public static ViewInvitePresenter provideInstance(Provider<InviteModel> modelProvider) {
    return new ViewInvitePresenter(modelProvider.get());
  }

  public static ViewInvitePresenter_Factory create(Provider<InviteModel> modelProvider) {
    return new ViewInvitePresenter_Factory(modelProvider);
  }

  public static ViewInvitePresenter newViewInvitePresenter(InviteModel model) {
    return new ViewInvitePresenter(model);
  }
}
