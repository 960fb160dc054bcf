/*
 * Carries BadgeDetailsViewModel's class name as the string key for BindsModule's map entry.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.badgedetails;

public final class BadgeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BadgeDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.vendor.badgedetails.BadgeDetailsViewModel";
}
