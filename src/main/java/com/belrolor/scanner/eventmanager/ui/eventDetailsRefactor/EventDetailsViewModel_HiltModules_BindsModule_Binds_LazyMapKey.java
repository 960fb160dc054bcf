/*
 * Holds the class-name string used as the lazy map key for BindsModule.binds, with a static field
 * of the view model type.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor;

public final class EventDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsViewModel";

  static EventDetailsViewModel keepFieldType;
}
