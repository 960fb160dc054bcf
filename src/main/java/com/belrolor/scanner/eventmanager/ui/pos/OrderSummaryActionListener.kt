/*
 * Callback that lets order summary rows ask their owner to remove an item.
 */
package com.belrolor.scanner.eventmanager.ui.pos

interface OrderSummaryActionListener {

    fun removeFromOrder(orderSummaryItem: OrderSummaryItem)

}
