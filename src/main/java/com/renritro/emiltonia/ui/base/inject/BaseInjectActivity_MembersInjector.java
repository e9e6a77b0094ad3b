/*
 * Sets the dialog field of a BaseInjectActivity from a DialogProvider provider. Its static
 * injectDialog is the place that writes this field, and the activity-specific injectors call it
 * before they set their own fields.
 */
package com.renritro.emiltonia.ui.base.inject;

import com.renritro.emiltonia.ui.base.DialogProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInjectActivity_MembersInjector implements MembersInjector<BaseInjectActivity> {
  private final Provider<DialogProvider> dialogProvider;

  public BaseInjectActivity_MembersInjector(Provider<DialogProvider> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<BaseInjectActivity> create(Provider<DialogProvider> dialogProvider) {
    return new BaseInjectActivity_MembersInjector(dialogProvider);
  }

  @Override
  public void injectMembers(BaseInjectActivity instance) {
    // The provider is asked for an instance on every injection.
    injectDialog(instance, dialogProvider.get());
  }

  /**
   * This assigns the field directly, so the dialog field must be reachable from this package.
   */
  public static void injectDialog(BaseInjectActivity instance, DialogProvider dialog) {
    instance.dialog = dialog;
  }
}
