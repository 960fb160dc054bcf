/*
 * Declares the single call that fills a TicketDetailsActivity's injected fields.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_details;

public interface TicketDetailsActivity_GeneratedInjector {
  void injectTicketDetailsActivity(TicketDetailsActivity ticketDetailsActivity);
}
