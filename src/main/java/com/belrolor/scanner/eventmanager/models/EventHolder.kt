/*
 * Pairs an Event with an optional month, reusing the event's identifier and appending the month to
 * its content key.
 */
package com.belrolor.scanner.eventmanager.models

import com.belrolor.scanner.eventmanager.extensions.Identifiable

data class EventHolder(
        val event: Event,
        val month: String?) : Identifiable {

    override var identifier: Int = event.identifier
    override var contentIdentifier: String = event.contentIdentifier + (month
            ?: "")
}
