/*
 * Pairs a ticket id with a number; ticketId serializes under the JSON key ticket_id, and
 * Parcelable lets it travel in Android Bundles.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AssignBibPayload(
    @SerialName("ticket_id")
    val ticketId: Int,
    val number: String,
) : Parcelable
