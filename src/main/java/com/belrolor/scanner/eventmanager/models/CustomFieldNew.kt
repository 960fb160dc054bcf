/*
 * Data model that is decoded from JSON through kotlinx.serialization using snake_case keys, and is
 * passed between Android components as a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: label, response, then the nullable
 * flag.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomFieldNew(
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
            // The Boolean is stored as two ints. For example, true writes 1,1, false writes 1,0,
            // and null writes only 0.
            parcel.writeInt(if (visibleToVendors) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CustomFieldNew> = object : Parcelable.Creator<CustomFieldNew> {
            override fun createFromParcel(parcel: Parcel): CustomFieldNew {
                // Arguments are evaluated left to right, so the reads follow the write order. The
                // second readInt runs only when the flag is nonzero, so a null value consumes one
                // int.
                return CustomFieldNew(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CustomFieldNew?> {
                return arrayOfNulls(size)
            }

        }
    }

}
