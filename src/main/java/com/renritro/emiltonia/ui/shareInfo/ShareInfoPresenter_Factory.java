/*
 * Builds ShareInfoPresenter objects from five dependencies: user and share models, a validator, an
 * event bus and a preference manager. The five providers are kept from construction and read only
 * when get runs, which delegates to provideInstance. newShareInfoPresenter instead takes
 * already-built objects. Argument order must match the constructor named in the proxy comment,
 * because the presenter receives its dependencies by position.
 */
package com.renritro.emiltonia.ui.shareInfo;

import com.renritro.emiltonia.data.model.share.ShareModel;
import com.renritro.emiltonia.data.model.user.UserModel;
import com.renritro.emiltonia.data.preference.PreferenceManager;
import com.renritro.emiltonia.events.RxEventBus;
import com.renritro.emiltonia.utils.validator.Validator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareInfoPresenter_Factory implements Factory<ShareInfoPresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<Validator> validatorProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public ShareInfoPresenter_Factory(
      Provider<UserModel> userModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<Validator> validatorProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.userModelProvider = userModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.validatorProvider = validatorProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ShareInfoPresenter get() {
    return provideInstance(
        userModelProvider,
        shareModelProvider,
        validatorProvider,
        rxEventBusProvider,
        prefsProvider);
  }

  /**
   * Calls get on every provider in constructor order, from the user model to prefs, once per
   * invocation. If any provider throws, no presenter is created and the later providers are not
   * queried.
   */
  public static ShareInfoPresenter provideInstance(
      Provider<UserModel> userModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<Validator> validatorProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new ShareInfoPresenter(
        userModelProvider.get(),
        shareModelProvider.get(),
        validatorProvider.get(),
        rxEventBusProvider.get(),
        prefsProvider.get());
  }

  /**
   * Only captures the providers and returns a new factory object on each call, unlike a stateless
   * factory that can reuse one instance.
   */
  public static ShareInfoPresenter_Factory create(
      Provider<UserModel> userModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<Validator> validatorProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new ShareInfoPresenter_Factory(
        userModelProvider,
        shareModelProvider,
        validatorProvider,
        rxEventBusProvider,
        prefsProvider);
  }

  /**
   * Proxies {@link ShareInfoPresenter#ShareInfoPresenter(UserModel, ShareModel, Validator,
   * RxEventBus, PreferenceManager)}.
   */
  public static ShareInfoPresenter newShareInfoPresenter(
      UserModel userModel,
      ShareModel shareModel,
      Validator validator,
      RxEventBus rxEventBus,
      PreferenceManager prefs) {
    // Uses the same argument order as provideInstance, without any provider lookup.
    return new ShareInfoPresenter(userModel, shareModel, validator, rxEventBus, prefs);
  }
}
