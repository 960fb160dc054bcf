/*
 * Holds nullable strings decoded from the JSON keys bib_code and ticket_holder, so null values
 * there decode without error; Parcelable too.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AssignBibResponse(
    @SerialName("bib_code")
    val bibCodeNumber: String?,
    @SerialName("ticket_holder")
    val ticketHolder: String?,
) : Parcelable
