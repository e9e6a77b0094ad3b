/*
 * Assigns a TutorialInfoPresenter, the same presenter type that TutorialInfoFragment receives, to
 * a TutorialInfoTwoFragment's presenter field. injectMembers reads one value from the stored
 * provider on each call and passes it to the static injectPresenter, which may also be called
 * directly with a ready presenter.
 */
package com.renritro.emiltonia.ui.tutorial.details.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialInfoTwoFragment_MembersInjector implements MembersInjector<TutorialInfoTwoFragment> {
  private final Provider<TutorialInfoPresenter> presenterProvider;

  public TutorialInfoTwoFragment_MembersInjector(
      Provider<TutorialInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TutorialInfoTwoFragment> create(
      Provider<TutorialInfoPresenter> presenterProvider) {
      return new TutorialInfoTwoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TutorialInfoTwoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TutorialInfoTwoFragment instance,
      TutorialInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
