/*
 * Four states a cart can be in during checkout.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

enum class CartStatus {
    Empty,
    FreeProducts,
    ReadyForCheckout,
    FreeTickets
}
