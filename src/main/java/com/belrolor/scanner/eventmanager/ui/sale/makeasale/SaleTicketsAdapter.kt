/*
 * Binds each ProductContainer to a ticket row showing name, price, any POS fee, availability and
 * the count in the cart, and sends add and remove taps to the SaleTicketsAdapterClickListener.
 * Pick-my-seat products show their description and price instead. They have no add or remove
 * controls and no row click handlers.
 */
package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemTicketSaleBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.models.getAsCurrency
import com.belrolor.scanner.eventmanager.ui.pos.ProductContainer

import java.math.BigDecimal

class SaleTicketsAdapter(private val listener: SaleTicketsAdapterClickListener) :
    ListAdapter<ProductContainer, SaleTicketsAdapter.ViewHolder>(ItemCallback()) {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view
        val viewBinding = ItemTicketSaleBinding.bind(view)
        val name = viewBinding.productName
        val details = viewBinding.productDescription
        val count = viewBinding.quantity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ticket_sale, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val isPickMySeat = item.product.isPickMySeatProduct
        holder.name.text = item.product.name

        // Fee is read from the promotion's posFees map by product id. It stays null when there is
        // no promotion, no map or no entry.
        var fee: String? = null
        if (item.promotionResponse?.posFees != null) fee = item.promotionResponse!!.posFees!![item.product.id]
        var availabilityCount: String
        // A positive ticketsAvailable gives, for example, "5 available". Zero or null falls
        // through to the soldOut check, and anything not sold out reads "unlimited count".
        if (item.product.ticketsAvailable != null && item.product.ticketsAvailable!! > 0) {
            availabilityCount = item.product.ticketsAvailable!!.toString() + " available"
        } else if (item.product.soldOut == true) {
            availabilityCount = "0 available"
        } else {
            availabilityCount = "unlimited count"
        }

        // The promotion's price wins. If it is null, posPriceWithFee goes through its string form
        // into a BigDecimal for currency formatting. If that is also null, the price is empty.
        val price = item.promotionResponse?.priceForProduct(item.product)
            ?: if (item.product.posPriceWithFee != null) BigDecimal(item.product.posPriceWithFee!!.toString()).getAsCurrency() else ""

        if (isPickMySeat) {
            holder.details.text = item.product.description
        } else if (fee != null) {
            holder.details.text =
                "$price (+ " + item.product.currency + "${fee} fee) - $availabilityCount"
        } else {
            holder.details.text = "$price - $availabilityCount"
        }

        // The count slot shows the price for pick-my-seat rows and the cart quantity for the
        // others.
        if (isPickMySeat) {
            holder.count.text = price
        } else {
            holder.count.text = item.count.toString()
        }

        holder.view.tag = item

        // Handlers are cleared explicitly because row views are recycled. Without this, a
        // pick-my-seat row could keep a click handler from a regular row bound earlier.
        if (!isPickMySeat) {
            holder.view.setOnClickListener {
                listener.onAddTicket(item.product)
            }
        } else {
            holder.view.setOnClickListener(null)
        }

        if (!isPickMySeat) {
            holder.view.setOnLongClickListener {
                listener.onRemoveTicket(item.product,true)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        } else {
            holder.view.setOnLongClickListener(null)
        }

        holder.viewBinding.addRemoveContainer.visibility = if (isPickMySeat) View.GONE else View.VISIBLE

        // These buttons are wired on every bind but sit inside the container that is hidden for
        // pick-my-seat rows.
        holder.viewBinding.addProduct.setOnClickListener { listener.onAddTicket(item.product) }
        holder.viewBinding.removeProduct.setOnClickListener {
            listener.onRemoveTicket(
                item.product,
                false
            )
        }
    }
}
