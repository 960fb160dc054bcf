/*
 * Models one page of a response holding updated tickets, the server's fetch time as an Int, and
 * pagination metadata.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kotlinx serializer maps each snake_case JSON key to the camelCase property through its
 * SerialName.
 */
@Serializable
data class UpdatedTicketsObjectPagination(
    @SerialName("fetched_data_on_server_at")
    val fetchedDataOnServerAt: Int,
    @SerialName("updated_tickets")
    val updatedTickets: List<Ticket>,
    @SerialName("pagination_metadata")
    val paginationMetadata : PaginationMetadata
)
