/*
 * Holds the class-name key string for KeyModule.provide, with a static field of the view model
 * type.
 */
package com.belrolor.scanner.eventmanager.ui.pos;

public final class PointOfSaleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.pos.PointOfSaleViewModel";

  static PointOfSaleViewModel keepFieldType;
}
