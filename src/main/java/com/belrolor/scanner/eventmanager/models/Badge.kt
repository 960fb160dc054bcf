/*
 * Holds a badge record that kotlinx.serialization decodes from snake_case keys and that Android
 * components pass around as a Parcelable. The write and read steps handle the fields in the same
 * order. A change to one must be made in the other, or the values will shift into the wrong
 * fields. The Identifiable values and displayName are computed once, at construction.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.extensions.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    val id: Int,
    @SerialName("ticket_holder") val name: String?,
    @SerialName("ticket_id") val ticketId: Int,
    @SerialName("event_id") val eventId: Int,
    @SerialName("notes") val description: String?,
    @SerialName("ticket_type") val ticketType: String?,
    val email: String,
    @SerialName("bib_code_number") val bibCodeNumber: String?
): Parcelable, Identifiable {
    override var identifier: Int = id
    /**
     * Kotlin string templates render null as the text null, so a name Ann, a null description and
     * id 7 give Annnull7.
     */
    override var contentIdentifier: String = name + description + id
    val displayName: String = if (name != null && name.isNotEmpty()) {
        name
    } else {
        email
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeInt(this.ticketId)
        dest.writeInt(this.eventId)
        dest.writeString(this.description)
        dest.writeString(this.ticketType)
        dest.writeString(this.email)
        dest.writeString(this.bibCodeNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(parcel: Parcel) =
                Badge(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    ticketId = parcel.readInt(),
                    eventId = parcel.readInt(),
                    description = parcel.readString(),
                    ticketType = parcel.readString(),
                    email = parcel.readString()!!,
                    bibCodeNumber = parcel.readString()
                )

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }
}
