/*
 * Builds SettingsPresenter instances from a UserModel provider and an AuthModel provider, passed
 * to the constructor in that order. get and provideInstance pull a value from each provider on
 * every call. newSettingsPresenter takes ready-made objects and skips the providers.
 */
package com.renritro.emiltonia.ui.settings;

import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.model.user.UserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<UserModel> modelProvider;

  private final Provider<AuthModel> authModelProvider;

  public SettingsPresenter_Factory(
      Provider<UserModel> modelProvider, Provider<AuthModel> authModelProvider) {
    this.modelProvider = modelProvider;
    this.authModelProvider = authModelProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideInstance(modelProvider, authModelProvider);
  }

  /**
   * Both providers are queried once per call, so whether two presenters share a model depends only
   * on how those providers are scoped.
   */
  public static SettingsPresenter provideInstance(
      Provider<UserModel> modelProvider, Provider<AuthModel> authModelProvider) {
    return new SettingsPresenter(modelProvider.get(), authModelProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<UserModel> modelProvider, Provider<AuthModel> authModelProvider) {
    return new SettingsPresenter_Factory(modelProvider, authModelProvider);
  }

  /** Proxies {@link SettingsPresenter#SettingsPresenter(UserModel, AuthModel)}. */
  public static SettingsPresenter newSettingsPresenter(UserModel model, AuthModel authModel) {
    return new SettingsPresenter(model, authModel);
  }
}
