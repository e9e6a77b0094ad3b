/*
 * Builds ViewBabyPresenter objects from five collaborators: the baby, scale, shared-scale and
 * shared-babies models plus the preference manager. The factory keeps one provider for each and,
 * on get, passes them to provideInstance, which pulls one value from every provider and hands them
 * to the presenter constructor. newViewBabyPresenter takes ready objects instead, for callers that
 * already have them.
 */
package com.renritro.emiltonia.ui.view;

import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.scale.ScaleModel;
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel;
import com.renritro.emiltonia.data.model.sharedScalingEvents.SharedScaleModel;
import com.renritro.emiltonia.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewBabyPresenter_Factory implements Factory<ViewBabyPresenter> {
  private final Provider<BabyModel> modelProvider;

  private final Provider<ScaleModel> scaleModelProvider;

  private final Provider<SharedScaleModel> sharedScaleModelProvider;

  private final Provider<SharedBabiesModel> sharedBabiesModelProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public ViewBabyPresenter_Factory(Provider<BabyModel> modelProvider,
      Provider<ScaleModel> scaleModelProvider,
      Provider<SharedScaleModel> sharedScaleModelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.modelProvider = modelProvider;
    this.scaleModelProvider = scaleModelProvider;
    this.sharedScaleModelProvider = sharedScaleModelProvider;
    this.sharedBabiesModelProvider = sharedBabiesModelProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ViewBabyPresenter get() {
    // The providers themselves are passed, not their values, so values are fetched only inside
    // provideInstance, once per get call.
    return provideInstance(modelProvider, scaleModelProvider, sharedScaleModelProvider, sharedBabiesModelProvider, prefsProvider);
  }

  public static ViewBabyPresenter provideInstance(Provider<BabyModel> modelProvider,
      Provider<ScaleModel> scaleModelProvider,
      Provider<SharedScaleModel> sharedScaleModelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider,
      Provider<PreferenceManager> prefsProvider) {
    // Java evaluates arguments left to right, so the five get calls run in this order and a
    // provider that throws stops the later ones from being read; no presenter is built then.
    return new ViewBabyPresenter(modelProvider.get(), scaleModelProvider.get(), sharedScaleModelProvider.get(), sharedBabiesModelProvider.get(), prefsProvider.get());
  }

  public static ViewBabyPresenter_Factory create(Provider<BabyModel> modelProvider,
      Provider<ScaleModel> scaleModelProvider,
      Provider<SharedScaleModel> sharedScaleModelProvider,
      Provider<SharedBabiesModel> sharedBabiesModelProvider,
      Provider<PreferenceManager> prefsProvider) {
    // Each create call builds a new factory; unlike the no-dependency factories there is no shared
    // instance, because the providers are per-factory state.
    return new ViewBabyPresenter_Factory(modelProvider, scaleModelProvider, sharedScaleModelProvider, sharedBabiesModelProvider, prefsProvider);
  }

  public static ViewBabyPresenter newViewBabyPresenter(BabyModel model, ScaleModel scaleModel,
      SharedScaleModel sharedScaleModel, SharedBabiesModel sharedBabiesModel,
      PreferenceManager prefs) {
    return new ViewBabyPresenter(model, scaleModel, sharedScaleModel, sharedBabiesModel, prefs);
  }
}
