/*
 * Two constants that name how ticket seats are chosen.
 */
package com.belrolor.scanner.eventmanager.ui.pos

enum class TicketSelectionState {
    BEST_AVAILABLE,
    PICK_YOUR_SEATS
}
