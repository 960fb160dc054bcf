/*
 * Shows order summary items in a RecyclerView, one item_order_summary row each, and passes delete
 * taps to the supplied OrderSummaryActionListener. The view holder keeps no binding, so each bind
 * looks the views up again.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemOrderSummaryBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.models.asCurrency

class OrderSummaryListAdapter(private val actionListener: OrderSummaryActionListener) : ListAdapter<OrderSummaryItem, OrderSummaryListAdapter.ViewHolder>(ItemCallback()) {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_summary, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = getItem(position)

        val binding = ItemOrderSummaryBinding.bind(holder.itemView)

        // Only product rows show the delete control. INVISIBLE keeps its space so rows stay
        // aligned.
        binding.deleteItem.visibility = if (item.isProduct) View.VISIBLE else View.INVISIBLE
        binding.deleteItem.setOnClickListener {
            actionListener.removeFromOrder(item)
        }
        // Set after the listener because setOnClickListener makes the view clickable, and this
        // turns that off again for non-product rows.
        binding.deleteItem.isClickable = item.isProduct

        binding.productName.text = item.name

        binding.quantity.text = "x${item.quantity}"

        // Shows the base price with fee, not a promotion price.
        binding.productPrice.text = item.posPriceWithFee.asCurrency

    }

}
