/*
 * Declares the method a Hilt component uses to inject dependencies into a PointOfSaleActivity.
 */
package com.belrolor.scanner.eventmanager.ui.pos;

public interface PointOfSaleActivity_GeneratedInjector {
  void injectPointOfSaleActivity(PointOfSaleActivity pointOfSaleActivity);
}
