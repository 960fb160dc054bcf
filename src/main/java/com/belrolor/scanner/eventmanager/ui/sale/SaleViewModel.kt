/*
 * Runs the point-of-sale cart for one event. It loads sellable products and tickets, and keeps the
 * order lines, totals and promo state in one SaleUIState flow. It calls Service for promo codes,
 * reserved seats, custom questions, free products and purchases. Every cart change goes through
 * _uiState.update, which rebuilds the order lines, the ticket containers' counts and both totals
 * together so they agree. Seats picked on a seat map arrive as a CheckoutResponse, become Product
 * values and replace the ticket lines. Custom-question answers are kept outside the flow in
 * formResponses and are sent with the cash or Stripe purchase, along with the promo code and the
 * seat reservation token.
 */
package com.belrolor.scanner.eventmanager.ui.sale

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrolor.scanner.eventmanager.extensions.max
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.CheckFreeProductsBody
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.FormFieldResponse
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.ProductArrayElement
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.TicketType
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.requests.ValidateResponsesRequest
import com.belrolor.scanner.eventmanager.persistence.mappers.TicketMapper
import com.belrolor.scanner.eventmanager.persistence.model.CashPurchase
import com.belrolor.scanner.eventmanager.persistence.model.PosPurchase
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao
import com.belrolor.scanner.eventmanager.ui.pickmyseats.CheckoutResponse
import com.belrolor.scanner.eventmanager.ui.pickmyseats.PickMySeatTicket
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.pos.ProductContainer
import com.belrolor.scanner.eventmanager.ui.sale.checkout.CartStatus
import com.belrolor.scanner.eventmanager.ui.sale.checkout.QuestionAnswerState
import com.belrolor.scanner.eventmanager.ui.sale.custom_questions.QuestionsFormOptions
import io.realm.Realm
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One instance serves one sale; the event comes from the saved-state arguments, and the catalog
 * fetch starts as soon as the instance is created.
 */
