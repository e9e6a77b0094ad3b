/*
 * Supplies PrepareScalePresenter instances for Dagger. The presenter needs no dependencies, so one
 * shared factory object serves every request.
 */
package com.renritro.emiltonia.ui.scale.prepare;

import dagger.internal.Factory;

public final class PrepareScalePresenter_Factory implements Factory<PrepareScalePresenter> {
  private static final PrepareScalePresenter_Factory INSTANCE =
      new PrepareScalePresenter_Factory();

  @Override
  public PrepareScalePresenter get() {
    return provideInstance();
  }

  public static PrepareScalePresenter provideInstance() {
    return new PrepareScalePresenter();
  }

  public static PrepareScalePresenter_Factory create() {
    // Returns the same shared factory every time, while get still builds a new presenter on each
    // call.
    return INSTANCE;
  }

  public static PrepareScalePresenter newPrepareScalePresenter() {
    return new PrepareScalePresenter();
  }
}
