/*
 * A product or option record with redeemed and issued counts that can be parcelled and serialized,
 * and carries identifiers derived from its fields.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor

import android.os.Parcelable
import com.belrolor.scanner.eventmanager.extensions.Identifiable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProductInfo(
    val name: String,
    val id: Int,
    val optionId: Int?,
    val productsRedeemed: Int,
    val productsIssued: Int,
    val position: Int,
    val isProduct: Boolean,
    val isAvailableForScanning: Boolean
) : Identifiable, Parcelable {

    @IgnoredOnParcel
    override var identifier: Int = id

    /**
     * Name and position are left out of this string, so id 5, optionId null, 2 redeemed, 10 issued
     * and available gives "5, null, 2, 10, true".
     */
    @IgnoredOnParcel
    override var contentIdentifier: String = id.toString() + ", " + optionId.toString() + ", " + productsRedeemed.toString() +
            ", " + productsIssued + ", " + isAvailableForScanning.toString()

    /**
     * Not parcelled, so it comes back null after a parcel round trip.
     */
    @IgnoredOnParcel
    var eventDateAndTime: String? = null
}
