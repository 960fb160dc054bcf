/*
 * Holds one immutable snapshot of a sale screen: the loaded event, fetched tickets and products,
 * the order summary, both selection modes, the promo-code check, the checkout response and
 * amounts. Every field has a default, so SaleUIState() starts with no event, empty lists, zero
 * amounts and false flags, and a changed state comes from copy().
 */
package com.belrolor.scanner.eventmanager.ui.sale

import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.ui.pickmyseats.CheckoutResponse
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.pos.ProductContainer
import java.math.BigDecimal

data class SaleUIState(
    val event: Event? = null,
    val fetchedTickets: List<Product> = listOf(),
    val fetchedProducts: List<Product> = listOf(),
    val vmtTickets: List<Product> = listOf(),
    val orderSummaryItems: List<OrderSummaryItem> = listOf(),
    val ticketSelectionState: TicketSelectionState = TicketSelectionState.BEST_AVAILABLE,
    val productSelectionState: ProductSelectionState = ProductSelectionState.TICKETS,
    val promotionResponse: PromotionResponse? = null,
    val ticketsProductContainers: List<ProductContainer> = listOf(),
    val vmtProductContainers: List<ProductContainer> = listOf(),
    val promoCodeCheckState: PromoCodeCheckState = PromoCodeCheckState.NONE,
    val checkoutResponse: CheckoutResponse? = null,
    val checkoutTotal: BigDecimal = BigDecimal.ZERO,
    val cashPrice: BigDecimal = BigDecimal.ZERO,
    val hasOrderLevelCustomQuestions: Boolean = false,
    val areOrderLevelCustomQuestionsAnswered: Boolean = false,
)
