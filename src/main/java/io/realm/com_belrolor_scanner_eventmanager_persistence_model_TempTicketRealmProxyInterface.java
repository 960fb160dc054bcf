/*
 * Declares the accessors through which callers read and set a TempTicket's linked Ticket.
 */
package io.realm;

import com.belrolor.scanner.eventmanager.persistence.model.Ticket;

public interface com_belrolor_scanner_eventmanager_persistence_model_TempTicketRealmProxyInterface {
    public Ticket realmGet$ticket();
    public void realmSet$ticket(Ticket value);
}
