/*
 * Holds the updated check-in tickets, which kotlinx.serialization writes as a JSON array under the
 * key tickets.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatedCheckInTicketsObject(

    @SerialName("tickets")
    val checkInTickets: List<UpdatedCheckInTicket>
)
