/*
 * Two constants that name whether tickets or products are being selected.
 */
package com.belrolor.scanner.eventmanager.ui.pos

enum class ProductSelectionState {
    TICKETS, PRODUCTS
}
