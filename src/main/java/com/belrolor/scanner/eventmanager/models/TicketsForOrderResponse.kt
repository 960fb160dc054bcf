/*
 * Serializable wrapper whose single tickets field carries a list of Ticket entries.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class TicketsForOrderResponse(
    val tickets: List<Ticket>
)
