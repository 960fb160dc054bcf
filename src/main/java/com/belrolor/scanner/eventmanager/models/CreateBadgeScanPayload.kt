/*
 * Holds a ticket id with optional notes and bib code, serializable with snake_case keys and
 * parcelable between Android components.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CreateBadgeScanPayload(
    @SerialName("ticket_id") val ticketId: String,
    val notes: String?,
    @SerialName("bib_code") val bibCode: String?
) : Parcelable
