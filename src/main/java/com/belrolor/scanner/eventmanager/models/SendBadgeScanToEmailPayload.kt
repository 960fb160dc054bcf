/*
 * Wraps one email address, serialized under the JSON key "email" and parcelable between Android
 * components.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SendBadgeScanToEmailPayload(
    val email: String
): Parcelable
