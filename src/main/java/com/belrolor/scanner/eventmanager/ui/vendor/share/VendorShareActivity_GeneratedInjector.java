/*
 * Declares the single call that fills a VendorShareActivity's injected fields.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share;

public interface VendorShareActivity_GeneratedInjector {
  void injectVendorShareActivity(VendorShareActivity vendorShareActivity);
}
