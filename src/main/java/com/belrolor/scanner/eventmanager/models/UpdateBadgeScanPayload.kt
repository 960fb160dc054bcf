/*
 * Carries nullable notes; Parcelize lets it travel in Android bundles, Serializable lets it be
 * encoded.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UpdateBadgeScanPayload(
    val notes: String?
): Parcelable
