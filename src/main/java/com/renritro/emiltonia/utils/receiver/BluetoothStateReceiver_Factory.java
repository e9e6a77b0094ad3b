/*
 * Creates BluetoothStateReceivers for dependency injection and sets each one's event bus right
 * after construction.
 */
package com.renritro.emiltonia.utils.receiver;

import com.renritro.emiltonia.events.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new receiver per get() with its event bus already set.
 */
public final class BluetoothStateReceiver_Factory implements Factory<BluetoothStateReceiver> {
  private final Provider<RxEventBus> eventBusProvider;

  public BluetoothStateReceiver_Factory(Provider<RxEventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public BluetoothStateReceiver get() {
    return provideInstance(eventBusProvider);
  }

  /**
   * Takes the bus from the provider on each call, so receivers share one bus only if the provider
   * returns the same instance.
   */
  public static BluetoothStateReceiver provideInstance(Provider<RxEventBus> eventBusProvider) {
    BluetoothStateReceiver instance = new BluetoothStateReceiver();
    // The bus is injected before the receiver is returned, so an instance from this factory never
    // reaches onReceive with an unset bus.
    BluetoothStateReceiver_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Wraps the provider in a factory without creating a receiver yet.
   */
  public static BluetoothStateReceiver_Factory create(Provider<RxEventBus> eventBusProvider) {
    return new BluetoothStateReceiver_Factory(eventBusProvider);
  }

  /** Proxies {@link BluetoothStateReceiver#BluetoothStateReceiver()}; the bus is set afterwards. */
  public static BluetoothStateReceiver newBluetoothStateReceiver() {
    return new BluetoothStateReceiver();
  }
}
