/*
 * Supplies BabyModel objects to Dagger from a single BabyService provider, which is resolved only
 * inside get() or provideInstance(). newBabyModel lets callers build the model directly from a
 * service they already hold.
 */
package com.renritro.emiltonia.data.model.baby;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BabyModel_Factory implements Factory<BabyModel> {
  private final Provider<BabyService> serviceProvider;

  public BabyModel_Factory(Provider<BabyService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BabyModel get() {
    return provideInstance(serviceProvider);
  }

  /**
   * Calls serviceProvider.get() once for each model it builds.
   */
  public static BabyModel provideInstance(Provider<BabyService> serviceProvider) {
    return new BabyModel(serviceProvider.get());
  }

  public static BabyModel_Factory create(Provider<BabyService> serviceProvider) {
    return new BabyModel_Factory(serviceProvider);
  }

  public static BabyModel newBabyModel(BabyService service) {
    return new BabyModel(service);
  }
}
