/*
 * Keeps the point-of-sale cart for one event as an immutable UI state snapshot, published
 * read-only through a StateFlow. On creation it loads the event's products and tickets from the
 * service, filters them and stores them along with display containers. Cart actions each run one
 * atomic update that builds a new order summary list and, for most of them, recomputes cart
 * status, checkout total and cash total from that list. Helper extensions read the current
 * snapshot for the active promotion and existing quantities, and the purchase getters turn the
 * latest summary into request payloads.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.ProductArrayElement
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.ui.pickmyseats.CheckoutResponse
import com.belrolor.scanner.eventmanager.ui.pickmyseats.PickMySeatTicket
import com.belrolor.scanner.eventmanager.ui.pos.PointOfSaleActivity.CartStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PointOfSaleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read from the saved state under the key "Event"; when it is absent no fetch ever runs and
     * the state keeps its defaults.
     */
    private val event: Event? = savedStateHandle["Event"]

    private val _uiState = MutableStateFlow(
        PointOfSaleUIState()
    )
    val uiState: StateFlow<PointOfSaleUIState> = _uiState.asStateFlow()

    init {
        fetchProductsFromAPI()
    }

    /**
     * Helpers call this from inside update lambdas, where it still returns the snapshot from
     * before that update is applied, so any promotion or quantity read through it is the previous
     * value.
     */
    private val currentStateValue: PointOfSaleUIState
        get() = _uiState.value

    /**
     * Products keep only entries marked as products that are neither archived nor hidden, and
     * their hidden options are removed. Tickets keep entries that are not archived, have a price
     * and are shown on mobile, sorted by position. The error argument is not read; when the
     * response is null, all three lists become empty.
     */
    private fun fetchProductsFromAPI() {
        event?.let { event ->
            Service.shared.getEventProductsV2(event.id) { response, error ->
                val products = response?.products
                    ?.filter { it.isProduct && it.archivedAt == null && !it.hidden }
                    ?.map {
                        it.copy(
                            productOptions = it.productOptions?.filter { productOption -> !productOption.hidden }
                        )
                    }
                val ticketsVM = response?.tickets?.filter { it.archivedAt == null && it.price != null && it.showOnMobile == true }
                    ?.sortedBy { ticket -> ticket.position }

                // Ticket containers are built through toProductContainer, so their counts come
                // from whatever order summary is already in the cart when the callback runs.
                _uiState.update {
                    it.copy(
                        event = event,
                        fetchedTickets = ticketsVM ?: emptyList(),
                        fetchedProducts = products ?: emptyList(),
                        ticketsProductContainers = ticketsVM?.map { product -> product.toProductContainer() } ?: emptyList()
                    )
                }
            }
        }
    }

    /**
     * Drops every non-product row, including tickets added one by one, and appends the seat-picker
     * tickets grouped by product id. The seat containers take their counts from the summary as it
     * was before this update.
     */
    fun addProductsFromPickMySeat(checkoutResponse: CheckoutResponse) {
        _uiState.update { currentState ->
            val vmtItemProducts = checkoutResponse.tickets.map { ticket -> ticket.mapPickSeatToProduct() }
            val updatedOrderSummary = currentState.orderSummaryItems.filter { it.isProduct }.plus(updateOrderSummaryWithVMTItems(vmtItemProducts))
            currentState.copy(
                vmtTickets = vmtItemProducts,
                orderSummaryItems = updatedOrderSummary,
                vmtProductContainers = vmtItemProducts.map { it.toProductContainer() },
                checkoutTotal = getCheckoutTotal(updatedOrderSummary),
                cashTotal = getCashTotal(updatedOrderSummary),
                cartStatus = getCartStatus(updatedOrderSummary)
            )
        }
    }

    /**
     * Rows are matched only by numeric product id, and ids that do not parse all become 0, so such
     * seats merge into one row. The first occurrence keeps its starting quantity and each further
     * match adds 1.
     */
    private fun updateOrderSummaryWithVMTItems(vmtItems: List<Product>): MutableList<OrderSummaryItem> {
        val updatedOrderSummary = mutableListOf<OrderSummaryItem>()

        vmtItems.forEach { product ->
            val orderSummaryItem = product.toOrderSummaryItem(false, null)
            val existingIndex = updatedOrderSummary.firstOrNull { it.productId == orderSummaryItem.productId }

            if (existingIndex != null) {
                // Removing and then re-adding moves the merged row to the end of the list.
                updatedOrderSummary.remove(existingIndex)
                updatedOrderSummary.add(
                    existingIndex.copy(
                        quantity = existingIndex.quantity + 1
                    )
                )
            } else {
                updatedOrderSummary.add(orderSummaryItem)
            }
        }

        return updatedOrderSummary
    }

    /**
     * A ticket is matched by product id alone, ignoring any option id. A missing max means no
     * limit; when the current quantity has reached max, for example 4 of max 4, the state is
     * returned unchanged. An existing row grows by step, or by 1 without a step. A new row starts
     * at min, else step, else 1.
     */
    fun addTicket(product: Product) {
        _uiState.update { currentState ->
            val productId = product.id.toIntOrNull()
            val existingOrderSummaryItem = currentState.orderSummaryItems.firstOrNull { it.productId == productId }
            if ((existingOrderSummaryItem?.quantity ?: 0) < (product.max ?: Int.MAX_VALUE)) {
                val updatedOrderSummary = when (existingOrderSummaryItem != null) {
                    true ->
                        currentState.orderSummaryItems.map {
                            if (it.productId == productId) {
                                it.copy(
                                    quantity = it.quantity + (product.step ?: 1)
                                )
                            } else {
                                it
                            }
                        }
                    false -> currentState.orderSummaryItems.plus(product.toOrderSummaryItem(false, null))
                }
                currentState.copy(
                    orderSummaryItems = updatedOrderSummary,
                    ticketsProductContainers = currentState.ticketsProductContainers.map { productContainer ->
                        productContainer.copy(
                            count = productContainer.product.getProductQuantity(updatedOrderSummary)
                        )
                    },
                    cartStatus = getCartStatus(updatedOrderSummary),
                    checkoutTotal = getCheckoutTotal(updatedOrderSummary),
                    cashTotal = getCashTotal(updatedOrderSummary)
                )
            } else {
                currentState
            }
        }
    }

    /**
     * Removes every row for this ticket whatever its quantity. A non-numeric id becomes null and
     * matches no row, so nothing is removed.
     */
    fun removeTicket(product: Product) {
        _uiState.update { currentState ->
            val orderSummaryItems = currentState.orderSummaryItems.filter { it.productId != product.id.toIntOrNull() }
            currentState.copy(
                orderSummaryItems = orderSummaryItems,
                ticketsProductContainers = currentState.ticketsProductContainers.map { productContainer ->
                    productContainer.copy(
                        count = productContainer.product.getProductQuantity(orderSummaryItems)
                    )
                },
                cartStatus = getCartStatus(orderSummaryItems),
                checkoutTotal = getCheckoutTotal(orderSummaryItems),
                cashTotal = getCashTotal(orderSummaryItems)
            )
        }
    }

    /**
     * Rows merge only when both product id and option id match, and the incoming quantity is added
     * to the existing one. Ticket containers are not recounted here.
     */
    fun addOrderSummaryItem(orderSummaryItem: OrderSummaryItem) {
        _uiState.update { currentState ->
            val existingIndex = currentState.orderSummaryItems.indexOfFirst { it.productId == orderSummaryItem.productId && it.productOptionId == orderSummaryItem.productOptionId }
            val orderSummaryItems = when (existingIndex == -1) {
                true -> currentState.orderSummaryItems.plus(orderSummaryItem)
                false -> currentState.orderSummaryItems.map {
                    if (it.productId == orderSummaryItem.productId && it.productOptionId == orderSummaryItem.productOptionId) {
                        it.copy(
                            quantity = it.quantity + orderSummaryItem.quantity
                        )
                    } else {
                        it
                    }
                }
            }
            currentState.copy(
                orderSummaryItems = orderSummaryItems,
                cartStatus = getCartStatus(orderSummaryItems),
                checkoutTotal = getCheckoutTotal(orderSummaryItems),
                cashTotal = getCashTotal(orderSummaryItems)
            )
        }
    }

    /**
     * A null option id matches only rows whose option id is also null.
     */
    fun removeProducts(productId: Int, productOptionId: Int?) {
        _uiState.update { currentState ->
            val orderSummaryItems = currentState.orderSummaryItems.filterNot { it.productId == productId && it.productOptionId == productOptionId }
            currentState.copy(
                orderSummaryItems = orderSummaryItems,
                cartStatus = getCartStatus(orderSummaryItems),
                checkoutTotal = getCheckoutTotal(orderSummaryItems),
                cashTotal = getCashTotal(orderSummaryItems)
            )
        }
    }

    /**
     * Choosing the mode that is already active with shouldReleaseTicket set removes every ticket
     * row and keeps only product rows. Choosing any mode other than pick-your-seats clears the
     * seat-picker tickets but leaves their summary rows. Ticket containers are rebuilt from the
     * fetched tickets, and the summary is shown exactly when rows remain.
     */
    fun toggleTicketSelectionMode(ticketSelectionState: TicketSelectionState, shouldReleaseTicket: Boolean = false) {
        _uiState.update { currentState ->
            val orderSummaryItems = if (currentState.ticketSelectionState == ticketSelectionState && shouldReleaseTicket) currentState.orderSummaryItems.filter { it.isProduct } else currentState.orderSummaryItems
            val vmtTickets = if (ticketSelectionState == TicketSelectionState.PICK_YOUR_SEATS) currentState.vmtTickets else emptyList()
            currentState.copy(
                ticketSelectionState = ticketSelectionState,
                vmtTickets = vmtTickets,
                ticketsProductContainers = currentState.fetchedTickets.map { it.toProductContainer() }.map { productContainer -> productContainer.copy(count = productContainer.product.getProductQuantity(orderSummaryItems)) },
                vmtProductContainers = vmtTickets.map { it.toProductContainer() },
                isOrderSummaryVisible = orderSummaryItems.isNotEmpty(),
                cartStatus = getCartStatus(orderSummaryItems),
                orderSummaryItems = orderSummaryItems,
                checkoutTotal = getCheckoutTotal(orderSummaryItems),
                cashTotal = getCashTotal(orderSummaryItems)
            )
        }
    }

    fun toggleProductSelectionMode(productSelectionState: ProductSelectionState) {
        _uiState.update { currentState ->
            currentState.copy(
                productSelectionState = productSelectionState
            )
        }
    }

    /**
     * Opening the summary needs at least one row, while closing an open summary is always allowed.
     */
    fun toggleOrderSummaryVisibility() {
        _uiState.update {
            if (it.orderSummaryItems.isNotEmpty() || it.isOrderSummaryVisible) {
                it.copy(
                    isOrderSummaryVisible = !it.isOrderSummaryVisible
                )
            } else {
                it
            }
        }
    }

    /**
     * Reprices only rows whose product id matches a fetched ticket; other rows keep their price.
     * The promotion is passed explicitly to getCheckoutTotal because its default would read the
     * old promotion from the previous snapshot. The cash total does not use the promotion.
     */
    fun checkPromoCode(promotionResponse: PromotionResponse) {
        _uiState.update { currentState ->
            val updatedOrderSummary = currentState.orderSummaryItems.map { orderSummaryItem ->
                val product = currentState.fetchedTickets.firstOrNull { it.id.toIntOrNull() == orderSummaryItem.productId }
                orderSummaryItem.copy(
                    posPriceWithFee = (product?.priceForProductWithPromotion(promotionResponse) ?: orderSummaryItem.posPriceWithFee)
                )
            }
            currentState.copy(
                orderSummaryItems = updatedOrderSummary,
                ticketsProductContainers = currentState.ticketsProductContainers.map { productContainer ->
                    productContainer.copy(
                        promotionResponse = promotionResponse
                    )
                },
                vmtProductContainers = currentState.vmtProductContainers.map { productContainer ->
                    productContainer.copy(
                        promotionResponse = promotionResponse
                    )
                },
                promotionResponse = promotionResponse,
                checkoutTotal = getCheckoutTotal(updatedOrderSummary, promotionResponse),
                cashTotal = getCashTotal(updatedOrderSummary)
            )
        }
    }

    /**
     * The ticket selection state and fetched lists are kept here. The fetch that follows replaces
     * the tickets, products and ticket containers when its callback arrives.
     */
    fun resetPurchase() {
        _uiState.update { currentState ->
            currentState.copy(
                orderSummaryItems = emptyList(),
                vmtTickets = emptyList(),
                vmtProductContainers = emptyList(),
                isOrderSummaryVisible = false,
                productSelectionState = ProductSelectionState.TICKETS,
                cartStatus = CartStatus.Empty,
                promotionResponse = null,
                checkoutTotal = BigDecimal.ZERO,
                cashTotal = BigDecimal.ZERO
            )
        }

        fetchProductsFromAPI()
    }

    /**
     * Keys are product id and option id as strings. Rows sharing the same pair collapse into one
     * entry, and the last row's quantity wins.
     */
    fun getProductsToPurchase(): HashMap<Pair<String, String?>, Int> {
        return currentStateValue.orderSummaryItems.associate {
            Pair(
                it.productId.toString(),
                it.productOptionId?.toString()
            ) to it.quantity
        } as HashMap<Pair<String, String?>, Int>
    }

    /**
     * Unlike getProductsToPurchase, this builds one element per row and keeps rows that share a
     * pair.
     */
    fun getProductPurchaseArray(): List<ProductArrayElement> {
        return currentStateValue.orderSummaryItems.map {
            ProductArrayElement(
                productId = it.productId.toString(),
                quantity = it.quantity,
                productOptionId = it.productOptionId?.toString()
            )
        }
    }

    /**
     * General admission shows only the section; a seat with a row shows section, row and seat; a
     * seat without a row is labelled as a table seat.
     */
    private fun PickMySeatTicket.mapPickSeatToProduct(): Product {
        val seatLabel = when {
            is_general -> "Section: $section (general admission)"
            row != null -> "Section: $section, Row: $row, Seat: $seat"
            else -> "Table: $section, Seat: $seat"
        }
        // Id priority is a non-empty id, then the vendor ticket type id, then a composed key. For
        // example, area A, section 101, no row and seat 4 with neither id gives "A-101-null-4".
        var productId = vendor_ticket_type_id ?: "$area-$section-$row-$seat"
        // Prices, fees and scanning availability come from the fetched ticket whose id equals the
        // vendor ticket type id; with no match they stay null.
        val ticket = currentStateValue.fetchedTickets.firstOrNull { it.id == vendor_ticket_type_id }
        if (id.isNullOrEmpty().not()) {
            productId = id!!
        }
        val productName = ticket_type_name ?: ""
        val productQuantity = quantity ?: 1
        val productPrice = ticket?.price
        val priceWithFee = ticket?.priceWithFee
        val posPriceWithFee = ticket?.posPriceWithFee
        val totalFeeCharges = ticket?.totalFeeCharges
        val totalFeeChargesForPOS = ticket?.totalFeeChargesForPOS
        // The currency falls back to "USD" when the seat has none.
        val productCurrency = currency ?: "USD"
        val isAvailableForScanning = ticket?.availableForScanning
        return Product(
            productId,
            null,
            0,
            productName,
            seatLabel,
            productQuantity,
            null,
            null,
            null,
            productPrice,
            priceWithFee,
            posPriceWithFee,
            totalFeeCharges,
            totalFeeChargesForPOS,
            productCurrency,
            false,
            true,
            0,
            false,
            true,
            null,
            null,
            null,
            true,
            null,
            0,
            false,
            null,
            null,
            null,
            null,
            null,
            "Ticket",
            false,
            true,
            isAvailableForScanning
        ).apply {
            isPickMySeatProduct = true
        }.also {
            // A fresh random UUID is mixed into both identifiers, so two seats of the same type
            // still get distinct identifiers.
            val uuid = UUID.randomUUID()
            it.identifier += uuid.hashCode()
            it.contentIdentifier += uuid
        }
    }

    /**
     * A non-numeric id becomes product id 0. The price uses the promotion from the pre-update
     * snapshot.
     */
    private fun Product.toOrderSummaryItem(isProduct: Boolean, productOptionId: Int?): OrderSummaryItem {
        return OrderSummaryItem(
            productId = this.id.toIntOrNull() ?: 0,
            name = this.name,
            quantity = this.min ?: this.step ?: 1,
            posPriceWithFee = this.priceForProductWithPromotion(currentStateValue.promotionResponse),
            cashPrice = this.cashPrice,
            isProduct = isProduct,
            productOptionId = productOptionId
        )
    }

    /**
     * The count and promotion are taken from the current snapshot, which is the pre-update one
     * when this runs inside an update.
     */
    private fun Product.toProductContainer(): ProductContainer {
        val productQuantity = this.getProductQuantity(currentStateValue.orderSummaryItems)
        val promotionResponse = currentStateValue.promotionResponse
        return ProductContainer(
            product = this,
            count = productQuantity,
            promotionResponse = promotionResponse
        )
    }

    /**
     * Only the first row with this id counts, so when a product has several option rows the other
     * rows are ignored. A non-numeric id matches nothing and gives 0.
     */
    private fun Product.getProductQuantity(orderSummaryItems: List<OrderSummaryItem>): Int {
        val id = this.id.toIntOrNull()
        return orderSummaryItems.firstOrNull { it.productId == id }?.quantity ?: 0
    }

    /**
     * The sum adds unit prices without quantity or fee and is used only to choose the status. For
     * example, rows priced 0 and 5 give ReadyForCheckout. All-zero rows give FreeProducts if any
     * row is a product, otherwise FreeTickets, and no rows gives Empty.
     */
    private fun getCartStatus(orderSummaryItems: List<OrderSummaryItem>): CartStatus {
        val checkoutTotal = orderSummaryItems.map { it.posPriceWithFee }.reduceOrNull { a: BigDecimal, b: BigDecimal -> a + b } ?: BigDecimal.ZERO
        return when {
            orderSummaryItems.isNotEmpty() -> {
                when {
                    checkoutTotal > BigDecimal.ZERO -> CartStatus.ReadyForCheckout
                    orderSummaryItems.any { it.isProduct } -> CartStatus.FreeProducts
                    else -> CartStatus.FreeTickets
                }
            }
            else -> CartStatus.Empty
        }
    }

    /**
     * The total is each row's promoted price times its quantity, plus the event's POS fee once per
     * order, truncated to two decimals. For example, 3 × 3.333 = 9.999 plus fee 0 gives 9.99.
     * Reading the fee through its string form keeps its printed digits. When the cart becomes
     * empty this way the total equals the fee, whereas resetPurchase sets zero directly.
     */
    private fun getCheckoutTotal(orderSummaryItems: List<OrderSummaryItem>, promotionResponse: PromotionResponse? = currentStateValue.promotionResponse): BigDecimal {
        val posFeeTransaction = currentStateValue.event?.posTransactionFee?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
        return orderSummaryItems.fold(BigDecimal.ZERO) { acc, current ->
            val itemPosPriceWithFee = current.priceForProductWithPromotion(promotionResponse)
            val quantity = current.quantity.toBigDecimal()
            acc + (itemPosPriceWithFee * quantity)
        }.plus(posFeeTransaction).setScale(2, RoundingMode.DOWN)
    }

    /**
     * Same sum and fee as getCheckoutTotal, but it uses each row's cash price and no promotion.
     * For example, 2 rows at cash price 4.50 with fee 1 give 10.00.
     */
    private fun getCashTotal(orderSummaryItems: List<OrderSummaryItem>): BigDecimal {
        val posFeeTransaction = currentStateValue.event?.posTransactionFee?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
        return orderSummaryItems.fold(BigDecimal.ZERO) { acc, current ->
            val itemPosPriceWithFee = current.cashPrice
            val quantity = current.quantity.toBigDecimal()
            acc + (itemPosPriceWithFee * quantity)
        }.plus(posFeeTransaction).setScale(2, RoundingMode.DOWN)
    }
}
