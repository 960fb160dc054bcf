/*
 * Declares the single method that injects a CheckoutFragment's members.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout;

public interface CheckoutFragment_GeneratedInjector {
  void injectCheckoutFragment(CheckoutFragment checkoutFragment);
}
