/*
 * Serializable payload carrying an event purchase id under the key event_purchase_id.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CashPurchase(
        @SerialName("event_purchase_id") val eventPurchaseId: String
)
