/*
 * Builds SharedScaleModel objects for Dagger from a ShareScaleService provider, the same service
 * type that ScaleModel_Factory also requests. The provider is consulted only inside get() or
 * provideInstance().
 */
package com.renritro.emiltonia.data.model.sharedScalingEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedScaleModel_Factory implements Factory<SharedScaleModel> {
  private final Provider<ShareScaleService> serviceProvider;

  public SharedScaleModel_Factory(Provider<ShareScaleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SharedScaleModel get() {
    return provideInstance(serviceProvider);
  }

  /**
   * Each call fetches the service and wraps it in a new SharedScaleModel; no instance is cached
   * here.
   */
  public static SharedScaleModel provideInstance(Provider<ShareScaleService> serviceProvider) {
    return new SharedScaleModel(serviceProvider.get());
  }

  public static SharedScaleModel_Factory create(Provider<ShareScaleService> serviceProvider) {
    return new SharedScaleModel_Factory(serviceProvider);
  }

  public static SharedScaleModel newSharedScaleModel(ShareScaleService service) {
    return new SharedScaleModel(service);
  }
}
