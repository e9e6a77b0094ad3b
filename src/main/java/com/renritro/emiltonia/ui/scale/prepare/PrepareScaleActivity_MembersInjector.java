/*
 * Sets all six injected fields of a PrepareScaleActivity for Dagger. injectMembers resolves each
 * stored provider once and assigns the values in a fixed order: the dialog goes through the
 * base-activity injector, and each remaining field gets one static setter. The static setters can
 * also be called on their own to place a single dependency without the providers.
 */
package com.renritro.emiltonia.ui.scale.prepare;

import com.renritro.emiltonia.events.RxEventBus;
import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;
import com.renritro.emiltonia.utils.receiver.BluetoothStateReceiver;
import com.patloew.rxlocation.RxLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepareScaleActivity_MembersInjector implements MembersInjector<PrepareScaleActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PrepareScalePresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<RxEventBus> rxBusProvider;

  private final Provider<RxLocation> rxLocationProvider;

  private final Provider<BluetoothStateReceiver> receiverProvider;

  public PrepareScaleActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider,
      Provider<PrepareScalePresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxEventBus> rxBusProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<BluetoothStateReceiver> receiverProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxLocationProvider = rxLocationProvider;
    this.receiverProvider = receiverProvider;
  }

  public static MembersInjector<PrepareScaleActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<PrepareScalePresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxEventBus> rxBusProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<BluetoothStateReceiver> receiverProvider) {
    return new PrepareScaleActivity_MembersInjector(
        dialogProvider,
        presenterProvider,
        rxPermissionsProvider,
        rxBusProvider,
        rxLocationProvider,
        receiverProvider);
  }

  @Override
  public void injectMembers(PrepareScaleActivity instance) {
    // The dialog goes first and through BaseInjectActivity_MembersInjector because that field
    // belongs to the base activity. The other five values are this activity's own fields.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectRxLocation(instance, rxLocationProvider.get());
    // The providers are asked in statement order. If one throws, the fields before it are already
    // assigned and every field after it stays unset.
    injectReceiver(instance, receiverProvider.get());
  }

  public static void injectPresenter(PrepareScaleActivity instance, PrepareScalePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRxPermissions(PrepareScaleActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectRxBus(PrepareScaleActivity instance, RxEventBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectRxLocation(PrepareScaleActivity instance, RxLocation rxLocation) {
    instance.rxLocation = rxLocation;
  }

  /**
   * Stores the receiver exactly as given, null included. This setter only fills the field and does
   * nothing else with the receiver.
   */
  public static void injectReceiver(PrepareScaleActivity instance, BluetoothStateReceiver receiver) {
    instance.receiver = receiver;
  }
}
