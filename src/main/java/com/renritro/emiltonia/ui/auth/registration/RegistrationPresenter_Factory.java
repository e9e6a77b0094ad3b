/*
 * Makes RegistrationPresenter objects for Dagger from four providers: Validator, AuthModel,
 * SystemResources and PreferenceManager. get() forwards the stored providers to the static
 * provideInstance, which calls each provider once and passes the results to the presenter's
 * constructor. create builds the factory from the same four providers, and
 * newRegistrationPresenter constructs a presenter from dependencies that are already resolved,
 * without touching any provider.
 */
package com.renritro.emiltonia.ui.auth.registration;

import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.preference.PreferenceManager;
import com.renritro.emiltonia.utils.system.SystemResources;
import com.renritro.emiltonia.utils.validator.Validator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  /**
   * The fields are declared in the same order as the constructor's parameters, and that order is
   * kept in every method here.
   */
  private final Provider<Validator> validatorProvider;

  private final Provider<AuthModel> modelProvider;

  private final Provider<SystemResources> systemResourcesProvider;

  private final Provider<PreferenceManager> prefManagerProvider;

  public RegistrationPresenter_Factory(Provider<Validator> validatorProvider,
      Provider<AuthModel> modelProvider, Provider<SystemResources> systemResourcesProvider,
      Provider<PreferenceManager> prefManagerProvider) {
    this.validatorProvider = validatorProvider;
    this.modelProvider = modelProvider;
    this.systemResourcesProvider = systemResourcesProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public RegistrationPresenter get() {
    return provideInstance(validatorProvider, modelProvider, systemResourcesProvider, prefManagerProvider);
  }

  public static RegistrationPresenter provideInstance(Provider<Validator> validatorProvider,
      Provider<AuthModel> modelProvider, Provider<SystemResources> systemResourcesProvider,
      Provider<PreferenceManager> prefManagerProvider) {
    // The providers are called in argument order: validator, model, system resources and then
    // preferences. A new presenter is returned on each call, so instance sharing depends only on
    // how the four bindings are scoped.
    return new RegistrationPresenter(validatorProvider.get(), modelProvider.get(), systemResourcesProvider.get(), prefManagerProvider.get());
  }

  public static RegistrationPresenter_Factory create(Provider<Validator> validatorProvider,
      Provider<AuthModel> modelProvider, Provider<SystemResources> systemResourcesProvider,
      Provider<PreferenceManager> prefManagerProvider) {
    return new RegistrationPresenter_Factory(validatorProvider, modelProvider, systemResourcesProvider, prefManagerProvider);
  }

  /**
   * This is useful when the four dependencies are built by hand, because it skips the providers
   * and the factory.
   */
  public static RegistrationPresenter newRegistrationPresenter(Validator validator, AuthModel model,
      SystemResources systemResources, PreferenceManager prefManager) {
    return new RegistrationPresenter(validator, model, systemResources, prefManager);
  }
}
