package com.belrolor.scanner.eventmanager.ui.pos

import com.belrolor.scanner.eventmanager.extensions.Identifiable
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.PromotionResponse

/**
 *
 * Data class for use with [androidx.recyclerview.widget.ListAdapter].
 * */
data class ProductContainer(
    val product: Product,
    val count: Int,
    val promotionResponse: PromotionResponse?,
) : Identifiable {
    /**
     * Content changes follow the product's and promotion's string forms and the count. Row identity
     * follows the product.
     */
    override var contentIdentifier = "$product$count$promotionResponse"
    override var identifier = product.identifier
}
