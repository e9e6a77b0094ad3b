/*
 * Produces InviteModel objects for Dagger from a stored InviteService provider. The provider is
 * queried only when get() or provideInstance() runs, never at create() time.
 */
package com.renritro.emiltonia.data.model.invite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteModel_Factory implements Factory<InviteModel> {
  private final Provider<InviteService> serviceProvider;

  public InviteModel_Factory(Provider<InviteService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public InviteModel get() {
    return provideInstance(serviceProvider);
  }

  public static InviteModel provideInstance(Provider<InviteService> serviceProvider) {
    return new InviteModel(serviceProvider.get());
  }

  public static InviteModel_Factory create(Provider<InviteService> serviceProvider) {
    return new InviteModel_Factory(serviceProvider);
  }

  /**
   * Direct construction path for callers that already hold an InviteService, with no provider
   * lookup.
   */
  public static InviteModel newInviteModel(InviteService service) {
    return new InviteModel(service);
  }
}
