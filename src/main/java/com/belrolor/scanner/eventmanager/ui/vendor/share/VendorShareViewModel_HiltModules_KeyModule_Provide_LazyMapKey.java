/*
 * Carries VendorShareViewModel's class name as the string key for KeyModule's map entry.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share;

public final class VendorShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VendorShareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.vendor.share.VendorShareViewModel";
}
