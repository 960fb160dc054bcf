/*
 * Holds an event purchase ID and a mobile number together as one value.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializes to JSON with the snake_case keys event_purchase_id and mobile_number, and can be
 * parceled between Android components.
 */
@Serializable
@Parcelize
data class ConfirmationToMobilePayload(
    @SerialName("event_purchase_id")
    val eventPurchaseId: String,
    @SerialName("mobile_number")
    val mobileNumber: String
) : Parcelable
