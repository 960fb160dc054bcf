/*
 * Holds one message string that is serializable and parcelable; the parcel data is only that
 * string, which CREATOR reads back.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GenericBadgeResponse(
    val message: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericBadgeResponse> =
            object : Parcelable.Creator<GenericBadgeResponse> {
                // The non-null assertion throws if the parcel yields a null string, since message
                // cannot be null.
                override fun createFromParcel(parcel: Parcel) = GenericBadgeResponse(parcel.readString()!!)

                override fun newArray(size: Int): Array<GenericBadgeResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
