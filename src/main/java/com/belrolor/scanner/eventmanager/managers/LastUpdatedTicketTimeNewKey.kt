/*
 * Pairs a user id with an event id as one key value that can be passed through an Android Parcel,
 * writing and reading the two ints in the same order.
 */
package com.belrolor.scanner.eventmanager.managers

import android.os.Parcel
import android.os.Parcelable

data class LastUpdatedTicketTimeNewKey(
    val userId: Int,
    val eventId: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeInt(eventId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastUpdatedTicketTimeNewKey> {
        override fun createFromParcel(parcel: Parcel): LastUpdatedTicketTimeNewKey {
            // Reads in write order, userId first and then eventId; swapping the reads would swap
            // the fields.
            return LastUpdatedTicketTimeNewKey(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LastUpdatedTicketTimeNewKey?> {
            return arrayOfNulls(size)
        }
    }
}
