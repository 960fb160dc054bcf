/*
 * Callbacks for order item changes: removing an item, optionally all of it, or adding one.
 */
package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem

interface SaleOrderItemActionListener {
    fun onOrderItemRemoved(item: OrderSummaryItem, removeAll: Boolean = false)
    fun onOrderItemAdded(item: OrderSummaryItem)
}
