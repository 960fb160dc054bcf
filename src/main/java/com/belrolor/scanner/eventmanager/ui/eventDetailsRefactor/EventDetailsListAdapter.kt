/*
 * A ListAdapter of ProductInfo rows, diffed with ItemCallback. Each row shows a name and a
 * checked/issued count and sends taps to the action listener. The id works as a marker: 0 is an
 * "all" row, -1 is a loading placeholder, and any other id is a real item. Placeholder rows show a
 * spinner, hide the count and chevron, and ignore taps.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentTickettypeBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback

class EventDetailsListAdapter(
    private val actionListener: EventDetailsActionListener
) : ListAdapter<ProductInfo, EventDetailsListAdapter.ViewHolder>(ItemCallback()) {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val viewBinding = FragmentTickettypeBinding.bind(view)

        fun bind(productInfo: ProductInfo) {
            viewBinding.root.setOnClickListener {
                when {
                    // For the "all" row, the product flag is taken from its name: a name
                    // containing "product" in any case counts as the products row.
                    productInfo.id == 0 -> {
                        actionListener.onAllItemsClicked(productInfo.name.contains("product", true))
                    }
                    productInfo.id != -1 -> {
                        actionListener.onItemClicked(productInfo)
                    }
                    else -> {
                        return@setOnClickListener
                    }
                }
            }
            viewBinding.ticketTypeName.text = productInfo.name
            // The status icon appears on every row that is neither a product nor the "all" row. A
            // resource of 0 clears the drawable.
            viewBinding.ticketTypeName.setCompoundDrawablesWithIntrinsicBounds(
                if (!productInfo.isProduct && productInfo.id != 0) R.drawable.ticket_scan_status else 0, 0, 0, 0
            )
            viewBinding.ticketTypeName.isActivated =
                productInfo.isAvailableForScanning
            viewBinding.ticketsIssued.visibility = when (productInfo.id) {
                -1 -> View.GONE
                else -> View.VISIBLE
            }
            viewBinding.rightChevron.visibility = when (productInfo.id) {
                -1 -> View.GONE
                else -> View.VISIBLE
            }
            // The spinner is the opposite of the count and chevron, so only -1 rows show it.
            viewBinding.loadingSpinner.visibility = when (productInfo.id) {
                -1 -> View.VISIBLE
                else -> View.GONE
            }
            viewBinding.ticketsIssued.text =
                getSpannableCheckedIssuedString(productInfo.productsRedeemed, productInfo.productsIssued)
        }

        /**
         * The checked count is coloured only when it is above zero. A null count is passed
         * unchanged into the format string and gets no span.
         */
        private fun getSpannableCheckedIssuedString(
            checked: Int?, issued: Int?
        ): SpannableString {
            val stringRes = view.resources.getString(R.string.checkin_breakdown, checked, issued)
            val spannableString = SpannableString(stringRes)
            checked?.let {
                if (checked > 0) {
                    // The span covers the first N characters, where N is the number of digits in
                    // checked; for example, 12 colours 2 characters. This marks the number only if
                    // checkin_breakdown puts the checked count first.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.checkedColor
                            )
                        ),
                        0,
                        checked.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannableString
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_tickettype, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
