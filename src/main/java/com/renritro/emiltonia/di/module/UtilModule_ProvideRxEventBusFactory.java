/*
 * Supplies the RxEventBus from the static UtilModule.provideRxEventBus. The factory has no state,
 * so create always hands back the one INSTANCE, but each get still calls the module again. A null
 * result throws a NullPointerException with the quoted message.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.events.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideRxEventBusFactory implements Factory<RxEventBus> {
  private static final UtilModule_ProvideRxEventBusFactory INSTANCE = new UtilModule_ProvideRxEventBusFactory();

  @Override
  public RxEventBus get() {
    return provideInstance();
  }

  public static RxEventBus provideInstance() {
    return proxyProvideRxEventBus();
  }

  public static UtilModule_ProvideRxEventBusFactory create() {
    return INSTANCE;
  }

  public static RxEventBus proxyProvideRxEventBus() {
    return Preconditions.checkNotNull(UtilModule.provideRxEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
