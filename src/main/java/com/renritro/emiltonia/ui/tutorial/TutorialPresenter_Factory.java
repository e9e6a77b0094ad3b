/*
 * Dagger factory for TutorialPresenter, which needs no dependencies, so create() always hands back
 * one shared stateless INSTANCE, while get, provideInstance and newTutorialPresenter each build a
 * new presenter per call.
 */
package com.renritro.emiltonia.ui.tutorial;

import dagger.internal.Factory;

public final class TutorialPresenter_Factory implements Factory<TutorialPresenter> {
  private static final TutorialPresenter_Factory INSTANCE = new TutorialPresenter_Factory();

  @Override
  public TutorialPresenter get() {
    return provideInstance();
  }

  public static TutorialPresenter provideInstance() {
    return new TutorialPresenter();
  }

  public static TutorialPresenter_Factory create() {
    return INSTANCE;
  }

  public static TutorialPresenter newTutorialPresenter() {
    return new TutorialPresenter();
  }
}
