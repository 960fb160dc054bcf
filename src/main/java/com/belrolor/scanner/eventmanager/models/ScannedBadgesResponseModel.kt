/*
 * Decodes the JSON "scanned_badges" array into a mutable list of Badge, and can be passed between
 * Android components as a Parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ScannedBadgesResponseModel(
    @SerialName ("scanned_badges") val badgeList: MutableList<Badge>
): Parcelable
