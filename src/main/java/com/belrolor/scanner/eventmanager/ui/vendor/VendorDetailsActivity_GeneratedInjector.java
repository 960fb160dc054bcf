/*
 * Declares the single call that fills a VendorDetailsActivity's injected fields.
 */
package com.belrolor.scanner.eventmanager.ui.vendor;

public interface VendorDetailsActivity_GeneratedInjector {
  void injectVendorDetailsActivity(VendorDetailsActivity vendorDetailsActivity);
}
