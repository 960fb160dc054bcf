/*
 * Wraps a ticket list in one object that kotlinx.serialization can encode and Android can pass in
 * a Parcel.
 */
package com.belrolor.scanner.eventmanager.network.requests

import android.os.Parcelable
import com.belrolor.scanner.eventmanager.models.Ticket
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UpdatedCheckInData(
        val tickets: List<Ticket>
) : Parcelable
