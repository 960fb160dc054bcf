/*
 * Carries signature data for a ticket and event purchase, serialized under snake_case key names.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields are nullable but have no defaults, so decoding fails unless each key is present, even as
 * null.
 */
@Serializable
data class Signature(
    @SerialName("event_purchase_id")
    val eventPurchaseId: String?,
    @SerialName("ticket_id")
    val ticketId: String?,
    @SerialName("signature")
    val signature: String?,
    @SerialName("typed_signature")
    val typedSignature: String?
)
