/*
 * Holds one seat-ticket record that kotlinx.serialization can build from data and that Android
 * components can pass around as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the nested Creator rebuilds the object by reading them back in that same order, so the two
 * sequences must change together.
 */
package com.belrolor.scanner.eventmanager.ui.pickmyseats

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PickMySeatTicket(
    val id: String? = null,
    val ticket_type_name: String? = null,
    val currency: String? = null,
    val price: String? = null,
    val is_general: Boolean = false,
    val area: String? = null,
    val row: String? = null,
    val seat: String? = null,
    val section: String? = null,
    val quantity: Int? = null,
    val vendor_ticket_type_id: String? = null,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(ticket_type_name)
        writeString(currency)
        writeString(price)
        // The boolean is stored as an int, and reading it back treats any nonzero value as true.
        writeInt((if (is_general) 1 else 0))
        writeString(area)
        writeString(row)
        writeString(seat)
        writeString(section)
        // Presence flag first, then the value only when present
        if (quantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quantity)
        }
        writeString(vendor_ticket_type_id)
    }

    class Creator : Parcelable.Creator<PickMySeatTicket> {
        /**
         * Arguments follow constructor order, which matches the write sequence. For quantity 5 the
         * parcel holds 1 then 5, while a 0 flag yields null without reading a second int.
         */
        override fun createFromParcel(source: Parcel): PickMySeatTicket = PickMySeatTicket(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            0 != source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (0 == source.readInt()) null else source.readInt(),
            source.readString()
        )

        override fun newArray(size: Int): Array<PickMySeatTicket?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickMySeatTicket> = Creator()
    }
}
