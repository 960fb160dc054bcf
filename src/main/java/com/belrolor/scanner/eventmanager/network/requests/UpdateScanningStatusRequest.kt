/*
 * Wraps a list of UpdateScanProduct entries as one request body, in which each product keeps its
 * own JSON fields. In a parcel the list becomes a count followed by each product's fields inline.
 */
package com.belrolor.scanner.eventmanager.network.requests

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UpdateScanningStatusRequest(
    val products: List<UpdateScanProduct>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(products.size)
        for (product in products) {
            // Each product's fields are written inline with no class name, so the reader has to
            // rebuild them with UpdateScanProduct.CREATOR in the same order.
            product.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<UpdateScanningStatusRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateScanningStatusRequest {
            val size = parcel.readInt()
            val products = ArrayList<UpdateScanProduct>(size)
            for (i in 0 until size) {
                products.add(UpdateScanProduct.CREATOR.createFromParcel(parcel))
            }
            return UpdateScanningStatusRequest(products)
        }

        override fun newArray(size: Int): Array<UpdateScanningStatusRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateScanningStatusRequest> = Creator()
    }
}
