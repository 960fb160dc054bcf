package com.belrolor.scanner.eventmanager.extensions

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their identifiers match, and unchanged when their content identifiers
 * match.
 */
class ItemCallback<T : Identifiable> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.identifier == newItem.identifier

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.contentIdentifier == newItem.contentIdentifier
}
