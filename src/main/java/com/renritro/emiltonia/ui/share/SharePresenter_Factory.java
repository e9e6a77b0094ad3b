/*
 * Creates SharePresenter objects around a BabyModel. get delegates to provideInstance, which asks
 * the stored provider for a model each time, while newSharePresenter wraps a model the caller
 * supplies.
 */
package com.renritro.emiltonia.ui.share;

import com.renritro.emiltonia.data.model.baby.BabyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final Provider<BabyModel> babyModelProvider;

  public SharePresenter_Factory(Provider<BabyModel> babyModelProvider) {
    this.babyModelProvider = babyModelProvider;
  }

  @Override
  public SharePresenter get() {
    return provideInstance(babyModelProvider);
  }

  public static SharePresenter provideInstance(Provider<BabyModel> babyModelProvider) {
    return new SharePresenter(babyModelProvider.get());
  }

  /**
   * Stores the provider without calling it, so the provider is first read only when get runs.
   */
  public static SharePresenter_Factory create(Provider<BabyModel> babyModelProvider) {
    return new SharePresenter_Factory(babyModelProvider);
  }

  /** Proxies {@link SharePresenter#SharePresenter(BabyModel)}. */
  public static SharePresenter newSharePresenter(BabyModel babyModel) {
    return new SharePresenter(babyModel);
  }
}
