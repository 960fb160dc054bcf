/*
 * Holds an event purchase ID and an email address together as one value.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializes to JSON with the keys event_purchase_id and email, and can be parceled between
 * Android components.
 */
@Serializable
@Parcelize
data class ConfirmationToEmailPayload(
    @SerialName("event_purchase_id")
    val eventPurchaseId: String,
    val email: String
) : Parcelable
