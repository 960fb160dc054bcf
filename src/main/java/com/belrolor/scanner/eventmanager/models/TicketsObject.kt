/*
 * Serializable holder of a tickets list, with the same field shape as TicketsForOrderResponse.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class TicketsObject(
    val tickets: List<Ticket>
)
