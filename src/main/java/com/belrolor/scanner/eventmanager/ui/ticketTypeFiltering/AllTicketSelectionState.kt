/*
 * Enumerates three selection states: all selected, partially selected, or none selected.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering

enum class AllTicketSelectionState {
    ALL, PARTIAL, NONE
}
