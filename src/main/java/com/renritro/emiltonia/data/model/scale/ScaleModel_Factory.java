/*
 * Builds ScaleModel objects for Dagger from two providers: a ScaleService and a ShareScaleService
 * from the sharedScalingEvents package. After create(), both providers are held unresolved. Each
 * get() queries each of them once and passes the results to the constructor in a fixed order.
 */
package com.renritro.emiltonia.data.model.scale;

import com.renritro.emiltonia.data.model.sharedScalingEvents.ShareScaleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleModel_Factory implements Factory<ScaleModel> {
  private final Provider<ScaleService> serviceProvider;

  private final Provider<ShareScaleService> shareScaleServiceProvider;

  public ScaleModel_Factory(Provider<ScaleService> serviceProvider,
      Provider<ShareScaleService> shareScaleServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.shareScaleServiceProvider = shareScaleServiceProvider;
  }

  @Override
  public ScaleModel get() {
    return provideInstance(serviceProvider, shareScaleServiceProvider);
  }

  /**
   * The ScaleService goes first and the ShareScaleService second, matching the ScaleModel
   * constructor. The two Provider types differ, so swapping the arguments in create() does not
   * compile.
   */
  public static ScaleModel provideInstance(Provider<ScaleService> serviceProvider,
      Provider<ShareScaleService> shareScaleServiceProvider) {
    return new ScaleModel(serviceProvider.get(), shareScaleServiceProvider.get());
  }

  public static ScaleModel_Factory create(Provider<ScaleService> serviceProvider,
      Provider<ShareScaleService> shareScaleServiceProvider) {
    return new ScaleModel_Factory(serviceProvider, shareScaleServiceProvider);
  }

  public static ScaleModel newScaleModel(ScaleService service,
      ShareScaleService shareScaleService) {
    return new ScaleModel(service, shareScaleService);
  }
}
