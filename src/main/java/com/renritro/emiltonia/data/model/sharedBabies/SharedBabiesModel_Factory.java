/*
 * Creates SharedBabiesModel objects for Dagger from a SharedBabiesService provider. create() and
 * the constructor only store the provider; the service is fetched only when a model is actually
 * requested.
 */
package com.renritro.emiltonia.data.model.sharedBabies;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedBabiesModel_Factory implements Factory<SharedBabiesModel> {
  private final Provider<SharedBabiesService> serviceProvider;

  public SharedBabiesModel_Factory(Provider<SharedBabiesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SharedBabiesModel get() {
    return provideInstance(serviceProvider);
  }

  public static SharedBabiesModel provideInstance(Provider<SharedBabiesService> serviceProvider) {
    return new SharedBabiesModel(serviceProvider.get());
  }

  public static SharedBabiesModel_Factory create(Provider<SharedBabiesService> serviceProvider) {
    return new SharedBabiesModel_Factory(serviceProvider);
  }

  /**
   * Builds the model from a SharedBabiesService already in hand, with no provider lookup.
   */
  public static SharedBabiesModel newSharedBabiesModel(SharedBabiesService service) {
    return new SharedBabiesModel(service);
  }
}
