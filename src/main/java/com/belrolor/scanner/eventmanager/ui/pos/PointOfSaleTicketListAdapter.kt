/*
 * Shows point-of-sale products as RecyclerView rows, each bound from a ProductContainer that holds
 * a product, its count and an optional promotion response, with ItemCallback diffing the submitted
 * list. Each bind fills a name, a details line and a count field. Pick-my-seat products show their
 * description and price and get no click handlers. Other products show the count and forward click
 * and long click to the listener.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belrolor.scanner.eventmanager.databinding.FragmentTicketpointofsaleBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.models.getAsCurrency

import java.math.BigDecimal

/**
 * The listener may be null, and then row clicks do nothing.
 */
class PointOfSaleTicketListAdapter(private val listener: PointOfSaleTicketListInteractionListener?) :
    ListAdapter<ProductContainer, PointOfSaleTicketListAdapter.ViewHolder>(ItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(Configuration.fragmentDetail, parent, false),
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val isThirdPartyTicket = item.product.isPickMySeatProduct
        holder.also {
            it.name.text = item.product.name
            val feeForProduct = item.promotionResponse?.posFees?.get(item.product.id)
            val available = item.product.ticketsAvailable
            // For example, 5 gives "5 available". Null or 0 with soldOut true gives "0 available".
            // Null or 0 with soldOut false or null gives "unlimited count".
            val availability = if (available != null && available > 0) {
                "$available available"
            } else if (item.product.soldOut == true) {
                "0 available"
            } else {
                "unlimited count"
            }
            // The promotion's price for this product comes first. If it is absent, posPriceWithFee
            // is turned into a BigDecimal through its string form and formatted as currency, else
            // an empty string is used.
            val formattedPrice = (
                item.promotionResponse?.priceForProduct(item.product)
                    ?: item.product.posPriceWithFee?.let { price -> BigDecimal(price.toString()).getAsCurrency() }
                    ?: ""
                )

            // The pick-my-seat check comes first, so its description wins even when a fee exists;
            // a regular row with fee 1.50 reads "<price> (+ <currency>1.50 fee) - 5 available".
            when {
                isThirdPartyTicket -> it.details.text = item.product.description
                feeForProduct != null -> it.details.text = "$formattedPrice (+ ${item.product.currency}$feeForProduct fee) - $availability"
                else -> it.details.text = "$formattedPrice - $availability"
            }

            if (isThirdPartyTicket) {
                it.count.text = formattedPrice
            } else {
                it.count.text = item.count.toString()
            }
            it.view.tag = item
            if (!isThirdPartyTicket) {
                with(it.view) {
                    setOnClickListener {
                        listener?.onListItemClick(item.product)
                    }
                }
            } else {
                // Views are recycled, so a holder last bound to a regular product would otherwise
                // keep its old handlers.
                it.view.setOnClickListener(null)
                it.view.setOnLongClickListener(null)
            }
            if (!isThirdPartyTicket) {
                with(it.view) {
                    // Returning true consumes the long press, so no click follows it.
                    setOnLongClickListener { _ ->
                        listener?.onListItemLongClick(item.product)
                        true
                    }
                }
            }
        }
    }

    /**
     * The binding and its three views are looked up once per holder, not on every bind.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val viewBinding = FragmentTicketpointofsaleBinding.bind(view)
        val name = viewBinding.ticketTypeName
        val details = viewBinding.ticketTypeDetails
        val count = viewBinding.ticketCount
    }
}
