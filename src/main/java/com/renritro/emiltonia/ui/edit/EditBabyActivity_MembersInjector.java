/*
 * Injects an EditBabyActivity with three values taken from stored providers: a DialogProvider, an
 * EditBabyPresenter and an RxEventBus. injectMembers first sets the inherited dialog through the
 * base activity injector. It then sets the presenter and the event bus through this class's static
 * helpers, in that order. Each helper assigns its field directly and can also be called without an
 * injector instance.
 */
package com.renritro.emiltonia.ui.edit;

import com.renritro.emiltonia.events.RxEventBus;
import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBabyActivity_MembersInjector implements MembersInjector<EditBabyActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<EditBabyPresenter> presenterProvider;

  private final Provider<RxEventBus> rxBusProvider;

  public EditBabyActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<EditBabyPresenter> presenterProvider, Provider<RxEventBus> rxBusProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<EditBabyActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<EditBabyPresenter> presenterProvider, Provider<RxEventBus> rxBusProvider) {
    return new EditBabyActivity_MembersInjector(dialogProvider, presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(EditBabyActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The event bus is assigned last, after the presenter, and each injection fetches a new value
    // from rxBusProvider, so whether activities share one bus depends on that provider's binding.
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectPresenter(EditBabyActivity instance, EditBabyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRxBus(EditBabyActivity instance, RxEventBus rxBus) {
    // Stores the bus as given, with no null check, and needs the rxBus field to be visible to this
    // package.
    instance.rxBus = rxBus;
  }
}
