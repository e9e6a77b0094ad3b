/*
 * Dagger factory for TutorialSelectorPresenter, which takes no constructor arguments; get,
 * provideInstance and newTutorialSelectorPresenter each return a new presenter.
 */
package com.renritro.emiltonia.ui.tutorial.details.selector;

import dagger.internal.Factory;

public final class TutorialSelectorPresenter_Factory implements Factory<TutorialSelectorPresenter> {
  /**
   * The factory holds no state, so this single instance is what every create() call returns.
   */
  private static final TutorialSelectorPresenter_Factory INSTANCE = new TutorialSelectorPresenter_Factory();

  @Override
  public TutorialSelectorPresenter get() {
    return provideInstance();
  }

  public static TutorialSelectorPresenter provideInstance() {
    return new TutorialSelectorPresenter();
  }

  public static TutorialSelectorPresenter_Factory create() {
    return INSTANCE;
  }

  public static TutorialSelectorPresenter newTutorialSelectorPresenter() {
    return new TutorialSelectorPresenter();
  }
}
