/*
 * Supplies KeyModule's map value for BadgeDetailsViewModel. create always returns one shared
 * instance, and get boxes the result of provide, which delegates to KeyModule.provide and so
 * always yields true.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.badgedetails;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadgeDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BadgeDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BadgeDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is built the first time create touches this class, relying on
  // class-initialization rules for one-time setup.
  private static final class InstanceHolder {
    static final BadgeDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BadgeDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
