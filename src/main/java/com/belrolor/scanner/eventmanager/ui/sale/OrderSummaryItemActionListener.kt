/*
 * Callback contract that a cart row calls when the user removes an order summary item.
 */
package com.belrolor.scanner.eventmanager.ui.sale

import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem

interface OrderSummaryItemActionListener {
    fun removeFromCart(orderSummaryItem: OrderSummaryItem)
}
