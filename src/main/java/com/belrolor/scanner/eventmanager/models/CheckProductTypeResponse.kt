/*
 * Result that pairs a ticket and its type with notes and a bib code, and is both serializable and
 * parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field may be null, and bibCode is read and written under the serial name bib_code.
 */
@Serializable
@Parcelize
data class CheckProductTypeResponse(
    val ticket: Ticket?,
    val type: String?,
    val notes: String?,
    @SerialName("bib_code")
    val bibCode: BibResponseModel?
) : Parcelable
