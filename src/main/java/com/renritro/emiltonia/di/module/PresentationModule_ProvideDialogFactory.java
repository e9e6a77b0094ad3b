/*
 * Supplies the DialogProvider from PresentationModule.provideDialog, which wraps the module's
 * activity. Each get calls the module again, and the module builds a new DialogProvider every
 * time. Any sharing of one instance must come from @PresentationScope on the binding, because this
 * class caches nothing. A null result throws a NullPointerException with the quoted message.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.ui.base.DialogProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationModule_ProvideDialogFactory implements Factory<DialogProvider> {
  private final PresentationModule module;

  public PresentationModule_ProvideDialogFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public DialogProvider get() {
    return provideInstance(module);
  }

  public static DialogProvider provideInstance(PresentationModule module) {
    return proxyProvideDialog(module);
  }

  public static PresentationModule_ProvideDialogFactory create(PresentationModule module) {
    return new PresentationModule_ProvideDialogFactory(module);
  }

  public static DialogProvider proxyProvideDialog(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
