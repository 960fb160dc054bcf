/*
 * Serves KeyModule's map value from one shared factory. create() hands back the InstanceHolder
 * singleton, and get() boxes KeyModule.provide(), which returns true.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor;

import dagger.internal.Factory;

public final class EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until its first use, and class initialization makes
   * sure only one is built.
   */
  private static final class InstanceHolder {
    static final EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
