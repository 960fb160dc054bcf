/*
 * Carries an event ID, product ID, quantity, optional question responses, a token and an optional
 * product ID list, serializable through kotlinx and parcelable by hand. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: three ints, the responses block,
 * the token, then the product ID block. CREATOR exposes the Creator as a static field, which
 * Android's Parcelable lookup requires.
 */
package com.belrolor.scanner.eventmanager.ui.sale.custom_questions

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.models.FormFieldResponse
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class QuestionsFormOptions(
    val eventId: Int,
    val productId: Int,
    val quantity: Int,
    val responses: List<FormFieldResponse>?,
    val token: String?,
    val product_ids: List<Int>? = null
) : Parcelable {
    // Each nullable list is written as a presence flag, then its size and elements.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeInt(productId)
        parcel.writeInt(quantity)
        if (responses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responses.size)
            responses.forEach { fieldResponse ->
                fieldResponse.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null itself, so the token needs no presence flag.
        parcel.writeString(token)
        if (product_ids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(product_ids.size)
            for (product_id in product_ids) {
                parcel.writeInt(product_id)
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuestionsFormOptions> {
        override fun createFromParcel(parcel: Parcel): QuestionsFormOptions {
            val eventId = parcel.readInt()
            val productId = parcel.readInt()
            val quantity = parcel.readInt()
            var responses: List<FormFieldResponse>? = null
            val containsResponses = parcel.readInt()
            // Any nonzero flag counts as present, and zero leaves responses null rather than
            // empty; for example, flag 1 then size 2 reads two FormFieldResponse entries in order.
            if (containsResponses != 0) {
                val responsesSize = parcel.readInt()
                responses = ArrayList(responsesSize)
                for (i: Int in 0 until responsesSize) {
                    // Each response is rebuilt by FormFieldResponse's own creator, matching the
                    // per-element writeToParcel used when writing.
                    responses.add(parcelableCreator<FormFieldResponse>().createFromParcel(parcel))
                }
            }
            val token = parcel.readString()
            val containsIds = parcel.readInt()
            var productIdsList: MutableList<Int>? = null
            if (containsIds != 0) {
                val idsSize = parcel.readInt()
                productIdsList = ArrayList(idsSize)
                for (i in 0 until idsSize) {
                    productIdsList.add(parcel.readInt())
                }
            }
            // A list written with flag 1 and size 0 comes back empty, not null.
            return QuestionsFormOptions(eventId, productId, quantity, responses, token, productIdsList)
        }

        override fun newArray(size: Int): Array<QuestionsFormOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionsFormOptions> = Creator()
    }
}
