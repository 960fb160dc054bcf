/*
 * Carries one decoded scan record, with the JSON key scanned_at mapped to scannedAt, and is
 * Parcelable so Android components can pass it.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BibBadgeScanResponse(
    val id: Int,
    val notes: String,
    @SerialName("scanned_at")
    val scannedAt: Int
) : Parcelable
