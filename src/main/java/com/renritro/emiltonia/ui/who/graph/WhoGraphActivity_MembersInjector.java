/*
 * Fills a WhoGraphActivity's injected fields. injectMembers sets the dialog through the base
 * activity's injector, then sets the presenter, taking a value from each provider on every call.
 */
package com.renritro.emiltonia.ui.who.graph;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhoGraphActivity_MembersInjector implements MembersInjector<WhoGraphActivity> {
  private final Provider<DialogProvider> dialogProvider;

  /**
   * Supplies the presenter; whether each get() gives a new one depends on the provider's binding.
   */
  private final Provider<WhoGraphPresenter> presenterProvider;

  public WhoGraphActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<WhoGraphPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WhoGraphActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<WhoGraphPresenter> presenterProvider) {
    return new WhoGraphActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WhoGraphActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    // The presenter is assigned after the base field. A Kotlin lateinit property exposes its
    // field, so it is written directly.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WhoGraphActivity instance, WhoGraphPresenter presenter) {
    instance.presenter = presenter;
  }
}
