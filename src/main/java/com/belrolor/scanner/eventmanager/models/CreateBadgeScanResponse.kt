/*
 * Pairs a scanned badge id with a message, serializable under snake_case key names and parcelable
 * across Android components.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CreateBadgeScanResponse(
    @SerialName("scanned_badge_id") val scannedBadgeId: Int,
    val message: String
) : Parcelable
