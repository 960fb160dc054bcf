/*
 * Declares the single method that fills the injected members of an
 * UpdateTicketScanningFilterActivity.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering;

public interface UpdateTicketScanningFilterActivity_GeneratedInjector {
  void injectUpdateTicketScanningFilterActivity(
      UpdateTicketScanningFilterActivity updateTicketScanningFilterActivity);
}
