/*
 * Creates PercentileModel objects for Dagger by wrapping a PercentileService provider. get()
 * delegates to the static provideInstance, so both paths share one construction rule.
 */
package com.renritro.emiltonia.data.model.percentile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PercentileModel_Factory implements Factory<PercentileModel> {
  private final Provider<PercentileService> serviceProvider;

  public PercentileModel_Factory(Provider<PercentileService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PercentileModel get() {
    return provideInstance(serviceProvider);
  }

  /**
   * Resolves the service again on every call, so each returned PercentileModel is a new object
   * even when the provider hands back the same service.
   */
  public static PercentileModel provideInstance(Provider<PercentileService> serviceProvider) {
    return new PercentileModel(serviceProvider.get());
  }

  public static PercentileModel_Factory create(Provider<PercentileService> serviceProvider) {
    return new PercentileModel_Factory(serviceProvider);
  }

  public static PercentileModel newPercentileModel(PercentileService service) {
    return new PercentileModel(service);
  }
}
