/*
 * Supplies KeyModule's map value. create hands back one shared instance, and get boxes the result
 * of provide, which delegates to KeyModule.provide and so always returns true.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VendorShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VendorShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VendorShareViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is created when create first touches this class, using
  // class-initialization rules for one-time setup.
  private static final class InstanceHolder {
    static final VendorShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VendorShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
