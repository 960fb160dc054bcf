/*
 * Holds one labelled response for a custom field. It is decoded by kotlinx.serialization, with
 * visibleToVendors taken from the visible_to_vendors key, and flattened into a Parcel for Android.
 * Creator reads values back in the same order writeToParcel writes them: label, response, then the
 * nullable flag.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomField(
    val label: String?,
    val response: String?,
    @SerialName("visible_to_vendors") val visibleToVendors: Boolean?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomField> = Creator()
    }

    class Creator : Parcelable.Creator<CustomField> {
        override fun createFromParcel(parcel: Parcel): CustomField {
            return CustomField(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CustomField?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(response)
        // A presence flag precedes the value so that null survives the round trip
        if (visibleToVendors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (visibleToVendors) 1 else 0)
        }
    }
}
