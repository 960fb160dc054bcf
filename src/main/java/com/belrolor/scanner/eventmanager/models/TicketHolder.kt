/*
 * Pairs a Ticket with an optional letter, exposing the ticket's identifiers and writing both to a
 * Parcel in a fixed order.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.extensions.Identifiable

data class TicketHolder(val ticket: Ticket, val letter: String?) : Identifiable,
    Parcelable {

    /**
     * Copied from the ticket at construction, so reassigning it leaves the ticket unchanged.
     */
    override var identifier: Int = ticket.identifier

    override var contentIdentifier = ticket.contentIdentifier

    override fun describeContents() = 0

    /**
     * The ticket is written first and the letter second, and createFromParcel must read them back
     * in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ticket.writeToParcel(dest, flags)
        dest.writeString(letter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketHolder> = object : Parcelable.Creator<TicketHolder> {
            override fun newArray(size: Int): Array<TicketHolder?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel) = TicketHolder(
                Ticket.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }
    }

}
