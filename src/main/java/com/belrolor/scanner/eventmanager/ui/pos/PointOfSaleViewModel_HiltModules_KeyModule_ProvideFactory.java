/*
 * Serves KeyModule's map value through one shared factory. create() returns the InstanceHolder
 * singleton, and get() boxes KeyModule.provide(), which is true.
 */
package com.belrolor.scanner.eventmanager.ui.pos;

import dagger.internal.Factory;

public final class PointOfSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointOfSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointOfSaleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create() first uses it, so only one instance
   * is ever made.
   */
  private static final class InstanceHolder {
    static final PointOfSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointOfSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
