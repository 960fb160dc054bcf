/*
 * Declares one injection method that fills a SaleActivity instance's injected members.
 */
package com.belrolor.scanner.eventmanager.ui.sale;

public interface SaleActivity_GeneratedInjector {
  void injectSaleActivity(SaleActivity saleActivity);
}
