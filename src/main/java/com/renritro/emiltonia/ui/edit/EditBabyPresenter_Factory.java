/*
 * Creates EditBabyPresenter objects for Dagger from providers of BabyModel, SharedBabiesModel and
 * Validator. get() hands the stored providers to the static provideInstance, which resolves each
 * one once and passes them to the presenter's constructor. The static create method builds the
 * factory, and newEditBabyPresenter constructs a presenter from values the caller has already
 * resolved.
 */
package com.renritro.emiltonia.ui.edit;

import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel;
import com.renritro.emiltonia.utils.validator.Validator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditBabyPresenter_Factory implements Factory<EditBabyPresenter> {
  /**
   * The three provider fields follow the constructor's parameter order: baby model, shared-babies
   * model, validator.
   */
  private final Provider<BabyModel> modelProvider;

  private final Provider<SharedBabiesModel> sharedBabiesModelProvider;

  private final Provider<Validator> validatorProvider;

  public EditBabyPresenter_Factory(Provider<BabyModel> modelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider, Provider<Validator> validatorProvider) {
    this.modelProvider = modelProvider;
    this.sharedBabiesModelProvider = sharedBabiesModelProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public EditBabyPresenter get() {
    return provideInstance(modelProvider, sharedBabiesModelProvider, validatorProvider);
  }

  public static EditBabyPresenter provideInstance(Provider<BabyModel> modelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider, Provider<Validator> validatorProvider) {
    // The dependencies are resolved in argument order and no presenter is cached, so two calls
    // give two separate presenter objects.
    return new EditBabyPresenter(modelProvider.get(), sharedBabiesModelProvider.get(), validatorProvider.get());
  }

  public static EditBabyPresenter_Factory create(Provider<BabyModel> modelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider, Provider<Validator> validatorProvider) {
    return new EditBabyPresenter_Factory(modelProvider, sharedBabiesModelProvider, validatorProvider);
  }

  /**
   * Takes ready-made dependencies in constructor order and bypasses the providers completely.
   */
  public static EditBabyPresenter newEditBabyPresenter(BabyModel model,
      SharedBabiesModel sharedBabiesModel, Validator validator) {
    return new EditBabyPresenter(model, sharedBabiesModel, validator);
  }
}
