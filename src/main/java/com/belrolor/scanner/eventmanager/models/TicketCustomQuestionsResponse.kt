package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ticket part of the custom-questions answer; a ticket without questions may send an empty
 * list or no list at all.
 */
@Serializable
data class TicketCustomQuestionsResponse(
    @SerialName("custom_fields")
    val customFields: List<CustomField>?,
)
