/*
 * Supplies DevicesPresenter instances, which need no dependencies. Because the factory holds no
 * state, create always returns the one shared INSTANCE, while get builds a new presenter on each
 * call.
 */
package com.renritro.emiltonia.ui.settings.devices;

import dagger.internal.Factory;

public final class DevicesPresenter_Factory implements Factory<DevicesPresenter> {
  private static final DevicesPresenter_Factory INSTANCE = new DevicesPresenter_Factory();

  @Override
  public DevicesPresenter get() {
    return provideInstance();
  }

  public static DevicesPresenter provideInstance() {
    return new DevicesPresenter();
  }

  public static DevicesPresenter_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link DevicesPresenter#DevicesPresenter()}. */
  public static DevicesPresenter newDevicesPresenter() {
    return new DevicesPresenter();
  }
}
