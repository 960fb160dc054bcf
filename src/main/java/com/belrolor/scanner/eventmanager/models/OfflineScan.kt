package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Simple class which represents a offline scans
 */
@Serializable
data class OfflineScan (
    @SerialName("ticket_id")
    val ticketId: String,
    @SerialName("bib_code")
    val bibCode: String?,
    @SerialName("notes")
    val notes: String?
)
