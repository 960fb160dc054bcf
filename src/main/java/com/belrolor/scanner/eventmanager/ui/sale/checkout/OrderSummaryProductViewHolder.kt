/*
 * Binds a line of the order summary: the name, the quantity prefixed with "x", and the
 * fee-inclusive price formatted by getAsCurrency. A delete icon asks the
 * OrderSummaryItemActionListener to remove the item from the cart.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemOrderSummaryBinding
import com.belrolor.scanner.eventmanager.models.getAsCurrency
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.sale.OrderSummaryItemActionListener
import com.belrolor.scanner.eventmanager.ui.viewholder.BaseViewHolder

class OrderSummaryProductViewHolder(
    parent: ViewGroup,
    private val actionListener: OrderSummaryItemActionListener,
    @LayoutRes layoutResId: Int = R.layout.item_order_summary
) : BaseViewHolder(parent, layoutResId) {
    private val viewBinding = ItemOrderSummaryBinding.bind(itemView)

    fun bind(item: OrderSummaryItem) {
        // Only paid products show the icon; INVISIBLE rather than GONE keeps its space so rows
        // stay aligned.
        viewBinding.deleteItem.visibility = if (item.isProduct && !item.isFreeProduct) View.VISIBLE else View.INVISIBLE
        viewBinding.deleteItem.setOnClickListener { actionListener.removeFromCart(item) }
        // Clickability depends on isProduct alone, not on isFreeProduct.
        viewBinding.deleteItem.isClickable = item.isProduct
        viewBinding.productName.text = item.name
        viewBinding.quantity.text = "x${item.quantity}"
        viewBinding.productPrice.text = item.posPriceWithFee.getAsCurrency()
    }
}
