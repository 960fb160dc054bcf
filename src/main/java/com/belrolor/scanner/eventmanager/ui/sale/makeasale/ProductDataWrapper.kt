package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import com.belrolor.scanner.eventmanager.extensions.Identifiable
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.PromotionResponse

/**
 * Wraps a product together with its promotion and the products to purchase.
 * The content identifier combines all three, so a change to any of them changes it.
 */
data class ProductDataWrapper(val product: Product,
                              val promotionResponse: PromotionResponse?,
                              val productsToPurchase: Map<Pair<ProductId, OptionId>, ProductCount>)
    : Identifiable {

    /**
     * Identity follows the product alone, so the row keeps its identifier while its promotion or
     * quantities change.
     */
    override var identifier: Int = product.identifier

    /**
     * Built from each part's toString, so a null promotion prints as null.
     */
    override var contentIdentifier = "${product.contentIdentifier}$promotionResponse$productsToPurchase"
}
