/*
 * Creates MainPresenter instances for Dagger from three providers: a BabyModel, an InviteModel and
 * a SharedBabiesModel. get forwards to provideInstance, which resolves all three providers once
 * per call and passes the results to the constructor in that fixed order. create stores the
 * providers without resolving them, so nothing is built until get runs. newMainPresenter builds a
 * presenter straight from models that are already available.
 */
package com.renritro.emiltonia.ui.main;

import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.invite.InviteModel;
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<BabyModel> modelProvider;

  private final Provider<InviteModel> inviteModelProvider;

  private final Provider<SharedBabiesModel> sharedBabiesModelProvider;

  public MainPresenter_Factory(
      Provider<BabyModel> modelProvider,
      Provider<InviteModel> inviteModelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider) {
    this.modelProvider = modelProvider;
    this.inviteModelProvider = inviteModelProvider;
    this.sharedBabiesModelProvider = sharedBabiesModelProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(modelProvider, inviteModelProvider, sharedBabiesModelProvider);
  }

  public static MainPresenter provideInstance(
      Provider<BabyModel> modelProvider,
      Provider<InviteModel> inviteModelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider) {
    // The three get calls run from left to right, so the BabyModel is obtained before the other
    // two models. If an earlier provider throws, the later providers are never asked and no
    // presenter is built.
    return new MainPresenter(
        modelProvider.get(), inviteModelProvider.get(), sharedBabiesModelProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<BabyModel> modelProvider,
      Provider<InviteModel> inviteModelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider) {
    return new MainPresenter_Factory(
        modelProvider, inviteModelProvider, sharedBabiesModelProvider);
  }

  public static MainPresenter newMainPresenter(
      BabyModel model, InviteModel inviteModel, SharedBabiesModel sharedBabiesModel) {
    return new MainPresenter(model, inviteModel, sharedBabiesModel);
  }
}
