/*
 * Ticket row callbacks: removeAll is true on a row long press and false from the remove button.
 */
package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import com.belrolor.scanner.eventmanager.models.Product

interface SaleTicketsAdapterClickListener {
    fun onAddTicket(item: Product)
    fun onRemoveTicket(item: Product, removeAll: Boolean)
}
