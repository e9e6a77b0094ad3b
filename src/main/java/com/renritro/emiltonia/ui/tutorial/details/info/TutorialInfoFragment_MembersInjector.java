/*
 * Sets the presenter field of a TutorialInfoFragment from a Dagger provider held since
 * construction. injectMembers reads one value from that provider on each call and hands it to the
 * static injectPresenter, which callers that already hold a presenter can also use directly.
 */
package com.renritro.emiltonia.ui.tutorial.details.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialInfoFragment_MembersInjector implements MembersInjector<TutorialInfoFragment> {
  private final Provider<TutorialInfoPresenter> presenterProvider;

  public TutorialInfoFragment_MembersInjector(
      Provider<TutorialInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TutorialInfoFragment> create(
      Provider<TutorialInfoPresenter> presenterProvider) {
      return new TutorialInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TutorialInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TutorialInfoFragment instance, TutorialInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
