/*
 * Holds the filterable ticket types together with their combined select-all state for one screen.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering

import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.ProductInfo

data class UpdateTicketScanningFilterUIState(
    val ticketList: List<ProductInfo>,
    val allTicketSelectionState: AllTicketSelectionState,
)
