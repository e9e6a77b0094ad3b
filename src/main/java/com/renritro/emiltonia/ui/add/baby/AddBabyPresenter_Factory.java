/*
 * Builds AddBabyPresenter objects for Dagger from a BabyModel provider and a Validator provider.
 * get() passes the stored providers to the static provideInstance, which does the construction.
 * create wraps two providers into a factory, and newAddBabyPresenter builds a presenter from
 * dependencies the caller already has.
 */
package com.renritro.emiltonia.ui.add.baby;

import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.utils.validator.Validator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBabyPresenter_Factory implements Factory<AddBabyPresenter> {
  private final Provider<BabyModel> modelProvider;

  private final Provider<Validator> validatorProvider;

  public AddBabyPresenter_Factory(Provider<BabyModel> modelProvider,
      Provider<Validator> validatorProvider) {
    this.modelProvider = modelProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public AddBabyPresenter get() {
    return provideInstance(modelProvider, validatorProvider);
  }

  public static AddBabyPresenter provideInstance(Provider<BabyModel> modelProvider,
      Provider<Validator> validatorProvider) {
    // Arguments are fetched in constructor order, model and then validator, and a new presenter is
    // made on every call because nothing is cached here.
    return new AddBabyPresenter(modelProvider.get(), validatorProvider.get());
  }

  public static AddBabyPresenter_Factory create(Provider<BabyModel> modelProvider,
      Provider<Validator> validatorProvider) {
    return new AddBabyPresenter_Factory(modelProvider, validatorProvider);
  }

  /**
   * No providers are used here, so the caller supplies both dependencies.
   */
  public static AddBabyPresenter newAddBabyPresenter(BabyModel model, Validator validator) {
    return new AddBabyPresenter(model, validator);
  }
}