@HiltViewModel
class SaleViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once under the key "Event"; when it is absent, initData, fetchPromoCode and both
     * purchase calls return without doing anything.
     */
    private val event: Event? = savedStateHandle.get<Event>("Event")

    private val _uiState = MutableStateFlow(SaleUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Inside an update lambda this still returns the state from before that update, so helpers
     * that call it see the old order lines, event and promotion.
     */
    private fun getCurrentStateValue() = uiState.value

    /**
     * Last non-empty promo code passed to fetchPromoCode; it is stored before the server answers
     * and is sent with both purchase calls until resetPurchase clears it.
     */
    private var code: String? = null

    init {
        initData()
    }

    /**
     * Products are kept only if they are real products, not archived and not hidden, and their
     * hidden options are stripped. Tickets need no archive date, a non-null price and showOnMobile
     * set to true, and are ordered by position. A null response gives empty lists, and the error
     * argument is not used.
     */
    private fun initData() {
        val event = event ?: return
        Service.shared.getEventProductsV2(event.id) { eventOffering, error ->

            val products = eventOffering?.products?.filter { it.isProduct
                    && it.archivedAt == null
                    && !it.hidden
            }?.map { product ->
                product.copy(productOptions = product.productOptions?.filter { !it.hidden })
            }

            val tickets = eventOffering?.tickets?.filter {
                it.archivedAt == null
                        && it.price != null
                        && it.showOnMobile == true
            }?.sortedBy { ticket -> ticket.position }

            // StateFlow.update applies the lambda atomically and may rerun it if another update
            // lands first; a rerun just builds the state again from the newer value. Containers
            // take their counts from the current order lines, so after resetPurchase they start at
            // zero.
            _uiState.update {
                it.copy(
                        event = event,
                        fetchedProducts = products ?: emptyList(),
                        fetchedTickets = tickets ?: emptyList(),
                        ticketsProductContainers = tickets?.map { ticket -> toProductContainer(ticket) } ?: emptyList()
                )
            }
        }
    }

    /**
     * Replaces every ticket line with the seats from the seat map while keeping product lines, so
     * tickets added by count and picked seats never share one cart. The response is stored because
     * its token is needed later for question forms, purchases and releasing the seats.
     */
    fun addProductsFromPickMySeat(checkoutResponse: CheckoutResponse) {
        _uiState.update { currentState ->
            val tickets = checkoutResponse.tickets.map { pickSeatTicket -> mapPickSeatToProduct(pickSeatTicket) }

            val productItems = currentState.orderSummaryItems.filter { it.isProduct }
            val vmtItems = updateOrderSummaryWithVMTItems(tickets)
            val allItems = productItems + vmtItems

            currentState.copy(vmtTickets = tickets,
                    orderSummaryItems = allItems,
                    vmtProductContainers = tickets.map { toProductContainer(it) },
                    checkoutResponse = checkoutResponse,
                    checkoutTotal = getCheckoutTotal(allItems),
                    cashPrice = getCashTotal(allItems)
            )
        }
    }

    /**
     * New lines start at step, else min, else 1, so a product with step null and min 2 enters the
     * cart with quantity 2. Ids that don't parse as Int become 0, and the price uses the promotion
     * already held in the state.
     */
    private fun toOrderSummaryItem(product: Product, isProduct: Boolean, productOptionId: Int? = null, isFromVMT: Boolean = false): OrderSummaryItem {
        return OrderSummaryItem(productId = product.id.toIntOrNull() ?: 0,
                name = product.name,
                quantity = product.step ?: product.min ?: 1,
                posPriceWithFee = product.priceForProductWithPromotion(uiState.value.promotionResponse),
                cashPrice = product.cashPrice,
                isProduct = isProduct,
                productOptionId = productOptionId,
                isFromVMT = isFromVMT
        )
    }

    /**
     * Seats that share a product id collapse into one line that counts them. Ids "5", "5", "7"
     * give a line for 5 with quantity 2 followed by 7 with quantity 1, because the merged line is
     * removed and re-added at the end.
     */
    private fun updateOrderSummaryWithVMTItems(vmtItems: List<Product>): List<OrderSummaryItem> {
        val orderItems = mutableListOf<OrderSummaryItem>()
        vmtItems.forEach { vmtItem ->
            val orderItem = toOrderSummaryItem(vmtItem, false, isFromVMT = true)
            val existingItem = orderItems.find { it.productId == orderItem.productId }
            if (existingItem != null) {
                orderItems.remove(existingItem)
                orderItems.add(existingItem.copy(quantity = existingItem.quantity + 1))
            } else {
                orderItems.add(orderItem)
            }
        }
        return orderItems
    }

    fun addTicket(product: Product) {
        _uiState.update {

            var lastState = it
            val productId = product.id.toIntOrNull()

            val existingOrderItem = lastState.orderSummaryItems.firstOrNull { it.productId == productId }
            val currentQuantity = existingOrderItem?.quantity ?: 0

            // The cap is the smaller of max and ticketsAvailable, each unlimited when null. With
            // max 4 and 2 tickets available, a line already at 2 makes the call return the state
            // unchanged.
            val maxProductQuantity = product.max ?: Int.MAX_VALUE
            val maxNumberForTicketsAvailable = product.ticketsAvailable ?: Int.MAX_VALUE
            val maxQuantity = minOf(maxProductQuantity, maxNumberForTicketsAvailable)

            if (currentQuantity >= maxQuantity) {
                return@update it
            }

            // An existing line grows by step, or by 1 when step is null; a new line gets its
            // starting quantity from toOrderSummaryItem.
            val updatedItems = if (existingOrderItem != null) {
                lastState.orderSummaryItems.map { item ->
                    if (item.productId == productId) {
                        item.copy(quantity = item.quantity + (product.step ?: 1))
                    } else {
                        item
                    }
                }
            } else {
                lastState.orderSummaryItems + toOrderSummaryItem(product, false)
            }

            // Every ticket container's count is recomputed from the new lines, so the ticket list
            // shows the same quantities as the order summary.
            val updatedContainers = lastState.ticketsProductContainers.map { container ->
                container.copy(
                        count = getProductQuantity(updatedItems, container.product)
                )
            }

            lastState = lastState.copy(
                    orderSummaryItems = updatedItems,
                    ticketsProductContainers = updatedContainers,
                    checkoutTotal = getCheckoutTotal(updatedItems),
                    cashPrice = getCashTotal(updatedItems)
            )

            lastState
        }
    }

    /**
     * removeAll drops every line with the product's id; otherwise that line shrinks by step, or by
     * 1. A product id that doesn't parse as Int matches no line, so nothing is removed.
     */
    fun removeTicket(product: Product, removeAll: Boolean) {
        val productId = product.id.toIntOrNull()

        _uiState.update {

            var filteredItems: List<OrderSummaryItem>
            if (removeAll) {
                filteredItems = it.orderSummaryItems.filter { item -> productId == null || item.productId != productId }
            } else {
                filteredItems = it.orderSummaryItems.map { item ->
                    if (productId != null && item.productId == productId) {
                        item.copy(quantity = max(0, item.quantity - (product.step ?: 1)))
                    } else {
                        item
                    }
                }
            }

            // Lines that reach zero leave the cart here, whichever branch ran; with quantity 4 and
            // step 2, two calls empty the line and it is dropped.
            filteredItems = filteredItems.filter { item -> item.quantity != 0 }

            val ticketsProductContainers = it.ticketsProductContainers.map { container ->
                container.copy(
                        count = getProductQuantity(filteredItems, container.product)
                )
            }

            it.copy(orderSummaryItems = filteredItems,
                    ticketsProductContainers = ticketsProductContainers,
                    checkoutTotal = getCheckoutTotal(filteredItems),
                    cashPrice = getCashTotal(filteredItems))
        }
    }

    /**
     * Lines are matched on both product id and option id, so the same product with two options
     * stays as two lines, and a match adds the incoming quantity instead of replacing it. Ticket
     * containers are not recounted here.
     */
    fun addOrderSummaryItem(orderSummaryItem: OrderSummaryItem) {
        _uiState.update {
            val existingOrderItem = it.orderSummaryItems.firstOrNull { item -> item.productId == orderSummaryItem.productId && item.productOptionId == orderSummaryItem.productOptionId }
            var items: List<OrderSummaryItem>
            if (existingOrderItem != null) {
                items = it.orderSummaryItems.map { item ->
                    if (item.productId == orderSummaryItem.productId && item.productOptionId == orderSummaryItem.productOptionId) {
                        item.copy(quantity = item.quantity + orderSummaryItem.quantity)
                    } else {
                        item
                    }
                }
            } else {
                items = it.orderSummaryItems + orderSummaryItem
            }
            it.copy(orderSummaryItems = items, checkoutTotal = getCheckoutTotal(items), cashPrice = getCashTotal(items))
        }
    }

    /**
     * Removes only lines whose product id and option id both match; a null option id matches only
     * lines that also have none.
     */
    fun removeProducts(productId: Int, productOptionId: Int?) {
        _uiState.update {
            val items = it.orderSummaryItems.filter { item -> item.productId != productId || item.productOptionId != productOptionId }
            it.copy(orderSummaryItems = items, checkoutTotal = getCheckoutTotal(items), cashPrice = getCashTotal(items))
        }
    }

    /**
     * Switching to a different mode with shouldReleaseTicket drops all ticket lines and keeps
     * products, while passing the current mode keeps them. Seat-map tickets survive only when the
     * new mode is PICK_YOUR_SEATS.
     */
    fun toggleTicketSelectionMode(ticketSelectionState: TicketSelectionState, shouldReleaseTicket: Boolean = false) {
        _uiState.update {
            var updatedOrderItems = it.orderSummaryItems

            if (it.ticketSelectionState != ticketSelectionState && shouldReleaseTicket) {
                updatedOrderItems = it.orderSummaryItems.filter { it.isProduct }
            }

            var vmtTickets = it.vmtTickets
            if (ticketSelectionState != TicketSelectionState.PICK_YOUR_SEATS) {
                vmtTickets = emptyList()
            }

            // Containers are rebuilt from fetchedTickets instead of copied, then counted against
            // the possibly filtered lines.
            val ticketsProductContainers = it.fetchedTickets.map { ticket -> toProductContainer(ticket) }.map { container ->
                container.copy(
                        count = getProductQuantity(updatedOrderItems, container.product)
                )
            }


            val vmtProducts = vmtTickets.map { product -> toProductContainer(product) }

            it.copy(vmtTickets = vmtTickets,
                    orderSummaryItems = updatedOrderItems,
                    ticketSelectionState = ticketSelectionState,
                    ticketsProductContainers = ticketsProductContainers,
                    vmtProductContainers = vmtProducts,
                    checkoutTotal = getCheckoutTotal(updatedOrderItems),
                    cashPrice = getCashTotal(updatedOrderItems)
            )
        }
    }

    /**
     * A null or empty code returns at once. The server answer, or null when there is none, goes to
     * checkPromoCode, which records VALID or INVALID.
     */
    fun fetchPromoCode(code: String?) {
        if (code == null || code.isEmpty()) {
            return
        }

        val event = event ?: return

        this.code = code

        Service.shared.checkPromoCode(event.id, code) { promotionResponse, errorResponse ->
            checkPromoCode(promotionResponse)
        }
    }

    fun resetPromoCodeCheckState() {
        _uiState.update {
            it.copy(promoCodeCheckState = PromoCodeCheckState.NONE)
        }
    }

    /**
     * Only ticket lines found in fetchedTickets are repriced, and the other lines keep their
     * price. The new promotion is passed to getCheckoutTotal explicitly, because its default still
     * reads the old promotion from the state being replaced.
     */
    private fun checkPromoCode(promotionResponse: PromotionResponse?) {
        _uiState.update {
            val orderSummaryItems = it.orderSummaryItems.map { item ->
                val product = it.fetchedTickets.find { product -> product.id.toIntOrNull() == item.productId }
                val posPriceWithFee = product?.priceForProductWithPromotion(promotionResponse) ?: item.posPriceWithFee
                item.copy(posPriceWithFee = posPriceWithFee)
            }

            val ticketsProductContainers = it.ticketsProductContainers.map { container ->
                container.copy(promotionResponse = promotionResponse)
            }

            val vmtProductContainers = it.vmtProductContainers.map { container ->
                container.copy(promotionResponse = promotionResponse)
            }

            val totalCheckout = getCheckoutTotal(orderSummaryItems, promotionResponse)
            val cashPrice = getCashTotal(orderSummaryItems)
            // A null response marks the code INVALID and also clears any earlier promotion from
            // the state.
            val checkState = if (promotionResponse != null) PromoCodeCheckState.VALID else PromoCodeCheckState.INVALID

            it.copy(
                    orderSummaryItems = orderSummaryItems,
                    promoCodeCheckState = checkState,
                    promotionResponse = promotionResponse,
                    ticketsProductContainers = ticketsProductContainers,
                    vmtProductContainers = vmtProductContainers,
                    checkoutTotal = totalCheckout,
                    cashPrice = cashPrice
            )
        }
    }

    /**
     * Empties the cart, promo code, seat selections and saved answers, then fetches the catalog
     * again so the containers are rebuilt with zero counts.
     */
    fun resetPurchase() {
        formResponses.clear()
        code = null
        _uiState.update {
            it.copy(
                    vmtTickets = emptyList(),
                    orderSummaryItems = emptyList(),
                    productSelectionState = ProductSelectionState.TICKETS,
                    promotionResponse = null,
                    vmtProductContainers = emptyList(),
                    checkoutTotal = BigDecimal.ZERO,
                    cashPrice = BigDecimal.ZERO,
                    hasOrderLevelCustomQuestions = false,
                    areOrderLevelCustomQuestionsAnswered = false
            )
        }
        initData()
    }

    /**
     * Turns each order line into the id, quantity and option id strings sent with a purchase; a
     * line with no option sends null.
     */
    fun getProductPurchaseArray(): List<ProductArrayElement> {
        return uiState.value.orderSummaryItems.map {
            ProductArrayElement(it.productId.toString(), it.quantity, it.productOptionId?.toString())
        }
    }


    /**
     * The description names the seat in one of three ways: general admission by section, a
     * numbered row, or a table when there is no row.
     */
    private fun mapPickSeatToProduct(pickMySeatTicket: PickMySeatTicket): Product {

        val name = if (pickMySeatTicket.is_general) {
            "Section: ${pickMySeatTicket.section} (general admission)"
        } else if (pickMySeatTicket.row != null) {
            "Section: ${pickMySeatTicket.section}, Row: ${pickMySeatTicket.row}, Seat: ${pickMySeatTicket.seat}"
        } else {
            "Table: ${pickMySeatTicket.section}, Seat: ${pickMySeatTicket.seat}"
        }

        // Without a vendor ticket type id, a key is built from area, section, row and seat, and
        // that key becomes the product id when the seat has no id.
        val uniqueNoVenueTicketTypeId = pickMySeatTicket.vendor_ticket_type_id
                ?: "${pickMySeatTicket.area}-${pickMySeatTicket.section}-${pickMySeatTicket.row}-${pickMySeatTicket.seat}"

        // Prices, fees and event data are copied from the fetched ticket type with the same id.
        // With no match they stay null, and position and eventPageId fall back to 0.
        val ticketType = uiState.value.fetchedTickets.find { fetchedTicket -> fetchedTicket.id == pickMySeatTicket.vendor_ticket_type_id }

        val id = if (pickMySeatTicket.id.isNullOrEmpty()) uniqueNoVenueTicketTypeId else pickMySeatTicket.id!!
        val item = Product(id = id,
                name = pickMySeatTicket.ticket_type_name ?: "",
                description = name,
                quantity = pickMySeatTicket.quantity ?: 1,
                price = ticketType?.price,
                priceWithFee = ticketType?.priceWithFee,
                posPriceWithFee = ticketType?.posPriceWithFee,
                totalFeeCharges = ticketType?.totalFeeCharges,
                totalFeeChargesForPOS = ticketType?.totalFeeChargesForPOS,
                currency = pickMySeatTicket.currency ?: "USD",
                showRemaining = false,
                productOptions = null,
                // A null product type makes isProduct false: a seat is a ticket.
                productType = null,
                availableForScanning = ticketType?.availableForScanning,
                eventId = ticketType?.eventId, eventPageId = ticketType?.eventPageId ?: 0, position = ticketType?.position ?: 0,
                max = null, min = null, step = null, showDescription = null, bundle = null, enabled = null, archivedAt = null,
                startTime = null, endTime = null, showFee = null, ticketsAvailable = null, ticketsSold = null, hidden = false,
                notAvailableForFreeTickets = null, productsAvailable = null, productsSold = null, soldOut = null, showOnMobile = null
        )
        // Marked as a seat-map product; each identifier gets a fresh random UUID mixed in, so two
        // seats with the same id still differ.
        item.isPickMySeatProduct = true
        val uniqueId = UUID.randomUUID()
        item.identifier += uniqueId.hashCode()
        item.contentIdentifier += uniqueId

        return item
    }

    fun updateProductsSelectionState(newState: ProductSelectionState) {
        _uiState.update {
            return@update it.copy(productSelectionState = newState)
        }
    }

    /**
     * The count and promotion come from the current state, not from a state being built, so
     * callers inside an update recount after they change lines.
     */
    private fun toProductContainer(product: Product): ProductContainer {
        return ProductContainer(product, getProductQuantity(getCurrentStateValue().orderSummaryItems, product), getCurrentStateValue().promotionResponse)
    }

    /**
     * Only the product id is compared, so the first line wins when one product has several option
     * lines; an id that doesn't parse gives 0.
     */
    private fun getProductQuantity(orderSummaryItems: List<OrderSummaryItem>, product: Product): Int {
        val orderItem = orderSummaryItems.firstOrNull { it.productId == product.id.toIntOrNull() }
        return orderItem?.quantity ?: 0
    }

    /**
     * Sums price times quantity per line, adds the event's POS transaction fee once and truncates
     * to cents. Lines of 10.00 × 3 with a fee of 1.5 give 31.50, and 12.345 would become 12.34.
     * The fee passes through toString, so BigDecimal parses its printed digits.
     */
    private fun getCheckoutTotal(orderSummaryItems: List<OrderSummaryItem>, promotionResponse: PromotionResponse? = uiState.value.promotionResponse): BigDecimal {
        val subtotal = orderSummaryItems.fold(BigDecimal.ZERO) { acc, item ->
            val price = item.priceForProductWithPromotion(promotionResponse)
            acc + price * BigDecimal.valueOf(item.quantity.toLong())
        }

        val fee = getCurrentStateValue().event?.posTransactionFee?.let {
            BigDecimal(it.toString())
        } ?: BigDecimal.ZERO


        return (subtotal + fee).setScale(2, RoundingMode.DOWN)
    }

    /**
     * Same shape as getCheckoutTotal but uses each line's cashPrice and ignores promotions.
     */
    private fun getCashTotal(orderSummaryItems: List<OrderSummaryItem>): BigDecimal {
        val subtotal = orderSummaryItems.fold(BigDecimal.ZERO) { acc, item ->
            acc + item.cashPrice * BigDecimal.valueOf(item.quantity.toLong())
        }

        val fee = getCurrentStateValue().event?.posTransactionFee?.let {
            BigDecimal(it.toString())
        } ?: BigDecimal.ZERO

        return (subtotal + fee).setScale(2, RoundingMode.DOWN)
    }

    /**
     * Frees the seats held under the stored CheckoutResponse token for the current event.
     */
    fun releaseReservedSeats() {
        Service.shared.releaseReservedSeats(uiState.value.event?.id.toString(), uiState.value.checkoutResponse?.token ?: "")
    }

    // custom questions

    companion object {
        /**
         * Product id that stands for the order itself: server results with this id describe
         * order-level questions, and formResponses stores order-level answers under it.
         */
        const val ORDER_LEVEL_CUSTOM_QUESTIONS_ID = 0
    }

    /**
     * Answers keyed by product id. A new form result for a product replaces its earlier list, and
     * all lists are flattened into purchases and form options.
     */
    private val formResponses = mutableMapOf<Int, List<FormFieldResponse>>()
    /**
     * Opened on first use through eventDao; Realm instances belong to the thread that opens them.
     */
    private val realm by lazy {
        Realm.getDefaultInstance()
    }
    private val eventDao by lazy {
        EventDao(realm)
    }

    /**
     * Quantity defaults to 1 when the product has no line. All saved answers are passed along, and
     * for the order-level id the cart's ticket ids are included, otherwise null.
     */
    fun getQuestionsFormOptions(productId: Int): QuestionsFormOptions? {
        val orderItem = uiState.value.orderSummaryItems.firstOrNull { it.productId == productId }
        val event = uiState.value.event ?: return null
        return QuestionsFormOptions(
                event.id,
                productId,
                orderItem?.quantity ?: 1,
                formResponses.map { it.value }.flatten(),
                uiState.value.checkoutResponse?.token,
                if (productId == ORDER_LEVEL_CUSTOM_QUESTIONS_ID) uiState.value.orderSummaryItems.filter { !it.isProduct }.map { it.productId } else null
        )
    }

    /**
     * Asks which ticket lines have questions, sending only ticket ids. For each line a server
     * entry overrides hasQuestions and hasRequiredFields, and a missing entry keeps the old flags.
     * An error result leaves the state as it was.
     */
    fun checkFormFields() {
        val event = uiState.value.event ?: return
        viewModelScope.launch {
            val productIds = uiState.value.orderSummaryItems.filter { !it.isProduct }.map { it.productId }
            when (val result = Service.shared.checkFormFields(event.id.toString(), productIds)) {
                is ApiResult.Error -> {

                }
                is ApiResult.Success -> {
                    _uiState.update { currentState ->
                        val orderItems = currentState.orderSummaryItems.map { orderSummaryItem ->
                            val hasQuestionsResponse = result.data.find { it.productId == orderSummaryItem.productId }
                            orderSummaryItem.copy(
                                    hasQuestions = hasQuestionsResponse?.hasFormFields ?: orderSummaryItem.hasQuestions,
                                    hasRequiredFields = hasQuestionsResponse?.hasRequiredFields ?: orderSummaryItem.hasRequiredFields
                            )
                        }

                        // Order-level questions count only when the entry for id 0 reports form
                        // fields.
                        val hasOrderLevelQuestions = result.data.any { it.productId == ORDER_LEVEL_CUSTOM_QUESTIONS_ID && it.hasFormFields }

                        currentState.copy(
                                orderSummaryItems = orderItems,
                                hasOrderLevelCustomQuestions = hasOrderLevelQuestions
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends ticket ids and quantities, then adds each returned product with a positive quantity as
     * a zero-priced free line.
     */
    fun checkFreeProducts() {
        val event = uiState.value.event ?: return
        val request = CheckFreeProductsBody(uiState.value.orderSummaryItems.filter { !it.isProduct }.map { TicketType(it.productId, it.quantity) })
        viewModelScope.launch {
            when (val result = Service.shared.checkFreeProducts(event.id.toString(), request)) {
                is ApiResult.Error -> {

                }
                is ApiResult.Success -> {
                    println(result.data)
                    _uiState.update { currentState ->
                        val apiFreeItems = result.data.filter { freeItem -> freeItem.quantity > 0 }.map { freeItem ->
                            OrderSummaryItem(freeItem.id,
                                    freeItem.name,
                                    freeItem.quantity,
                                    BigDecimal.ZERO,
                                    BigDecimal.ZERO,
                                    isProduct = true,
                                    isFreeProduct = true
                            )
                        }

                        val apiFreeItemIds = apiFreeItems.map { freeItems -> freeItems.productId }
                        // Any line with the same id as a returned free product is dropped first,
                        // so calling this again replaces the free lines instead of duplicating
                        // them. Totals are not recomputed here.
                        val nonFreeOrderItems = currentState.orderSummaryItems.filter { !apiFreeItemIds.contains(it.productId) }
                        currentState.copy(orderSummaryItems = nonFreeOrderItems + apiFreeItems)
                    }
                }
            }
        }
    }

    /**
     * The product id is taken from the first answer, and an empty list returns without storing
     * anything. Answers are stored before validation, so they are kept and sent even if the
     * validation call fails.
     */
    fun handleQuestionFormResult(formFieldResponses: List<FormFieldResponse>) {
        val productId = formFieldResponses.getOrNull(0)?.productId ?: return

        formResponses[productId] = formFieldResponses

        viewModelScope.launch {
            val event = uiState.value.event ?: return@launch
            val request = ValidateResponsesRequest(formFieldResponses.size, formFieldResponses)

            val result = Service.shared.validateResponses(event.id.toString(), productId.toString(), request)

            if (result is ApiResult.Success) {
                _uiState.update { currentState ->
                    val orderItems = currentState.orderSummaryItems.map { orderSummaryItem ->
                        if (orderSummaryItem.productId == productId) {
                            // The server flag wins: atLeastOneRequired gives PARTIALLY_ANSWERED.
                            // Otherwise any answer without all responses gives NOT_ANSWERED, and
                            // the rest give FULLY_ANSWERED.
                            val answerState = if (result.data.atLeastOneRequired) QuestionAnswerState.PARTIALLY_ANSWERED
                            else if (formFieldResponses.any { !it.allResponsesProvided }) QuestionAnswerState.NOT_ANSWERED else QuestionAnswerState.FULLY_ANSWERED
                            orderSummaryItem.copy(questionAnswerState = answerState)
                        } else orderSummaryItem.copy()
                    }

                    // For the order-level id only the order flag changes; it is set true when the
                    // server reports no required answers left.
                    if (productId == ORDER_LEVEL_CUSTOM_QUESTIONS_ID) {
                        currentState.copy(areOrderLevelCustomQuestionsAnswered = !result.data.atLeastOneRequired)
                    } else {
                        currentState.copy(orderSummaryItems = orderItems)
                    }
                }
            }
        }
    }

    // Purchase API calls
    fun createPosCashPurchase(email: String?, onSuccess: (CashPurchase) -> Unit, onFailure: () -> Unit) {
        // A null email is replaced by an empty string, and the call carries the promo code, the
        // seat reservation token and every saved answer.
        val event = event ?: return
        Service.shared.createPosCashPurchase(getProductPurchaseArray(), event.id, email ?: "", code, uiState.value.checkoutResponse?.token, formResponses.flatMap { it.value }, onSuccess, onFailure)
    }


    fun createStripePosPurchase(email: String?, callback: (PosPurchase?) -> Unit) {
        val event = event ?: return

        // Same payload as createPosCashPurchase, with a single callback for the result.
        Service.shared.createStripePosPurchase(getProductPurchaseArray(), event.id, email ?: "", code, uiState.value.checkoutResponse?.token, formResponses.flatMap { it.value }, callback)
    }

    fun completeStripePurchase(eventPurchaseId: String, callback: (String?) -> Unit) {
        Service.shared.completeStripePurchase(eventPurchaseId, callback)
    }

    /**
     * True when any line has questions or the order has order-level questions.
     */
    fun hasOrderCustomQuestions(): Boolean {
        if (uiState.value.orderSummaryItems.any { it.hasQuestions })
            return true

        return uiState.value.hasOrderLevelCustomQuestions
    }

    /**
     * Unanswered means a line with required questions that isn't FULLY_ANSWERED, or order-level
     * questions not yet marked answered. Lines without required fields never block.
     */
    fun hasOrderUnansweredQuestions(): Boolean {
        if (hasOrderCustomQuestions()) {
            if (uiState.value.orderSummaryItems.any { it.hasQuestions && it.hasRequiredFields && it.questionAnswerState != QuestionAnswerState.FULLY_ANSWERED })
                return true
        }

        return uiState.value.hasOrderLevelCustomQuestions && !uiState.value.areOrderLevelCustomQuestionsAnswered
    }

    /**
     * Adds each line's posPriceWithFee once, without quantity, and uses only whether the sum is
     * above zero. A non-empty cart summing to zero is FreeProducts if any line is a product, else
     * FreeTickets.
     */
    fun getCartStatus(): CartStatus {
        val orderItems = uiState.value.orderSummaryItems
        val totalAmount = orderItems.fold(BigDecimal.ZERO) { acc, orderItem ->
            acc.add(orderItem.posPriceWithFee)
        }

        if (orderItems.isNotEmpty()) {
            return if (totalAmount > BigDecimal.ZERO) {
                CartStatus.ReadyForCheckout
            } else {
                if (orderItems.any { it.isProduct }) {
                    CartStatus.FreeProducts
                } else {
                    CartStatus.FreeTickets
                }
            }
        } else {
            return CartStatus.Empty
        }
    }

    fun updateTicketsAfterPurchase() {
        val event = uiState.value.event ?: return
        // Fetches the tickets changed for this event since the stored time.
        Service.shared.getUpdatedTickets(event.id,
                ticketListsUpdated = false,
                SettingsKeysManager.getLastUpdatedTicketsTime(event.id)) { ticketUpdateResponse, fetchError ->

            Timber.d(ticketUpdateResponse.toString())
            ticketUpdateResponse?.let {
                // The server timestamp is saved whenever a response arrives, even with no changes,
                // so the next call asks only for newer changes.
                SettingsKeysManager.updateLastUpdatedTicketsTime(event.id, ticketUpdateResponse.fetchedDataOnServerAt)
            }
            if (ticketUpdateResponse != null && ticketUpdateResponse.updatedTickets.isNotEmpty()) {
                // Each ticket gets the event id before mapping, then is written to Realm through
                // eventDao.
                ticketUpdateResponse.updatedTickets.forEach { it.eventId = event.id }
                Timber.d(ticketUpdateResponse.updatedTickets.toString())
                eventDao.addEventTickets(TicketMapper.mapList(ticketUpdateResponse.updatedTickets))
            }
        }
    }
}
