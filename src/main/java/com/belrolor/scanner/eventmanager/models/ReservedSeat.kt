/*
 * Holds one reserved seat, read from JSON with snake_case keys mapped by SerialName and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same field order: two flagged nullable ints, then three strings.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReservedSeat(
    @SerialName("purchase_reserved_seat_id")
    val purchaseReservedSeatId: Int?,
    @SerialName("seat_id")
    val seatId: Int?,
    val section: String?,
    @SerialName("row_label")
    val rowLabel: String?,
    @SerialName("seat_label")
    val seatLabel: String?
): Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable ints are written as a presence flag followed by the value
		if(purchaseReservedSeatId == null){
			dest.writeInt(0)
		}else{
			dest.writeInt(1)
			dest.writeInt(purchaseReservedSeatId)
		}

		if(seatId == null){
			dest.writeInt(0)
		}else{
			dest.writeInt(1)
			dest.writeInt(seatId)
		}
		dest.writeString(section)
		dest.writeString(rowLabel)
		dest.writeString(seatLabel)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<ReservedSeat> {
		override fun createFromParcel(parcel: Parcel): ReservedSeat {
			return ReservedSeat(
				if(parcel.readInt() == 0) null else parcel.readInt(),
				if(parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ReservedSeat?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ReservedSeat> = Creator()
	}
}
