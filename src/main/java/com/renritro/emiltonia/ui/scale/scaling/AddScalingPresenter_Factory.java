/*
 * Creates AddScalingPresenter instances for Dagger from a ScaleModel provider and a
 * SharedScaleModel provider. get delegates to provideInstance, which resolves both providers on
 * every call and constructs a new presenter. create only keeps the providers.
 * newAddScalingPresenter builds a presenter from models that have already been obtained.
 */
package com.renritro.emiltonia.ui.scale.scaling;

import com.renritro.emiltonia.data.model.scale.ScaleModel;
import com.renritro.emiltonia.data.model.sharedScalingEvents.SharedScaleModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddScalingPresenter_Factory implements Factory<AddScalingPresenter> {
  private final Provider<ScaleModel> modelProvider;

  private final Provider<SharedScaleModel> sharedScaleModelProvider;

  public AddScalingPresenter_Factory(
      Provider<ScaleModel> modelProvider, Provider<SharedScaleModel> sharedScaleModelProvider) {
    this.modelProvider = modelProvider;
    this.sharedScaleModelProvider = sharedScaleModelProvider;
  }

  @Override
  public AddScalingPresenter get() {
    return provideInstance(modelProvider, sharedScaleModelProvider);
  }

  public static AddScalingPresenter provideInstance(
      Provider<ScaleModel> modelProvider, Provider<SharedScaleModel> sharedScaleModelProvider) {
    // The ScaleModel provider is asked before the SharedScaleModel provider, which matches the
    // constructor's parameter order. If the first provider throws, the second is never asked.
    return new AddScalingPresenter(modelProvider.get(), sharedScaleModelProvider.get());
  }

  public static AddScalingPresenter_Factory create(
      Provider<ScaleModel> modelProvider, Provider<SharedScaleModel> sharedScaleModelProvider) {
    return new AddScalingPresenter_Factory(modelProvider, sharedScaleModelProvider);
  }

  public static AddScalingPresenter newAddScalingPresenter(
      ScaleModel model, SharedScaleModel sharedScaleModel) {
    return new AddScalingPresenter(model, sharedScaleModel);
  }
}
