/*
 * Injects a PrivacyPolicyActivity with only the DialogProvider it inherits from
 * BaseInjectActivity, and sets no presenter. injectMembers takes one instance from the stored
 * provider and hands it to the base injector's static injectDialog.
 */
package com.renritro.emiltonia.ui.auth.privacy;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<DialogProvider> dialogProvider;

  public PrivacyPolicyActivity_MembersInjector(Provider<DialogProvider> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<PrivacyPolicyActivity> create(
      Provider<DialogProvider> dialogProvider) {
    return new PrivacyPolicyActivity_MembersInjector(dialogProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    // The provider is queried on each injection, so the activity receives whatever that binding
    // returns at that moment.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
  }
}
