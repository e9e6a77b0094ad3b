/*
 * Builds GraphPresenter instances for Dagger from a ScaleModel provider and a BabyModel provider.
 * get delegates to provideInstance, which asks each provider once per call and passes the results
 * to the constructor, scale model first and baby model second. create only wraps the providers and
 * does not call them. newGraphPresenter skips the providers entirely when the models are already
 * in hand.
 */
package com.renritro.emiltonia.ui.graph;

import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.scale.ScaleModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GraphPresenter_Factory implements Factory<GraphPresenter> {
  private final Provider<ScaleModel> scaleModelProvider;

  private final Provider<BabyModel> babyModelProvider;

  public GraphPresenter_Factory(
      Provider<ScaleModel> scaleModelProvider, Provider<BabyModel> babyModelProvider) {
    this.scaleModelProvider = scaleModelProvider;
    this.babyModelProvider = babyModelProvider;
  }

  @Override
  public GraphPresenter get() {
    return provideInstance(scaleModelProvider, babyModelProvider);
  }

  public static GraphPresenter provideInstance(
      Provider<ScaleModel> scaleModelProvider, Provider<BabyModel> babyModelProvider) {
    // A new presenter is built on every call, and each provider is asked afresh. The ScaleModel is
    // obtained before the BabyModel because Java evaluates arguments from left to right.
    return new GraphPresenter(scaleModelProvider.get(), babyModelProvider.get());
  }

  public static GraphPresenter_Factory create(
      Provider<ScaleModel> scaleModelProvider, Provider<BabyModel> babyModelProvider) {
    return new GraphPresenter_Factory(scaleModelProvider, babyModelProvider);
  }

  public static GraphPresenter newGraphPresenter(ScaleModel scaleModel, BabyModel babyModel) {
    return new GraphPresenter(scaleModel, babyModel);
  }
}
