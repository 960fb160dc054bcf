/*
 * Wraps a list of form field responses so it can be serialized and passed through an Android
 * Parcel. writeToParcel stores the element count and then each element's own data. CREATOR reads
 * the count back and rebuilds that many elements in the same order, so both sides must stay in
 * step.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class FormFieldResponseWrapper(
    val responseList: List<FormFieldResponse>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(responseList.size)
        responseList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormFieldResponseWrapper> =
            object : Parcelable.Creator<FormFieldResponseWrapper> {
                override fun createFromParcel(parcel: Parcel): FormFieldResponseWrapper {
                    // An empty list round-trips as a count of zero, and no elements are read.
                    return FormFieldResponseWrapper(
                        List(parcel.readInt()) { parcelableCreator<FormFieldResponse>().createFromParcel(parcel) },
                    )
                }

                override fun newArray(size: Int): Array<FormFieldResponseWrapper?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
