/*
 * Wraps a badge decoded from the JSON key scanned_badge and makes it Parcelable by handing all
 * reading and writing to Badge, so the parcel holds exactly Badge's layout.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScannedBadgeResponseModel(
    @SerialName("scanned_badge")
    val badge: Badge) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No wrapper fields are written, so createFromParcel must read only a Badge, keeping both
     * directions in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        badge.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ScannedBadgeResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<ScannedBadgeResponseModel> {
        override fun createFromParcel(parcel: Parcel): ScannedBadgeResponseModel {
            return ScannedBadgeResponseModel(Badge.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ScannedBadgeResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
