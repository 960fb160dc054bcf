/*
 * Declares the single method that injects a ScanActivity's members.
 */
package com.belrolor.scanner.eventmanager.ui.scan;

public interface ScanActivity_GeneratedInjector {
  void injectScanActivity(ScanActivity scanActivity);
}
