/*
 * Supplies ShareModel objects to Dagger from one ShareService provider, deferring the provider
 * lookup until get() or provideInstance() is called.
 */
package com.renritro.emiltonia.data.model.share;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareModel_Factory implements Factory<ShareModel> {
  private final Provider<ShareService> serviceProvider;

  public ShareModel_Factory(Provider<ShareService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ShareModel get() {
    return provideInstance(serviceProvider);
  }

  /**
   * Does one provider lookup and builds one new ShareModel per call; an exception from the
   * provider propagates straight out.
   */
  public static ShareModel provideInstance(Provider<ShareService> serviceProvider) {
    return new ShareModel(serviceProvider.get());
  }

  public static ShareModel_Factory create(Provider<ShareService> serviceProvider) {
    return new ShareModel_Factory(serviceProvider);
  }

  public static ShareModel newShareModel(ShareService service) {
    return new ShareModel(service);
  }
}
