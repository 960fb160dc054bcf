package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem

interface ProductListClickListener {

    /**
     * Called when the product list has nothing available to add to the order.
     */
    fun onNoProductsAvailable()

    /**
     * Called to add an item to the order summary
     *
     * @param orderSummaryItem order summary item
     */
    fun onAddToOrderClick(orderSummaryItem: OrderSummaryItem)

}
