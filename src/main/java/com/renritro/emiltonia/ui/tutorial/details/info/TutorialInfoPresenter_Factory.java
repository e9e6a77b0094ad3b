/*
 * Builds TutorialInfoPresenter objects that need an Android Context, taken from a provider stored
 * at construction. get delegates to provideInstance, which reads the Context provider once per
 * call; newTutorialInfoPresenter skips the provider for callers that already hold a Context, and
 * create wraps a provider in a new factory each time.
 */
package com.renritro.emiltonia.ui.tutorial.details.info;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialInfoPresenter_Factory implements Factory<TutorialInfoPresenter> {
  private final Provider<Context> contextProvider;

  public TutorialInfoPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TutorialInfoPresenter get() {
    return provideInstance(contextProvider);
  }

  public static TutorialInfoPresenter provideInstance(Provider<Context> contextProvider) {
    return new TutorialInfoPresenter(contextProvider.get());
  }

  public static TutorialInfoPresenter_Factory create(Provider<Context> contextProvider) {
    return new TutorialInfoPresenter_Factory(contextProvider);
  }

  public static TutorialInfoPresenter newTutorialInfoPresenter(Context context) {
    return new TutorialInfoPresenter(context);
  }
}
