/*
 * Sets the presenter field of a TutorialSelectorFragment from a Dagger provider held since
 * construction, through the static injectPresenter that can also be called on its own.
 */
package com.renritro.emiltonia.ui.tutorial.details.selector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialSelectorFragment_MembersInjector implements MembersInjector<TutorialSelectorFragment> {
  private final Provider<TutorialSelectorPresenter> presenterProvider;

  public TutorialSelectorFragment_MembersInjector(
      Provider<TutorialSelectorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TutorialSelectorFragment> create(
      Provider<TutorialSelectorPresenter> presenterProvider) {
      return new TutorialSelectorFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TutorialSelectorFragment instance) {
    // A value is fetched from the provider on every call, so whether two fragments end up sharing
    // one presenter depends on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TutorialSelectorFragment instance,
      TutorialSelectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
