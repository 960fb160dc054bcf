/*
 * Wraps one User so the response can be decoded with kotlinx.serialization and passed between
 * Android components as a Parcelable, with all parcelling handed to User.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CurrentUserResponse(val user: User) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentUserResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CurrentUserResponse> {
        override fun createFromParcel(parcel: Parcel): CurrentUserResponse {
            return CurrentUserResponse(
                User.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CurrentUserResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes nothing of its own, so the parcel layout is exactly User's and must match what
        // User.CREATOR reads back in createFromParcel.
        user.writeToParcel(dest, flags)
    }
}
