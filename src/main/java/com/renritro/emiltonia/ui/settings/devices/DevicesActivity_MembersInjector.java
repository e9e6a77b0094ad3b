/*
 * Populates a DevicesActivity's four injectable fields from Dagger providers. The dialog goes
 * through the base-activity injector, then the presenter, RxPermissions and RxLocation are
 * assigned directly. Providers are stored at construction and read only inside injectMembers, with
 * one get per field per call. The three static inject methods each set a single field from an
 * object the caller already holds.
 */
package com.renritro.emiltonia.ui.settings.devices;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;
import com.patloew.rxlocation.RxLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesActivity_MembersInjector implements MembersInjector<DevicesActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<DevicesPresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<RxLocation> rxLocationProvider;

  public DevicesActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider,
      Provider<DevicesPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxLocation> rxLocationProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.rxLocationProvider = rxLocationProvider;
  }

  public static MembersInjector<DevicesActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<DevicesPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxLocation> rxLocationProvider) {
    return new DevicesActivity_MembersInjector(
        dialogProvider, presenterProvider, rxPermissionsProvider, rxLocationProvider);
  }

  @Override
  public void injectMembers(DevicesActivity instance) {
    // The inherited dialog field is filled first, so base-class state is in place before the
    // screen-specific fields. The three assignments after it do not depend on one another.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    instance.presenter = presenterProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
    instance.rxLocation = rxLocationProvider.get();
  }

  public static void injectPresenter(DevicesActivity instance, DevicesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets only rxPermissions and reads no provider, so the dialog, presenter and location fields
   * keep whatever values they already hold.
   */
  public static void injectRxPermissions(DevicesActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectRxLocation(DevicesActivity instance, RxLocation rxLocation) {
    instance.rxLocation = rxLocation;
  }
}
