package com.belrolor.scanner.eventmanager.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder class for other view holder
 *
 * @constructor Creates a new instance of this ViewHolder with a layout resource for inflation
 */
open class BaseViewHolder(parent: ViewGroup, layoutResId: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
)
