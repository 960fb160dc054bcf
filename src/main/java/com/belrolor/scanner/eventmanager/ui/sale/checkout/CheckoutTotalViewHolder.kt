/*
 * Row holder for the checkout total, whose layout root is itself the text view.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemCheckoutTotalBinding
import com.belrolor.scanner.eventmanager.ui.viewholder.BaseViewHolder

class CheckoutTotalViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int = R.layout.item_checkout_total
) : BaseViewHolder(parent, layoutResId) {
    private val viewBinding = ItemCheckoutTotalBinding.bind(itemView)

    /**
     * Shows the already formatted string unchanged; the adapter passes the wrapped data's
     * contentIdentifier.
     */
    fun bind(totalPrice: String) {
        viewBinding.root.text = totalPrice
    }
}
