/*
 * Fills a GraphActivity's injected fields for Dagger. injectMembers asks each of the two stored
 * providers for a value, sets the dialog through the shared base-activity injector first and then
 * assigns the presenter. The static injectPresenter lets other code set the presenter field
 * directly, without going through a provider.
 */
package com.renritro.emiltonia.ui.graph;

import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphActivity_MembersInjector implements MembersInjector<GraphActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<GraphPresenter> presenterProvider;

  public GraphActivity_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<GraphPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GraphActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<GraphPresenter> presenterProvider) {
    return new GraphActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GraphActivity instance) {
    // The dialog field belongs to the base activity, so it is set through that class's injector
    // rather than by a setter in this class.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GraphActivity instance, GraphPresenter presenter) {
    instance.presenter = presenter;
  }
}
