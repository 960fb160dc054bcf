/*
 * Serializable payload holding a list of ticket types under the serial name ticket_types.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckFreeProductsBody(
    @SerialName("ticket_types")
    val ticketTypes: List<TicketType>
)
