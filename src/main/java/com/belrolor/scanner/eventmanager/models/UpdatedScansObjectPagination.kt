/*
 * Decodes one page of updated scans from JSON, together with the server's fetch time and its
 * paging details.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required when decoding, because none has a default value.
 */
@Serializable
data class UpdatedScansObjectPagination(
    @SerialName("fetched_data_on_server_at")
    val fetchedDataOnServerAt: Int,
    @SerialName("updated_data")
    val updatedTickets: List<TicketBibBadgeScan>,
    @SerialName("pagination_metadata")
    val paginationMetadata: PaginationMetadata)
