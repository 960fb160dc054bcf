/*
 * Carries the view model's class name as the string key for KeyModule's map entry.
 */
package com.belrolor.scanner.eventmanager.ui.vendor;

public final class VendorDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VendorDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.vendor.VendorDetailsViewModel";
}
