package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class which reflects pagination metadata
 *
 * @param currentPage Int representing the current page of results
 * @param perPage: Int representing the number of items per page of results
 * @param totalPages: Int representing the total number of pages of results
 */
@Serializable
data class PaginationMetadata(
    @SerialName("current_page")
    val currentPage: Int,
    @SerialName("per_page")
    val perPage: Int,
    @SerialName("total_pages")
    val totalPages: Int
)
