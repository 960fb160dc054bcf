/*
 * Holds a labelled question response that is read from the same snake_case JSON keys as
 * CustomFieldNew. It can also travel through Android Parcels through its own hand-written
 * writeToParcel/CREATOR pair. Both halves must stay in sync: two strings, then an int presence
 * flag, then an int value when the flag is 1.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomQuestionResponse(
        @SerialName("label_text") val label: String?,
        @SerialName("response_text") val response: String?,
        @SerialName("visible_to_vendors") val visibleToVendors: Boolean?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(response)
        // Presence flag first, then the value when present
        if (visibleToVendors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value is written only after flag 1. A parcel holding 1,0 restores false, and a
            // lone 0 restores null.
            parcel.writeInt(if (visibleToVendors) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomQuestionResponse> = object : Parcelable.Creator<CustomQuestionResponse> {
            override fun createFromParcel(parcel: Parcel): CustomQuestionResponse {
                return CustomQuestionResponse(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CustomQuestionResponse?> {
                return arrayOfNulls(size)
            }

        }
    }

}
