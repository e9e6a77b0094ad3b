/*
 * Supplies the RxPermissions from PresentationModule.provideRxPermissions, which builds it around
 * the module's activity. Each get calls the module again, and the module creates a new
 * RxPermissions on each call. This class caches nothing, so any sharing of one instance comes from
 * @PresentationScope on the binding. A null result throws a NullPointerException with the quoted
 * message.
 */
package com.renritro.emiltonia.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final PresentationModule module;

  public PresentationModule_ProvideRxPermissionsFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(module);
  }

  public static RxPermissions provideInstance(PresentationModule module) {
    return proxyProvideRxPermissions(module);
  }

  public static PresentationModule_ProvideRxPermissionsFactory create(PresentationModule module) {
    return new PresentationModule_ProvideRxPermissionsFactory(module);
  }

  public static RxPermissions proxyProvideRxPermissions(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
