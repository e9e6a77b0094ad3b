/*
 * Fills three injected fields of a ViewBabyActivity from Dagger providers: the dialog through the
 * base-activity injector, then the presenter and the RxEventBus through the static setters here.
 * Each provider is stored at construction and read once per injectMembers call.
 */
package com.renritro.emiltonia.ui.view;

import com.renritro.emiltonia.events.RxEventBus;
import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewBabyActivity_MembersInjector implements MembersInjector<ViewBabyActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<ViewBabyPresenter> presenterProvider;

  private final Provider<RxEventBus> rxBusProvider;

  public ViewBabyActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<ViewBabyPresenter> presenterProvider, Provider<RxEventBus> rxBusProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ViewBabyActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<ViewBabyPresenter> presenterProvider,
      Provider<RxEventBus> rxBusProvider) {
      return new ViewBabyActivity_MembersInjector(dialogProvider, presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(ViewBabyActivity instance) {
    // Order is dialog, presenter, bus; each get() runs just before its own assignment, so a
    // provider that throws leaves every later field unset.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectPresenter(ViewBabyActivity instance, ViewBabyPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets only the rxBus field, so it can be used alone when a bus is already at hand.
   */
  public static void injectRxBus(ViewBabyActivity instance, RxEventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
