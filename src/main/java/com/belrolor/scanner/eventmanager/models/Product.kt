/*
 * Product is an event product record that is decoded from JSON with kotlinx.serialization and
 * passed between Android components as a Parcelable. Its constructor holds the raw fields, mostly
 * nullable. Body initializers turn the nullable Double prices into BigDecimal amounts and derive a
 * cash price, a tax amount and the visibility flags from them. priceForProductWithPromotion picks
 * a promotion's point-of-sale price over the regular one. writeToParcel and CREATOR must read and
 * write exactly the same fields in the same order, each nullable field behind its own presence
 * flag.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.extensions.Identifiable
import com.belrolor.scanner.eventmanager.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake-case JSON keys are mapped to properties by SerialName. productImage is the only
 * constructor parameter with a default, null.
 */
@Serializable
data class Product(
    val id: String,
    var eventId: Int?,
    @SerialName("event_page_id") val eventPageId: Int,
    val name: String,
    val description: String?,
    val quantity: Int?,
    val max: Int?,
    val min: Int?,
    val step: Int?,
    val price: Double?,
    @SerialName("price_with_fee") val priceWithFee: Double?,
    @SerialName("pos_price_with_fee") val posPriceWithFee: Double?,
    @SerialName("total_fee_charges") val totalFeeCharges: Double?,
    @SerialName("total_fee_charges_for_pos") val totalFeeChargesForPOS: Double?,
    val currency: String,
    @SerialName("show_remaining") val showRemaining: Boolean?,
    @SerialName("show_description") val showDescription: Boolean?,
    val position: Int,
    val bundle: Boolean?,
    val enabled: Boolean?,
    @SerialName("archived_at") val archivedAt: String?,
    @SerialName("start_time") val startTime: String?,
    @SerialName("end_time") val endTime: String?,
    @SerialName("show_fee") val showFee: Boolean?,
    @SerialName("tickets_available") val ticketsAvailable: Int?,
    @SerialName("tickets_sold") val ticketsSold: Int?,
    val hidden: Boolean,
    @SerialName("product_options") val productOptions: List<ProductOption>?,
    @SerialName("product_image") val productImage: String? = null,
    @SerialName("not_available_for_free_tickets") val notAvailableForFreeTickets: Boolean?,
    @SerialName("products_available") val productsAvailable: Int?,
    @SerialName("products_sold") val productsSold: Int?,
    @SerialName("product_type") val productType: String?,
    @SerialName("sold_out") val soldOut: Boolean?,
    @SerialName("show_on_mobile") val showOnMobile: Boolean?,
    @SerialName("available_for_scanning") val availableForScanning: Boolean?
): Parcelable, Identifiable {
    // Joins id and the scanning flag as text, so one id gives different values when
    // availableForScanning changes. For example, id "a1" gives "a1true", "a1false" or "a1null".
    override var contentIdentifier = "$id$availableForScanning"
    override var identifier = id.hashCode()
    // Declared in the body, not the constructor, so it is left out of equals, hashCode and copy
    // and is never parcelled. A product rebuilt by CREATOR starts with false.
    var isPickMySeatProduct: Boolean = false
    // Goes through toString so the decimal keeps the short form of the Double. BigDecimal(0.1)
    // would carry the full binary expansion, while "0.1" stays 0.1. A null price becomes zero.
    @Serializable(with = BigDecimalSerializer::class) val priceAsDecimal: BigDecimal = price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    @Serializable(with = BigDecimalSerializer::class) val posPriceWithFeeAsDecimal: BigDecimal = posPriceWithFee?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    @Serializable(with = BigDecimalSerializer::class) val totalFeeChargesAsDecimal: BigDecimal = totalFeeCharges?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    @Serializable(with = BigDecimalSerializer::class) val totalFeeChargesForPOSAsDecimal: BigDecimal = totalFeeChargesForPOS?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    // Missing amounts count as zero. For example, a POS price with fee of 12.5 and a POS fee of
    // 2.5 give 10.0.
    @Serializable(with = BigDecimalSerializer::class) val cashPrice: BigDecimal = posPriceWithFeeAsDecimal.subtract(totalFeeChargesForPOSAsDecimal)
    // Both branches return a value, so tax is never null despite its declared type.
    @Serializable(with = BigDecimalSerializer::class) val tax: BigDecimal? = when {
        // BigDecimal equality also compares scale, so a fee parsed from Double 0.0 ("0.0") does
        // not equal ZERO and takes the else branch. Subtracting zero there gives the same number.
        totalFeeChargesAsDecimal == BigDecimal.ZERO -> {
            // For example, a POS price with fee of 11.5 and a price of 10.0 give a tax of 1.5.
            posPriceWithFeeAsDecimal.subtract(priceAsDecimal)
        }
        else -> {
            // For example, 13.0 minus a fee of 2.0 minus a price of 10.0 gives 1.0.
            posPriceWithFeeAsDecimal.subtract(totalFeeChargesAsDecimal).subtract(priceAsDecimal)
        }
    }
    // The comparison ignores case. A null productType gives false.
    val isProduct: Boolean = productType?.lowercase() == "product"
    // Uses compareTo through >, so scale does not matter here. A null price becomes zero, which
    // makes the product not visible.
    val visible: Boolean = archivedAt == null && priceAsDecimal > BigDecimal(0)

    // When the promotion lists this product, its POS display price plus POS fee replaces the regular price
    fun priceForProductWithPromotion(promotion: PromotionResponse?): BigDecimal {
        // Only the presence of this id in displayPrices decides whether the promotion applies. The
        // mapped value itself is not read.
        promotion?.displayPrices?.get(id)?.let {
            // A missing or unparsable string counts as zero. For example, "8.00" and a fee of
            // "0.80" return 8.80. If posDisplayPrices lacks the id, the result is just the fee.
            val price = promotion?.posDisplayPrices?.get(id)?.toBigDecimalOrNull() ?: BigDecimal(0)
            val fee = promotion?.posFees?.get(id)?.toBigDecimalOrNull() ?: BigDecimal(0)
            return price.add(fee)
        }

        // Without a matching promotion, the regular POS price with fee is returned, which is zero
        // when posPriceWithFee is null.
        return posPriceWithFeeAsDecimal
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number or Boolean is written as a presence int, 0 for absent and 1 for
    // present, followed by the value only when present. Booleans are stored as 1 or 0. Nullable
    // Strings go straight to writeString, which handles null itself. Derived body properties are
    // not written, because the initializers recompute them on read.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        if (eventId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(eventId!!)
        }
        writeInt(eventPageId)
        writeString(name)
        writeString(description)
        if (quantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quantity!!)
        }
        if (max == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(max!!)
        }
        if (min == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(min!!)
        }
        if (step == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(step!!)
        }
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(price!!)
        }
        if (priceWithFee == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(priceWithFee!!)
        }
        if (posPriceWithFee == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(posPriceWithFee!!)
        }
        if (totalFeeCharges == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(totalFeeCharges!!)
        }
        if (totalFeeChargesForPOS == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(totalFeeChargesForPOS!!)
        }
        writeString(currency)
        if (showRemaining == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (showRemaining!!) 1 else 0))
        }
        if (showDescription == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (showDescription!!) 1 else 0))
        }
        writeInt(position)
        if (bundle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (bundle!!) 1 else 0))
        }
        if (enabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (enabled!!) 1 else 0))
        }
        writeString(archivedAt)
        writeString(startTime)
        writeString(endTime)
        if (showFee == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (showFee!!) 1 else 0))
        }
        if (ticketsAvailable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ticketsAvailable!!)
        }
        if (ticketsSold == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ticketsSold!!)
        }
        // hidden is non-null, so it takes a single int with no presence flag.
        writeInt((if (hidden) 1 else 0))
        if (productOptions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The element count goes before the elements so the reader knows how many
            // ProductOption records follow. Each option writes its own fields with the same flags.
            writeInt(productOptions.size)
            productOptions.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(productImage)
        if (notAvailableForFreeTickets == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (notAvailableForFreeTickets!!) 1 else 0))
        }
        if (productsAvailable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productsAvailable!!)
        }
        if (productsSold == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productsSold!!)
        }
        writeString(productType)
        if (soldOut == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (soldOut!!) 1 else 0))
        }
        if (showOnMobile == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Same presence-then-value layout as the fields above. The reader in CREATOR must
            // match its position.
            writeInt((if (showOnMobile) 1 else 0))
        }
        if (availableForScanning == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (availableForScanning) 1 else 0))
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * machinery finds the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            // Kotlin evaluates the arguments left to right, so each presence int is read before
            // its value, mirroring writeToParcel. readString()!! for id, name and currency throws
            // if the parcel holds null at those places.
            override fun createFromParcel(parcel: Parcel): Product = with(parcel) {
                Product(
                    readString()!!,
                        (if (readInt() != 0) readInt() else null),
                    readInt(),
                    readString()!!,
                    readString(),
                        (if (readInt() != 0) readInt() else null),
                        (if (readInt() != 0) readInt() else null),
                        (if (readInt() != 0) readInt() else null),
                        (if (readInt() != 0) readInt() else null),
                        (if (readInt() != 0) readDouble() else null),
                        (if (readInt() != 0) readDouble() else null),
                        (if (readInt() != 0) readDouble() else null),
                        (if (readInt() != 0) readDouble() else null),
                        (if (readInt() != 0) readDouble() else null),
                    readString()!!,
                        (if (readInt() != 0) readInt() != 0 else null),
                        (if (readInt() != 0) readInt() != 0 else null),
                    readInt(),
                        (if (readInt() != 0) readInt() != 0 else null),
                        (if (readInt() != 0) readInt() != 0 else null),
                    readString(),
                    readString(),
                    readString(),
                        (if (readInt() != 0) readInt() != 0 else null),
                        (if (readInt() != 0) readInt() else null),
                        (if (readInt() != 0) readInt() else null),
                    readInt() != 0,
                        (if (readInt() != 0) {
                        // The size read first sets how many options are rebuilt. Each call
                        // consumes one ProductOption from the same parcel.
                        MutableList(readInt()) {
                            ProductOption.CREATOR.createFromParcel(this)
                        }
                    } else null),
                    readString(),
                        (if (readInt() != 0) readInt() != 0 else null),
                        (if (readInt() != 0) readInt() else null),
                        (if (readInt() != 0) readInt() else null),
                    readString(),
                        (if (readInt() != 0) readInt() != 0 else null),
                        (if (readInt() != 0) readInt() != 0 else null),
                        (if (readInt() != 0) readInt() != 0 else null)
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
