/*
 * Helpers for binding views: showing or hiding optional text, and resolving colour resources from
 * a view holder.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

fun TextView.setTextAndVisibility(value: String?) {
        // Hiding leaves the previous text in place. Only a non-empty value is written.
        if (value.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = value
        }
    }

fun RecyclerView.ViewHolder.getColor(@ColorRes resId: Int): Int = itemView.context.getColor(resId)
