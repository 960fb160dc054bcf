/*
 * Callbacks for taps in the event details list, covering single items and the "all" rows.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor

interface EventDetailsActionListener {
    fun onItemClicked(productInfo: ProductInfo)

    fun onAllItemsClicked(isProduct: Boolean)
}
