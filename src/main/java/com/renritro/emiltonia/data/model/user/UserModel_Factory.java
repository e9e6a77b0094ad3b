/*
 * Supplies UserModel objects to Dagger from a UserService provider, which is resolved only when
 * get() or provideInstance() runs. newUserModel builds one directly from a service already in
 * hand.
 */
package com.renritro.emiltonia.data.model.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModel_Factory implements Factory<UserModel> {
  private final Provider<UserService> serviceProvider;

  public UserModel_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserModel get() {
    return provideInstance(serviceProvider);
  }

  /**
   * Looks up the service once per call, so every get() returns a distinct UserModel.
   */
  public static UserModel provideInstance(Provider<UserService> serviceProvider) {
    return new UserModel(serviceProvider.get());
  }

  public static UserModel_Factory create(Provider<UserService> serviceProvider) {
    return new UserModel_Factory(serviceProvider);
  }

  public static UserModel newUserModel(UserService service) {
    return new UserModel(service);
  }
}
