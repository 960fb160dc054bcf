/*
 * Declares the single method that injects a MakeASaleFragment's members.
 */
package com.belrolor.scanner.eventmanager.ui.sale.makeasale;

public interface MakeASaleFragment_GeneratedInjector {
  void injectMakeASaleFragment(MakeASaleFragment makeASaleFragment);
}
