/*
 * Callback that receives a product id when a questions button is tapped.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

interface CheckoutActionListener {
    fun onQuestionsClicked(productId: Int)
}
