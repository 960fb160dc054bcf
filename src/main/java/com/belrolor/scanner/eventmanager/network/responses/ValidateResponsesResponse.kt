/*
 * Carries one flag, decoded by kotlinx.serialization from the JSON key at_least_one_required, and
 * makes it Parcelable by hand. writeToParcel and createFromParcel must stay in step, since the
 * flag travels as a single int.
 */
package com.belrolor.scanner.eventmanager.network.responses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateResponsesResponse(
    @SerialName("at_least_one_required")
    val atLeastOneRequired: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is written as 1 and false as 0.
        dest.writeInt(if (atLeastOneRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValidateResponsesResponse> {
            override fun createFromParcel(parcel: Parcel): ValidateResponsesResponse {
                // Any nonzero int reads back as true, so a written 1 restores true.
                return ValidateResponsesResponse(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ValidateResponsesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
