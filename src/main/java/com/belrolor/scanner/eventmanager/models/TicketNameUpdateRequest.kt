package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for renaming a ticket holder, sent with snake_case keys.
 */
@Serializable
data class TicketNameUpdateRequest(
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String,
)
