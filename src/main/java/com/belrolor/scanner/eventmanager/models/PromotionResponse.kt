/*
 * Models a promotion decoded from JSON by kotlinx.serialization that can also pass between Android
 * components as a Parcelable, with extension properties that format amounts through Formatter.
 * Price, fee and product-ID tables are nullable string maps, while percentOff and priceOff carry
 * the discount. writeToParcel and Creator.createFromParcel share one hand-written layout, so
 * adding, removing or reordering a field means changing both the same way. The display helpers
 * only read the constructor values.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

val BigDecimal.asCurrency: String get() = Formatter.currency.format(this)
/**
 * Parses the string with toBigDecimal before formatting, so text that is not a number throws
 * NumberFormatException.
 */
val String.asCurrency: String get() = Formatter.currency.format(this.toBigDecimal())
/**
 * Treats the integer as whole percent and divides it by 100 to two decimal places before
 * formatting, e.g. 15 becomes 0.15 and 7 becomes 0.07.
 */
val Int.asPercent: String get() = Formatter.percent.format(
    BigDecimal.valueOf(this.toLong()).divide(
        BigDecimal.valueOf(100), 2, RoundingMode.FLOOR
    )
)

@Serializable
data class PromotionResponse(
    @SerialName("display_prices") val displayPrices: Map<String, String>?,
    @SerialName("pos_display_prices") val posDisplayPrices: Map<String, String>?,
    @SerialName("product_ids") val productIds: Map<String, String>?,
    val fees: Map<String, String>?,
    @SerialName("pos_fees") val posFees: Map<String, String>?,
    @SerialName("percent_off") val percentOff: Int,
    val currency: String,
    @SerialName("price_off") val priceOff: String?,
) : Parcelable {

    // Computed once from the constructor values: a positive percentOff wins, otherwise the text
    // uses the fixed price off, e.g. percentOff 0 with priceOff "5" takes the currency form.
    val prettyPrint =
        if (percentOff > 0) "Code valid for ${percentOff.asPercent} off."
        else "Code valid for ${priceOff?.asCurrency} off."

    fun getFormattedPriceOff(): String? {
        return priceOff?.asCurrency
    }

    fun getFormattedPercentOff(): String? {
        return percentOff.asPercent
    }

    // Looks up the point-of-sale display price by the product's id and returns null when the map
    // is absent or has no entry for that id.
    fun priceForProduct(product: Product): String? {
        return posDisplayPrices?.get(product.id)?.asCurrency
    }

    override fun describeContents() = 0

    // Each map is written as an int flag, 0 for null or 1 for present, then its entry count and
    // each key and value as strings, in the order displayPrices, posDisplayPrices, productIds,
    // fees, posFees; the scalar fields follow.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (displayPrices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(displayPrices.size)
                displayPrices.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            if (posDisplayPrices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(posDisplayPrices.size)
                posDisplayPrices.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            if (productIds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(productIds.size)
                productIds.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            if (fees == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fees.size)
                fees.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            if (posFees == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(posFees.size)
                posFees.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            // Written after all five maps because createFromParcel reads these values at exactly
            // this position.
            writeInt(percentOff)
            writeString(currency)
            writeString(priceOff)
        }
    }

    class Creator : Parcelable.Creator<PromotionResponse> {
        /**
         * The maps are filled with nullable readString results and then cast to non-null String
         * types, which the compiler cannot check.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PromotionResponse {
            // Each block mirrors one map in writeToParcel: a zero flag yields null, otherwise the
            // next int gives how many key and value pairs to read, and LinkedHashMap keeps them in
            // written order.
            val displayPrices: Map<String, String>? =
                if (parcel.readInt() == 0) null else
                    LinkedHashMap<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
            val posDisplayPrices: Map<String, String>? =
                if (parcel.readInt() == 0) null else
                    LinkedHashMap<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
            val productIds: Map<String, String>? =
                if (parcel.readInt() == 0) null else
                    LinkedHashMap<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
            val fees: Map<String, String>? =
                if (parcel.readInt() == 0) null else
                    LinkedHashMap<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
            val posFees: Map<String, String>? =
                if (parcel.readInt() == 0) null else
                    LinkedHashMap<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
            return PromotionResponse(
                displayPrices = displayPrices,
                posDisplayPrices = posDisplayPrices,
                productIds = productIds,
                fees = fees,
                posFees = posFees,
                percentOff = parcel.readInt(),
                currency = parcel.readString()!!,
                priceOff = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionResponse> = Creator()
    }

}
