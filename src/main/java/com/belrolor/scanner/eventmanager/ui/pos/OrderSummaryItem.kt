/*
 * Holds one line of an order summary and works out its point-of-sale price, which a promotion can
 * replace. Its identifier and contentIdentifier are set from the constructor values when the item
 * is built.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import com.belrolor.scanner.eventmanager.extensions.Identifiable
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.ui.sale.checkout.QuestionAnswerState

import java.math.BigDecimal

data class OrderSummaryItem(
        val productId: Int,
        val name: String,
        val quantity: Int,
        val posPriceWithFee: BigDecimal,
        val cashPrice: BigDecimal,
        val isProduct: Boolean,
        val productOptionId: Int?=null,
        val isFromVMT: Boolean = false,
        val hasQuestions: Boolean = false,
        val hasRequiredFields: Boolean = false,
        val questionAnswerState: QuestionAnswerState = QuestionAnswerState.NOT_ANSWERED,
        val isFreeProduct: Boolean = false
): Identifiable {

    override var identifier: Int = productId
    /**
     * Built by string concatenation, so a null productOptionId becomes the text null. Name,
     * cashPrice, isProduct and isFreeProduct are left out, so two items that differ only in those
     * give the same value.
     */
    override var contentIdentifier:String = ""+productId+productOptionId+quantity+posPriceWithFee+hasQuestions+questionAnswerState

    /**
     * Falls back to posPriceWithFee when there is no promotion or when displayPrices has no entry
     * for this productId.
     */
    fun priceForProductWithPromotion(promotion: PromotionResponse?):BigDecimal{
        val returnPrice: BigDecimal
        if(promotion == null) returnPrice= posPriceWithFee
        else if(promotion.displayPrices?.get(productId.toString()) == null) returnPrice =  posPriceWithFee
        else {
            // Price and fee come from separate maps keyed by productId as text, and a missing or
            // unparsable value counts as zero. For example, 12.50 and 1.25 give 13.75, and a
            // missing fee gives 12.50.
            val posPrice = promotion.posDisplayPrices?.get(productId.toString())?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val fee = promotion.posFees?.get(productId.toString())?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            returnPrice= posPrice.add(fee)
        }

        return returnPrice

    }

}
