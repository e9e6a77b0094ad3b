/*
 * Constructs LoginPresenter objects for Dagger from three providers: a Validator, an AuthModel and
 * a PreferenceManager. get() forwards the stored providers to the static provideInstance, which
 * calls each provider once and passes the results to the constructor. The static create method
 * makes the factory, and newLoginPresenter makes a presenter from dependencies that are already
 * resolved.
 */
package com.renritro.emiltonia.ui.auth.login;

import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.preference.PreferenceManager;
import com.renritro.emiltonia.utils.validator.Validator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The three fields follow the order of the presenter constructor's parameters: validator, model,
   * preference manager.
   */
  private final Provider<Validator> validatorProvider;

  private final Provider<AuthModel> modelProvider;

  private final Provider<PreferenceManager> prefManagerProvider;

  public LoginPresenter_Factory(Provider<Validator> validatorProvider,
      Provider<AuthModel> modelProvider, Provider<PreferenceManager> prefManagerProvider) {
    this.validatorProvider = validatorProvider;
    this.modelProvider = modelProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(validatorProvider, modelProvider, prefManagerProvider);
  }

  public static LoginPresenter provideInstance(Provider<Validator> validatorProvider,
      Provider<AuthModel> modelProvider, Provider<PreferenceManager> prefManagerProvider) {
    // Every call returns a fresh presenter, and any sharing of the validator, model or preferences
    // comes from how their providers are bound.
    return new LoginPresenter(validatorProvider.get(), modelProvider.get(), prefManagerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<Validator> validatorProvider,
      Provider<AuthModel> modelProvider, Provider<PreferenceManager> prefManagerProvider) {
    return new LoginPresenter_Factory(validatorProvider, modelProvider, prefManagerProvider);
  }

  /**
   * Takes resolved dependencies in constructor order and bypasses the providers entirely.
   */
  public static LoginPresenter newLoginPresenter(Validator validator, AuthModel model,
      PreferenceManager prefManager) {
    return new LoginPresenter(validator, model, prefManager);
  }
}
