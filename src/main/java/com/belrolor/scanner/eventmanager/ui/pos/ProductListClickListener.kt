/*
 * Callbacks for adding an order summary item and for finding no products.
 */
package com.belrolor.scanner.eventmanager.ui.pos

interface ProductListClickListener {
    fun onAddToOrderClick(orderSummaryItem: OrderSummaryItem)
    fun onNoProductsAvailable()
}
