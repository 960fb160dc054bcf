/*
 * Holds one product ID and whether it may be scanned, sent as JSON with the flag under
 * available_for_scanning and parcelled as a string followed by an int.
 */
package com.belrolor.scanner.eventmanager.network.requests

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateScanProduct(
    val id: String,
    @SerialName("available_for_scanning")
    val availableForScanning: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The flag is stored as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (availableForScanning) 1 else 0)
    }

    class Creator : Parcelable.Creator<UpdateScanProduct> {
        override fun createFromParcel(parcel: Parcel): UpdateScanProduct {
            // The !! throws if the parcel held a null string, since id cannot be null.
            val id = parcel.readString()!!
            val availableForScanning = parcel.readInt() != 0
            return UpdateScanProduct(id, availableForScanning)
        }

        override fun newArray(size: Int): Array<UpdateScanProduct?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateScanProduct> = Creator()
    }
}
