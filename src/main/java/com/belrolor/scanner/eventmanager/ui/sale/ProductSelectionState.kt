/*
 * Two constants that name whether tickets or products are being selected on the sale screens.
 */
package com.belrolor.scanner.eventmanager.ui.sale

enum class ProductSelectionState {
    TICKETS, PRODUCTS
}
