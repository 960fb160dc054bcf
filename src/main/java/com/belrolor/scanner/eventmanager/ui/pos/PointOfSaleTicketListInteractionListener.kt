/*
 * Receives click and long click on regular point-of-sale product rows.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import com.belrolor.scanner.eventmanager.models.Product

interface PointOfSaleTicketListInteractionListener {
    fun onListItemClick(item: Product)
    fun onListItemLongClick(item: Product)
}
