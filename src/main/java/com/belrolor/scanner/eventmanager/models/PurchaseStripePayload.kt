/*
 * Holds one event purchase id, read from the JSON key event_purchase_id and passable between
 * Android components as a Parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PurchaseStripePayload(
    @SerialName("event_purchase_id")
    val eventPurchaseId: String?
) : Parcelable
