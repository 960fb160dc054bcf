/*
 * Two ticket selection modes; SaleUIState defaults to BEST_AVAILABLE.
 */
package com.belrolor.scanner.eventmanager.ui.sale

enum class TicketSelectionState {
    BEST_AVAILABLE,
    PICK_YOUR_SEATS,
}
