/*
 * Decodes a batch of updated tickets from JSON with the server's fetch time, but without the
 * paging metadata that scan pages carry.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatedTicketsObject(
    @SerialName("fetched_data_on_server_at")
    val fetchedDataOnServerAt: Int,
    @SerialName("updated_tickets")
    val updatedTickets: List<Ticket>)
