/*
 * Carries a list of integer ticket IDs, sent as JSON under the key ticket_ids and also passed
 * between Android components as a Parcelable. The parcel holds a count followed by each ID, and
 * the Creator reads them back in that same order.
 */
package com.belrolor.scanner.eventmanager.network.requests

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DestroyBibsRequest(
    @SerialName("ticket_ids")
    val ticketIds: List<Int>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many ints to read; an empty list
        // writes only 0.
        dest.writeInt(ticketIds.size)
        for (id in ticketIds) {
            dest.writeInt(id)
        }
    }

    class Creator : Parcelable.Creator<DestroyBibsRequest> {
        override fun createFromParcel(parcel: Parcel): DestroyBibsRequest {
            val size = parcel.readInt()
            val ids = ArrayList<Int>(size)
            for (i in 0 until size) {
                ids.add(parcel.readInt())
            }
            return DestroyBibsRequest(ids)
        }

        override fun newArray(size: Int): Array<DestroyBibsRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestroyBibsRequest> = Creator()
    }
}
