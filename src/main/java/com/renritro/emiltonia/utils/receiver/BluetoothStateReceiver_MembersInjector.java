/*
 * Implements Dagger's MembersInjector for BluetoothStateReceiver: the constructor or create keeps
 * a provider of RxEventBus, and injectMembers takes one bus from it per call and passes it to
 * injectEventBus, which writes it straight into the receiver's eventBus field.
 */
package com.renritro.emiltonia.utils.receiver;

import com.renritro.emiltonia.events.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the receiver's event bus field.
 */
public final class BluetoothStateReceiver_MembersInjector
    implements MembersInjector<BluetoothStateReceiver> {
  private final Provider<RxEventBus> eventBusProvider;

  public BluetoothStateReceiver_MembersInjector(Provider<RxEventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BluetoothStateReceiver> create(
      Provider<RxEventBus> eventBusProvider) {
    return new BluetoothStateReceiver_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(BluetoothStateReceiver instance) {
    // Each call asks the provider again, so whether repeated injections share one bus depends on
    // how that provider is bound.
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns the field directly, so BluetoothStateReceiver.eventBus must not be private.
   */
  public static void injectEventBus(BluetoothStateReceiver instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
