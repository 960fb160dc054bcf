/*
 * Serializable options holding member, event and venue ids, a token and a TicketType list;
 * currency defaults to USD and reservationId to null.
 */
package com.belrolor.scanner.eventmanager.ui.pickmyseats

import kotlinx.serialization.Serializable

@Serializable
data class VMTOptions(
    val memberId: String,
    val eventId: String,
    val venueId: String,
    val currency: String = "USD",
    val ticketTypes: List<TicketType>,
    val token: String,
    val reservationId: String? = null
)
