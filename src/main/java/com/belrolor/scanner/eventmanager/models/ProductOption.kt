/*
 * Holds one product option, decoded from JSON with kotlinx.serialization and passed between
 * Android components as a Parcelable. The point-of-sale price and fee doubles become BigDecimal
 * through their string form. The cash price is the fee-inclusive price minus the fees. A promotion
 * replaces the price only when it carries a display price for this option's id. writeToParcel and
 * the nested Creator must handle fields in the same order, with a presence flag before each
 * nullable field.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductOption(val id: String,
                         val name: String,
                         val value: String,
                         val price: Double,
                         val quantity: Int?,
                         @SerialName("option_price_with_fee") val optionPriceWithFee: Double,
                         @SerialName("option_total_fee_charges") val optionTotalFeeCharges: Double,
                         @SerialName("pos_option_price_with_fee") val posOptionPriceWithFee: Double,
                         @SerialName("option_total_fee_charges_for_pos") val optionTotalFeeChargesForPos: Double,
                         @SerialName("options_available") val optionsAvailable: Int?,
                         @SerialName("options_sold") val optionsSold: Int,
                         val hidden: Boolean,
                         @SerialName("sold_out") val soldOut: Boolean?) : Parcelable {

    /**
     * Going through toString() keeps the decimal form the double prints as, so 12.5 stays 12.5
     * rather than the binary expansion that BigDecimal(Double) would give.
     */
    @Serializable(with = BigDecimalSerializer::class)
    val posPriceWithFeeAsDecimal: BigDecimal = BigDecimal(posOptionPriceWithFee.toString())

    @Serializable(with = BigDecimalSerializer::class)
    val totalFeeChargesAsDecimal: BigDecimal = BigDecimal(optionTotalFeeChargesForPos.toString())

    /**
     * Example: a POS price with fee of 12.5 and POS fees of 1.5 give a cash price of 11.0.
     */
    @Serializable(with = BigDecimalSerializer::class)
    val cashPrice: BigDecimal = posPriceWithFeeAsDecimal.subtract(totalFeeChargesAsDecimal)

    /**
     * The promotion counts only when its displayPrices map has this id. The result is then the POS
     * display price plus the POS fee, each parsed from its string and taken as zero when it is
     * absent or not a number, so "9.00" and "0.75" give 9.75.
     */
    fun priceForProductWithPromotion(promotion: PromotionResponse?): BigDecimal {
        val promoPrice = promotion?.displayPrices?.get(id)

        if (promotion != null && promoPrice != null) {
            val promoPosDisplayPrice = (promotion.posDisplayPrices?.get(id))?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val promoPosFee = (promotion.posFees?.get(id))?.toBigDecimalOrNull() ?: BigDecimal.ZERO

            return promoPosDisplayPrice.add(promoPosFee)
        } else {
            return posPriceWithFeeAsDecimal
        }
    }

    /**
     * Rendering the option as text shows only its value.
     */
    override fun toString(): String = value

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(value)
        dest.writeDouble(price)
        // Null is written as a single 0 flag, and any other value as a 1 flag followed by the
        // value. createFromParcel reads the flag first to know whether a second int follows.
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeDouble(optionPriceWithFee)
        dest.writeDouble(optionTotalFeeCharges)
        dest.writeDouble(posOptionPriceWithFee)
        dest.writeDouble(optionTotalFeeChargesForPos)
        if (optionsAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optionsAvailable)
        }
        dest.writeInt(optionsSold)
        dest.writeInt(if (hidden) 1 else 0)
        // A present soldOut takes two ints: the flag, then 1 or 0 for the boolean.
        if (soldOut == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (soldOut) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOption> = Creator()
    }

    class Creator : Parcelable.Creator<ProductOption> {
        /**
         * The strings are asserted non-null, so a null string in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ProductOption {
            // Nullable fields are preceded by a presence flag (0 = null)
            return ProductOption(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<ProductOption?> {
            return arrayOfNulls(size)
        }
    }
}
