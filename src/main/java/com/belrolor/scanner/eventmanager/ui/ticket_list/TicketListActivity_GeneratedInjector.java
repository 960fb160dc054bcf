/*
 * Declares the single call that fills a TicketListActivity's injected fields.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list;

public interface TicketListActivity_GeneratedInjector {
  void injectTicketListActivity(TicketListActivity ticketListActivity);
}
