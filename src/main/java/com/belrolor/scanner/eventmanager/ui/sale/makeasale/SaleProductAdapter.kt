/*
 * Shows a mixed list of headers, products to pick and products already in the cart in one
 * RecyclerView, with each item wrapped in a ViewHolderWrapper that carries its enum view type and
 * data. getItemViewType turns that enum into its index in viewTypes, onCreateViewHolder turns the
 * index back into the matching holder, and onBindViewHolder casts the holder and data by the same
 * enum. The two listeners are handed to the holders that get clicks and cart actions.
 */
package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.sale.OrderSummaryItemActionListener
import com.belrolor.scanner.eventmanager.ui.sale.checkout.OrderSummaryProductViewHolder
import com.belrolor.scanner.eventmanager.ui.viewholder.BaseViewHolder
import com.belrolor.scanner.eventmanager.ui.viewholder.HeaderViewHolder
import com.belrolor.scanner.eventmanager.ui.viewholder.ViewHolderWrapper

class SaleProductAdapter(
    private val listener: ProductListClickListener,
    private val orderSummaryItemActionListener: OrderSummaryItemActionListener
) :
    ListAdapter<ViewHolderWrapper<*>, BaseViewHolder>(ItemCallback<ViewHolderWrapper<*>>()) {

    private val viewTypes: Array<ViewType>

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    init {
        viewTypes = ViewType.values()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The cast fails with ClassCastException if a wrapper carries a view type from another
        // enum.
        val viewType = item.viewType as ViewType
        // The index matches the constant's position in the enum, so PRODUCT gives 2.
        return viewTypes.indexOf(viewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // getOrNull gives null for an index outside the array, which lands in the throwing else
        // branch.
        return when (viewTypes.getOrNull(viewType)) {
            ViewType.PRODUCT -> ProductViewHolder(
                parent = parent,
                listener = listener,
            )
            ViewType.HEADER -> HeaderViewHolder(parent)
            ViewType.PRODUCT_IN_CART -> OrderSummaryProductViewHolder(
                parent = parent,
                actionListener = orderSummaryItemActionListener
            )
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // The cast of holder and data depends on the same item viewType that chose the holder in
        // onCreateViewHolder.
        when (item.viewType) {
            ViewType.PRODUCT -> holder.let {
                (it as ProductViewHolder).bind(item.data as ProductDataWrapper)
            }
            ViewType.HEADER -> holder.let {
                (it as HeaderViewHolder).bind(item.data.contentIdentifier)
            }
            ViewType.PRODUCT_IN_CART -> holder.let {
                (it as OrderSummaryProductViewHolder).bind(item.data as OrderSummaryItem)
            }
        }
    }

    /**
     * The order of the constants fixes the integer view type ids.
     */
    enum class ViewType {
        HEADER,
        PRODUCT_IN_CART,
        PRODUCT,
    }
}
