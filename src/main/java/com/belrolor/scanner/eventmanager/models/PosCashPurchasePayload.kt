/*
 * Holds a cash point-of-sale purchase request that kotlinx.serialization encodes under snake_case
 * keys and that Android can pass between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: token, event id, product
 * count and products, email, promo code, reservation token, then response count and responses. Any
 * field that is added or moved must change both methods together.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class PosCashPurchasePayload(
    @SerialName("access_token")
    val accessToken: String,

    @SerialName("event_id")
    val eventId: Int,

    @SerialName("product_array")
    val products: List<ProductArrayElement>,

    val email: String,

    @SerialName("promo_code")
    val promoCode: String?,

    @SerialName("vmt_reservation_token")
    val vmtReservationToken: String?,

    @SerialName("form_field_responses_array")
    val formFieldResponses: List<FormFieldResponse>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosCashPurchasePayload> = Creator()
    }

    class Creator : Parcelable.Creator<PosCashPurchasePayload> {
        override fun createFromParcel(parcel: Parcel): PosCashPurchasePayload {

            // The !! throws NullPointerException if a null string was written here, because these
            // fields are non-null.
            val accessToken = parcel.readString()!!
            val eventId = parcel.readInt()
            // This count tells how many records follow, so a count of 2 reads two
            // ProductArrayElement records before the email.
            val productsArrayLen = parcel.readInt()
            val products = ArrayList<ProductArrayElement>(productsArrayLen)
            for (i in 0 until productsArrayLen) {
                products.add(parcelableCreator<ProductArrayElement>().createFromParcel(parcel))
            }
            val email = parcel.readString()!!
            // These two fields are nullable, so a null written by writeString is read back as null
            // with no check.
            val promoCode = parcel.readString()
            val vmtReservationToken = parcel.readString()
            val formFieldResponsesArrayLen = parcel.readInt()
            val formFieldResponses = ArrayList<FormFieldResponse>(formFieldResponsesArrayLen)
            for (i in 0 until formFieldResponsesArrayLen) {
                formFieldResponses.add(parcelableCreator<FormFieldResponse>().createFromParcel(parcel))
            }

            return PosCashPurchasePayload(
                accessToken,
                eventId,
                products,
                email,
                promoCode,
                vmtReservationToken,
                formFieldResponses
            )
        }


        override fun newArray(size: Int): Array<PosCashPurchasePayload?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * A value of 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(accessToken)
        dest.writeInt(eventId)

        // write the list of products
        dest.writeInt(products.count())
        // Each element is written inline with no length of its own, so reading depends on the
        // count and order matching exactly.
        products.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(email)
        dest.writeString(promoCode)
        dest.writeString(vmtReservationToken)

        // write the list of form field responses
        dest.writeInt(formFieldResponses.count())
        formFieldResponses.forEach { it.writeToParcel(dest, flags) }
    }

}
