/*
 * Supplies the RxLocation from PresentationModule.provideRxLocation, which builds it around the
 * module's activity. Each get calls the module again, and the module creates a new RxLocation on
 * each call. This class caches nothing, so any sharing comes from @PresentationScope on the
 * binding. A null result throws a NullPointerException with the quoted message.
 */
package com.renritro.emiltonia.di.module;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationModule_ProvideRxLocationFactory implements Factory<RxLocation> {
  private final PresentationModule module;

  public PresentationModule_ProvideRxLocationFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public RxLocation get() {
    return provideInstance(module);
  }

  public static RxLocation provideInstance(PresentationModule module) {
    return proxyProvideRxLocation(module);
  }

  public static PresentationModule_ProvideRxLocationFactory create(PresentationModule module) {
    return new PresentationModule_ProvideRxLocationFactory(module);
  }

  public static RxLocation proxyProvideRxLocation(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.provideRxLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
