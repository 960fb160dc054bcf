/*
 * Holds one immutable snapshot of the point-of-sale screen: the event, fetched tickets, products
 * and vmt tickets with their adapter containers, order summary items, selection modes, promotion
 * response, summary visibility, cart status and totals. Every field has a default, so a bare
 * instance means no event, empty lists, best-available ticket selection, tickets mode, an empty
 * cart and zero totals; changed states can be made with copy.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.PromotionResponse

import java.math.BigDecimal

data class PointOfSaleUIState(
    val event: Event? = null,
    val fetchedTickets: List<Product> = listOf(),
    val fetchedProducts: List<Product> = listOf(),
    val vmtTickets: List<Product> = listOf(),
    val orderSummaryItems: List<OrderSummaryItem> = listOf(),
    val ticketSelectionState: TicketSelectionState = TicketSelectionState.BEST_AVAILABLE,
    val productSelectionState: ProductSelectionState = ProductSelectionState.TICKETS,
    val promotionResponse: PromotionResponse? = null,
    val isOrderSummaryVisible: Boolean = false,
    val ticketsProductContainers: List<ProductContainer> = listOf(),
    val vmtProductContainers: List<ProductContainer> = listOf(),
    val cartStatus: PointOfSaleActivity.CartStatus = PointOfSaleActivity.CartStatus.Empty,
    val checkoutTotal: BigDecimal = BigDecimal.ZERO,
    val cashTotal: BigDecimal = BigDecimal.ZERO,
)
