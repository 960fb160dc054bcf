package com.belrolor.scanner.eventmanager.ui.viewholder

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemHeaderBinding

/**
 * Provides view binding functionality for a header view of some screen
 *
 * @constructor Creates a new instance of this ViewHolder with a layout resource for inflation
 */
class HeaderViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int = R.layout.item_header) :
    BaseViewHolder(parent, layoutResId) {

    /**
     * Binds to the view that BaseViewHolder already inflated, so the layout is not inflated twice.
     */
    private val viewBinding = ItemHeaderBinding.bind(itemView)

    fun bind(headerTitle: String) {
        // The binding root takes text directly, so the item_header layout's root must be a
        // TextView.
        viewBinding.root.text = headerTitle
    }
}
