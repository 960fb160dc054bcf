package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user (from the "me" endpoint) and the user attached to a ticket. It is also kept
 * in Hawk (Gson) under SettingsKeys.UserResponse, so it holds plain fields only. Every field may
 * be null.
 */
@Serializable
data class User(
    val id: Int?,
    @SerialName("full_name")
    val fullName: String?,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    val email: String?,
    @SerialName("default_subdomain")
    val defaultSubdomain: String?,
    val image: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Reads follow the write order; id is a presence flag, then the value when present.
            return User(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written inline (no class name), so CurrentUserResponse, Ticket and TicketBibBadgeScan read
     * it back through User.CREATOR in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(fullName)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(defaultSubdomain)
        dest.writeString(image)
    }
}
