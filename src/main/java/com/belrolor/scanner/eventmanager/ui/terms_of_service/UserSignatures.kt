/*
 * Carries two signature strings, serializable with kotlinx.serialization and parcelable for
 * Android bundles.
 */
package com.belrolor.scanner.eventmanager.ui.terms_of_service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserSignatures(
    val signature: String,
    @SerialName("typed_signature")
    val typedSignature: String,
) : Parcelable
