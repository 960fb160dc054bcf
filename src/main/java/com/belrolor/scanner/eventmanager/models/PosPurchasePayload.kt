/*
 * Serializable purchase payload mapped to snake_case JSON keys, where client_secret may be null
 * but event_purchase_id may not.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PosPurchasePayload(
    @SerialName("event_purchase_id")
    val eventPurchaseId: String,
    @SerialName("client_secret")
    val clientSecret: String?,
)
