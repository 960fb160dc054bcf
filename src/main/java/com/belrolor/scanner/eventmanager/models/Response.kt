/*
 * Holds one answer to a form field, read from snake_case JSON keys and passed between Android
 * components as a Parcelable. The parcel holds the int id, then four strings in constructor order,
 * and the reader must follow that order.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Response(
    @SerialName("form_field_id")
    val formFieldId: Int,
    val label: String,
    val response: String,
    @SerialName("field_type")
    val fieldType: String,
    val required: String
): Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(formFieldId)
		dest.writeString(label)
		dest.writeString(response)
		dest.writeString(fieldType)
		dest.writeString(required)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Response> {
		override fun createFromParcel(parcel: Parcel): Response {
			return Response(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<Response?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Response> = Creator()
	}
}
