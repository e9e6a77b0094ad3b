/*
 * Sets an AddScalingActivity's injected fields for Dagger. Each injectMembers call resolves one
 * DialogProvider and one AddScalingPresenter and assigns the dialog through the base-activity
 * injector before the presenter.
 */
package com.renritro.emiltonia.ui.scale.scaling;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddScalingActivity_MembersInjector implements MembersInjector<AddScalingActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<AddScalingPresenter> presenterProvider;

  public AddScalingActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<AddScalingPresenter> presenterProvider
  ) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddScalingActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<AddScalingPresenter> presenterProvider
  ) {
    return new AddScalingActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddScalingActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Because this method is static and assigns the field directly, other code can set the presenter
   * without a provider. The value is stored unchecked, null included.
   */
  public static void injectPresenter(AddScalingActivity instance, AddScalingPresenter presenter) {
    instance.presenter = presenter;
  }
}
