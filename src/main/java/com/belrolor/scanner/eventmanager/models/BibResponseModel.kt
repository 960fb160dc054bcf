/*
 * Holds one bib record returned from the backend, decoded from snake_case JSON by
 * kotlinx.serialization and passed between Android components through a hand-written Parcel
 * format. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, because a Parcel is read back by position and not by name.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BibResponseModel(
    val id: Int,
    @SerialName("event_id")
    val eventId: Int,
    @SerialName("ticket_id")
    val ticketId: Int,
    @SerialName("ticket_type")
    val ticketType: String?,
    @SerialName("bib_code_number")
    val bibCodeNumber: String?,
    @SerialName("ticket_holder")
    val ticketHolder: String?,
    val email: String?,
    @SerialName("custom_fields")
    val customFields: List<CustomField>?,
    val notes: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added, removed or reordered here must change the same way in createFromParcel, or
     * every later read picks up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(eventId)
        dest.writeInt(ticketId)
        dest.writeString(ticketType)
        dest.writeString(bibCodeNumber)
        dest.writeString(ticketHolder)
        dest.writeString(email)
        // A leading 0/1 marks whether the custom field list is present
        if (customFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many to read. An empty
            // list writes 1 then 0 and comes back as an empty list, not null.
            dest.writeInt(customFields.size)
            customFields.forEach { customField ->
                customField.writeToParcel(dest, flags)
            }
        }
        // Notes come after every custom field, so they can only be read once the whole list has
        // been read.
        dest.writeString(notes)
    }

    class Creator : Parcelable.Creator<BibResponseModel> {
        override fun createFromParcel(parcel: Parcel): BibResponseModel {
            return BibResponseModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val arrayListSize = parcel.readInt()
                    ArrayList<CustomField>(arrayListSize).apply {
                        repeat(arrayListSize) {
                            // Each element is read with CustomField.CREATOR, which must read
                            // exactly what CustomField.writeToParcel wrote, or the notes read that
                            // follows goes wrong.
                            add(CustomField.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BibResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BibResponseModel> = Creator()
    }
}
