/*
 * Feeds a RecyclerView with checkout summary rows, each wrapped in a ViewHolderWrapper whose
 * viewType is one of the nested ViewType constants. A constant's index in viewTypes is the integer
 * RecyclerView uses, so getItemViewType and onCreateViewHolder must map through the same array.
 * Ticket rows get the checkout listener and product rows the order-summary listener. Header and
 * total rows bind the wrapped data's contentIdentifier string.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.sale.OrderSummaryItemActionListener
import com.belrolor.scanner.eventmanager.ui.viewholder.HeaderViewHolder
import com.belrolor.scanner.eventmanager.ui.viewholder.ViewHolderWrapper

class CheckoutOrderSummaryListAdapter(
    private val actionListener: CheckoutActionListener,
    private val orderSummaryItemActionListener: OrderSummaryItemActionListener
) : ListAdapter<ViewHolderWrapper<*>, RecyclerView.ViewHolder>(ItemCallback()) {

    /**
     * The array is built once, so the int view type and the enum map both ways by array index;
     * reordering ViewType changes these ints.
     */
    private val viewTypes = ViewType.values()

    enum class ViewType {
        HEADER,
        TICKET,
        PRODUCT,
        TOTAL
    }

    override fun getItemViewType(position: Int): Int {
        // The cast throws if a wrapper carries a viewType that is not a ViewType; a PRODUCT item,
        // for example, yields 2.
        return viewTypes.indexOf(getItem(position).viewType as ViewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getOrNull turns an out-of-range int into null, so it reaches the else branch and throws.
        return when (viewTypes.getOrNull(viewType)) {
            ViewType.HEADER -> HeaderViewHolder(parent)
            ViewType.TICKET -> CheckoutOrderSummaryTicketViewHolder(parent, checkoutActionListener = actionListener)
            ViewType.PRODUCT -> OrderSummaryProductViewHolder(parent, orderSummaryItemActionListener)
            ViewType.TOTAL -> CheckoutTotalViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (item.viewType) {
            ViewType.TICKET -> {
                (holder as CheckoutOrderSummaryTicketViewHolder).bind(item.data as OrderSummaryItem)
            }
            ViewType.PRODUCT -> {
                (holder as OrderSummaryProductViewHolder).bind(item.data as OrderSummaryItem)
            }
            ViewType.HEADER -> {
                (holder as HeaderViewHolder).bind(item.data.contentIdentifier)
            }
            ViewType.TOTAL -> {
                (holder as CheckoutTotalViewHolder).bind(item.data.contentIdentifier)
            }
            else -> return
        }
    }
}
