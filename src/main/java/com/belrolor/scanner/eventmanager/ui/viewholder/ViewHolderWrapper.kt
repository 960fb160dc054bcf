/*
 * Wraps an Identifiable item with a view type and copies the item's identifier and content
 * identifier.
 */
package com.belrolor.scanner.eventmanager.ui.viewholder

import com.belrolor.scanner.eventmanager.extensions.Identifiable

data class ViewHolderWrapper<T : Identifiable>(val viewType: Any, val data: T) : Identifiable {
    override var identifier = data.identifier
    override var contentIdentifier = data.contentIdentifier
}
