/*
 * Loads one event's ticket types and products and shows, for each, how many items were issued and
 * redeemed. The event comes from the saved state under "Event". On construction it clears other
 * events' local data, then fetchData does three things: it watches the current user's tickets in
 * Realm, puts the event into uiState and starts a network pipeline. That pipeline combines the
 * product payload, every ticket page and a counter subject. Each emission stores the ticket types,
 * counts items in Realm and writes the resulting lists into uiState. Each ticket-page write to
 * Realm bumps the counter, so combineLatest re-runs the mapping and the counts refresh.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belrolor.scanner.eventmanager.App
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.EventTotal
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.ProductResponsePayloadV2
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObject
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObjectPagination
import com.belrolor.scanner.eventmanager.models.User
import com.belrolor.scanner.eventmanager.network.ConnectivityLiveData
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.persistence.mappers.TicketMapper
import com.belrolor.scanner.eventmanager.persistence.model.ScanTicketDTO
import com.belrolor.scanner.eventmanager.persistence.model.Ticket
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao
import com.belrolor.scanner.eventmanager.persistence.realm.TicketDao
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import io.realm.RealmResults
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EventDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Opened on first use, which happens in init through eventDao, and closed in onCleared. Every
     * query here goes through it, including those in the pipeline's map step, which runs after
     * observeOn(main thread).
     */
    private val realm: Realm by lazy { Realm.getDefaultInstance() }

    private val eventDao by lazy { EventDao(realm) }
    private val ticketDao by lazy { TicketDao(realm) }

    /**
     * Bumped after each Realm ticket write and by refreshDB, then pushed into updateSubject. For
     * example, after two page writes it is 2, and each bump makes combineLatest emit again.
     */
    private var counter = 0
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the current pipeline subscription. A new fetch removes it from compositeDisposable
     * first, which disposes it, so a refresh never leaves two pipelines writing uiState.
     */
    private var fetchDisposable: Disposable? = null
    /**
     * Kept as a field so its listener can be removed before a new query replaces it and in
     * onCleared. Holding it also keeps the async query and its listener alive.
     */
    private var ticketsResults: RealmResults<Ticket>? = null

    private val _uiState = MutableStateFlow(EventDetailsUIState())
    val uiState: StateFlow<EventDetailsUIState> = _uiState.asStateFlow()

    /**
     * Starts with the counter's value, 0, so combineLatest already has a third value and can emit
     * as soon as products and tickets arrive.
     */
    private val updateSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(counter)
    val connectivityLiveData: ConnectivityLiveData = ConnectivityLiveData(application = App.application)
    /**
     * Set true when a fetch starts and again for each further ticket page, and set false on
     * success or error.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Other events' data is cleared before fetching, so the listener and counts start from a store
     * that holds only this event's data.
     */
    init {
        deleteLocalDataFromOtherEvents()
        fetchData()
    }


    /**
     * Does nothing if no "Event" is in the saved state. Otherwise it clears Realm data and
     * per-user settings for every other event. This event's last updated tickets time is read
     * before the wipe and written back afterwards.
     */
    private fun deleteLocalDataFromOtherEvents() {
        savedStateHandle.get<Event>("Event")?.let { event ->
            eventDao.clearDataFromOtherEvents(event.id)
            // Preserve this event's last updated tickets time across the wipe
            val lastUpdatedTicketsTime = SettingsKeysManager.getLastUpdatedTicketsTime(event.id)
            SettingsKeysManager.wipeOtherEventsForCurrentUser(event.id)
            SettingsKeysManager.updateLastUpdatedTicketsTime(event.id, lastUpdatedTicketsTime)
        }
    }

    /**
     * Does nothing without an "Event". The event goes into uiState before the API call because the
     * mapping reads uiState.value.event. init passes false; refresh passes true.
     */
    private fun fetchData(shouldForceRefresh: Boolean = false) {
        savedStateHandle.get<Event>("Event")?.let { event ->
            setRealmTicketsListener(event.id)
            updateEvent(event)
            fetchDataFromAPI(event.id, shouldForceRefresh = shouldForceRefresh)
        }
    }

    private fun updateEvent(event: Event) {
        _uiState.update { it.copy(event = event) }
    }

    /**
     * combineLatest emits nothing until all three sources have emitted once. So a null products
     * response, which completes without a value, produces no UI update. The ticket source emits
     * only once, after all pages. Later emissions come from updateSubject and re-run the map with
     * the same payload and ticket data.
     */
    private fun fetchDataFromAPI(eventId: Int, shouldForceRefresh: Boolean) {
        loadingLiveData.value = true

        val eventProductsObservable = getEventProductsObservable(eventId)
        val eventTicketsObservable = getEventTickets(eventId, shouldForceRefresh)

        val eventDetailsObservable = updateSubject

        val eventDataObservable = Observable.combineLatest(
            eventProductsObservable,
            eventTicketsObservable,
            eventDetailsObservable
        ) { first, second, third ->
            Triple(first, second, third)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map {
                val startTime = System.currentTimeMillis()
                println("Measure enter fetch data from api map data ${it.third}: $startTime")
                // These are the ticket types listed in the products response, not individual
                // issued tickets.
                val ticketsItems = it.first.tickets

                // The types are written before mapping, and the mapping then reads each type's
                // availability from ticketDao.
                insertTicketsToScanDB(ticketsItems)

                Thread.sleep(500L)

                // Both lists query Realm for their counts, so each counter bump re-counts without
                // any network call.
                val ticketList = mapTicketsToInfoList(ticketsItems, eventId)
                val productList = mapProductsToInfoList(it.first.products, eventId)

                Triple(it.first, ticketList, productList)
            }

        // remove disposes the old subscription, so a refreshed pipeline replaces the previous one
        // instead of running beside it.
        fetchDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(
            eventDataObservable.subscribe({
                _uiState.update { state ->
                    loadingLiveData.value = false
                    // The first positional argument gets the payload's tickets and products joined
                    // into one list. Both sections are re-expanded on every emission.
                    // allTicketCount keeps the value set by the Realm listener.
                    state.copy(
                        it.first.tickets + it.first.products,
                        ticketList = it.second,
                        productList = it.third,
                        areTicketsExpanded = true,
                        areProductsExpanded = true,
                        allTicketCount = state.allTicketCount
                    )
                }
            }, { error ->
                Timber.e(error, "Error when subscribing to data")
                loadingLiveData.value = false
            }).also { fetchDisposable = it }
        )
    }

    /**
     * Watches this event's tickets that were fetched by the user stored at call time. Old
     * listeners are removed first so counts are not updated twice. The listener fires when the
     * async query first completes and on every later change.
     */
    private fun setRealmTicketsListener(eventId: Int) {
        val user = SettingsKeys.UserResponse.get() as? User
        ticketsResults?.removeAllChangeListeners()
        ticketsResults = realm.where(Ticket::class.java).equalTo("eventId", eventId)
            .and().isNotNull("fetchedByUserId")
            .and().equalTo("fetchedByUserId", user?.id)
            .findAllAsync().apply {
                addChangeListener { data ->
                    updateTicketsCount(eventId, data.size)
                }
            }
    }

    /**
     * Re-counts the lists already in uiState without refetching. Rows with id 0 are the "All" rows
     * and use the aggregate counts; other rows are counted by their type id. allTicketCount
     * becomes the listener's result size.
     */
    private fun updateTicketsCount(eventId: Int, size: Int) {
        _uiState.update { state ->
            state.copy(
                allTicketCount = size,
                ticketList = state.ticketList.map { ticketInfo ->
                    ticketInfo.copy(
                        productsRedeemed = if (ticketInfo.id == 0)
                            getAllItemsRedeemCount(eventId, false)
                        else
                            getRedeemedItemsCount(
                                eventId = eventId,
                                productId = ticketInfo.id,
                                productOptionId = ticketInfo.optionId
                            ),
                        productsIssued = if (ticketInfo.id == 0)
                            getAllItemsCount(eventId, false)
                        else
                            getSoldItemsCount(
                                eventId = eventId,
                                productId = ticketInfo.id,
                                productOptionId = ticketInfo.optionId
                            )
                    )
                },
                productList = state.productList.map { ticketInfo ->
                    ticketInfo.copy(
                        productsRedeemed = if (ticketInfo.id == 0)
                            getAllItemsRedeemCount(eventId, true)
                        else
                            getRedeemedItemsCount(
                                eventId = eventId,
                                productId = ticketInfo.id,
                                productOptionId = ticketInfo.optionId
                            ),
                        productsIssued = if (ticketInfo.id == 0)
                            getAllItemsCount(eventId, true)
                        else
                            getSoldItemsCount(
                                eventId = eventId,
                                productId = ticketInfo.id,
                                productOptionId = ticketInfo.optionId
                            )
                    )
                }
            )
        }
    }

    /**
     * Emits the totals once and completes, or completes without a value when the response is null.
     */
    private fun getEventTotalsObservable(eventId: Int): Observable<EventTotal> {
        return Observable.create { emitter ->
            Service.shared.getEventTotals(eventId = eventId) { eventTotal, _ ->
                if (eventTotal != null) {
                    emitter.onNext(eventTotal)
                    emitter.onComplete()
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Emits the products payload once and completes. A null response completes without a value, so
     * combineLatest never emits.
     */
    private fun getEventProductsObservable(eventId: Int): Observable<ProductResponsePayloadV2> {
        return Observable.create { emitter ->
            Service.shared.getEventProductsV2(eventId = eventId) { productList, _ ->
                if (productList != null) {
                    emitter.onNext(productList)
                    emitter.onComplete()
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Fetches pages strictly one after another. The processor starts at (1, shouldForceRefresh),
     * and concatMap waits for each page before requesting the next. With totalPages = 3, pages 1,
     * 2 and 3 load; after page 3, currentPage equals totalPages and the processor completes.
     * toList then emits all three pages at once. Pages after the first are always requested with
     * force refresh true.
     */
    private fun getEventTickets(
        eventId: Int,
        shouldForceRefresh: Boolean
    ): Observable<UpdatedTicketsObject> {
        val behaviorProcessor = BehaviorProcessor.createDefault(1 to shouldForceRefresh)
        val flowable = behaviorProcessor.toObservable()
            .concatMap { getTicketPageObservable(eventId, it.first, shouldForceRefresh = it.second) }
            .doOnNext {
                if (it.paginationMetadata.currentPage < it.paginationMetadata.totalPages) {
                    loadingLiveData.value = true

                    behaviorProcessor.onNext((it.paginationMetadata.currentPage + 1) to true)
                    Timber.d((it.paginationMetadata.currentPage + 1).toString())
                } else
                    behaviorProcessor.onComplete()
            }
            .toList()
            .toObservable()
            .map {
                // The first page's server fetch time stands for the whole merged result.
                val fetchedDataOnServerAt = it.first().fetchedDataOnServerAt

                // Concatenates the updated tickets of every page in page order.
                val allTickets = it.map { updatedTicketsObjectPagination ->
                    updatedTicketsObjectPagination.updatedTickets
                }.flatten()

                UpdatedTicketsObject(fetchedDataOnServerAt, allTickets)
            }
            .doOnError {
                // Any page failure wipes this event's tickets and resets uiState before the error
                // reaches the subscriber.
                deleteData(eventId)
                Timber.e(it, "Error when fetching paginated data")
                loadingLiveData.value = false
            }
        return flowable
    }

    /**
     * Each page is written to Realm inside the network callback before it is emitted, so listeners
     * and counts see it even before all pages finish. If the Realm is already closed, the callback
     * returns without emitting. A null page clears the event's data and signals an error.
     */
    private fun getTicketPageObservable(
        eventId: Int,
        page: Int,
        shouldForceRefresh: Boolean
    ): Observable<UpdatedTicketsObjectPagination> {
        return Observable.create { emitter ->
            Service.shared.getUpdatedTicketsPage(
                eventId = eventId,
                page = page,
                shouldForceRefresh = shouldForceRefresh
            ) { updatedTicketsObject, _ ->
                if (realm.isClosed) return@getUpdatedTicketsPage
                if (updatedTicketsObject != null) {
                    updateTicketsInDatabase(
                        eventId,
                        UpdatedTicketsObject(
                            updatedTicketsObject.fetchedDataOnServerAt,
                            updatedTicketsObject.updatedTickets
                        )
                    )

                    emitter.onNext(updatedTicketsObject)
                } else {
                    deleteData(eventId)
                    emitter.onError(Throwable())
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Sets the stored last-updated time to 0, removes this event's tickets from Realm and replaces
     * the whole uiState with defaults, which also drops the event.
     */
    private fun deleteData(eventId: Int) {
        SettingsKeysManager.updateLastUpdatedTicketsTime(eventId, 0)
        eventDao.clearTickets(eventId)

        _uiState.update {
            EventDetailsUIState()
        }
    }

    /**
     * Empty pages change nothing, including the stored time. Each ticket is tagged with the event
     * id and the current user's id so the listener query in setRealmTicketsListener matches it.
     * After the write, the callback bumps the counter so the combined pipeline recomputes its
     * counts.
     */
    private fun updateTicketsInDatabase(eventId: Int, tickets: UpdatedTicketsObject) {
        val newTickets = tickets.updatedTickets
        if (newTickets.isNotEmpty()) {
            val fetchedAt = tickets.fetchedDataOnServerAt
            SettingsKeysManager.updateLastUpdatedTicketsTime(eventId, fetchedAt)

            for (ticket in newTickets) {
                ticket.apply {
                    this.eventId = eventId
                    this.fetchedByUserId = (SettingsKeys.UserResponse.get() as? User)?.id
                }
            }
            eventDao.addEventTickets(
                TicketMapper.mapList(
                    newTickets
                )
            ) {
                counter += 1
                updateSubject.onNext(counter)
            }
        }
    }

    /**
     * isAvailableForScanning and eventDateAndTime read the event from uiState, which fetchData sets before the
     * API call.
     */
    private fun mapTicketsToInfoList(tickets: List<Product>, eventId: Int): List<ProductInfo> {
        // Archived items and unpriced tickets are dropped before mapping.
        val mappedContent = filterOutUnavailableItems(tickets)
            .map {
                // Per-type counts use the item's own eventPageId, while availability uses the
                // event held in uiState.
                ProductInfo(
                    name = it.name,
                    id = it.id.toInt(),
                    optionId = null,
                    productsRedeemed = getRedeemedItemsCount(
                        eventId = it.eventPageId,
                        productId = it.id.toInt()
                    ),
                    productsIssued = getSoldItemsCount(
                        eventId = it.eventPageId,
                        productId = it.id.toInt()
                    ),
                    position = it.position,
                    isProduct = false,
                    isAvailableForScanning = ticketDao.isAvailableForScanning(
                        it.id.toInt(),
                        eventId = uiState.value.event?.id ?: 0
                    )

                ).apply {
                    eventDateAndTime = uiState.value.event?.eventStart
                }
            }.toMutableList()

        // The id 0 row is the one updateTicketsCount treats as the aggregate. It counts as
        // available only if every listed type is available.
        if (mappedContent.isNotEmpty()) {
            // Add All Items at the beginning to get the grand total
            mappedContent.add(
                0,
                ProductInfo(
                    name = "All Tickets",
                    id = 0,
                    optionId = 0,
                    productsRedeemed = getAllItemsRedeemCount(eventId, isProduct = false),
                    productsIssued = getAllItemsCount(eventId, isProduct = false),
                    position = -1,
                    isProduct = false,
                    isAvailableForScanning = mappedContent.all { it.isAvailableForScanning },
                )
            )
        }
        // The aggregate row's position of -1 keeps it first after sorting. For example, positions
        // 3 and 1 become the order -1, 1, 3.
        return mappedContent.sortedBy { it.position }
    }

    /**
     * Same shape as mapTicketsToInfoList, but products are never marked available for scanning and
     * the aggregate counts use the product type "Product".
     */
    private fun mapProductsToInfoList(products: List<Product>, eventId: Int): List<ProductInfo> {
        val mappedContent = filterOutUnavailableItems(products)
            .map {
                ProductInfo(
                    name = it.name,
                    id = it.id.toInt(),
                    optionId = null,
                    productsRedeemed = getRedeemedItemsCount(
                        eventId = it.eventPageId,
                        productId = it.id.toInt()
                    ),
                    productsIssued = getSoldItemsCount(
                        eventId = it.eventPageId,
                        productId = it.id.toInt()
                    ),
                    position = it.position,
                    isProduct = true,
                    isAvailableForScanning = false
                )
            }.toMutableList()

        if (mappedContent.isNotEmpty()) {
            // Add All Items at the beginning to get the grand total
            mappedContent.add(
                0,
                ProductInfo(
                    name = "All Products",
                    id = 0,
                    optionId = 0,
                    productsRedeemed = getAllItemsRedeemCount(eventId, isProduct = true),
                    productsIssued = getAllItemsCount(eventId, isProduct = true),
                    position = -1,
                    isProduct = true,
                    isAvailableForScanning = false,
                )
            )
        }
        return mappedContent.sortedBy { it.position }
    }

    /**
     * Counts this event's non-deactivated tickets of one type, whether or not they are redeemed.
     */
    private fun getSoldItemsCount(eventId: Int, productId: Int, productOptionId: Int? = null) =
        realm.where(Ticket::class.java)
            .equalTo("eventId", eventId)
            .equalTo("ticketTypeId", productId)
            .equalTo("deactivated", false)
            .findAll().size

    /**
     * Counts the same tickets as getSoldItemsCount, limited to those with a check-in time, which
     * is what marks them redeemed.
     */
    private fun getRedeemedItemsCount(eventId: Int, productId: Int, productOptionId: Int? = null) =
        realm.where(Ticket::class.java)
            .equalTo("eventId", eventId)
            .equalTo("ticketTypeId", productId)
            .isNotNull("checkedInAt")
            .equalTo("deactivated", false)
            .findAll().size

    /**
     * Matches on the productType strings "Product" or "Ticket". For tickets, it also keeps only
     * those ticketDao reports as available for scanning. For example, 10 ticket rows of which 2
     * are unavailable count as 8. Products are never filtered this way.
     */
    private fun getAllItemsCount(eventId: Int, isProduct: Boolean) =
        realm.where(Ticket::class.java)
            .equalTo("eventId", eventId)
            .equalTo("productType", if (isProduct) "Product" else "Ticket")
            .equalTo("deactivated", false)
            .findAll().filter {
                (isProduct || ticketDao.isAvailableForScanning(it))
            }.size

    /**
     * Same selection as getAllItemsCount, limited to checked-in items, so the "All" redeemed
     * figure never includes rows excluded from the "All" issued figure.
     */
    private fun getAllItemsRedeemCount(eventId: Int, isProduct: Boolean) =
        realm.where(Ticket::class.java)
            .equalTo("eventId", eventId)
            .equalTo("productType", if (isProduct) "Product" else "Ticket")
            .equalTo("deactivated", false)
            .isNotNull("checkedInAt")
            .findAll().filter {
                (isProduct || ticketDao.isAvailableForScanning(it))
            }.size

    /**
     * Keeps one entry per id. A non-numeric id becomes a null ticketTypeId, and a missing
     * availability flag defaults to true. The event id is read from uiState.
     */
    private fun insertTicketsToScanDB(tickets: List<Product>) {
        val scanTicketsDTO = tickets.distinctBy { it.id }.map {
            ScanTicketDTO(
                ticketTypeId = it.id.toIntOrNull(),
                ticketType = it.name,
                eventId = uiState.value.event?.id,
                availableForScanning = it.availableForScanning ?: true
            )
        }
        ticketDao.addTickets(*scanTicketsDTO.toTypedArray())
    }

    /**
     * Re-registers the Realm listener and starts a new pipeline with every ticket page
     * force-refreshed.
     */
    fun refresh() {
        fetchData(shouldForceRefresh = true)
    }

    /**
     * Re-counts from Realm using the last fetched payload, with no network call.
     */
    fun refreshDB() {
        counter += 1
        updateSubject.onNext(counter)
    }

    fun updateTicketListVisibility() {
        _uiState.update {
            it.copy(
                areTicketsExpanded = !it.areTicketsExpanded
            )
        }
    }

    fun updateProductListVisibility() {
        _uiState.update {
            it.copy(
                areProductsExpanded = !it.areProductsExpanded
            )
        }
    }

    /**
     * Rebuilds the listener query, which re-reads the current user.
     */
    fun refreshRealmTicketListener() {
        savedStateHandle.get<Event>("Event")?.let {
            setRealmTicketsListener(it.id)
        }
    }

    /**
     * Subscriptions are cleared and listeners removed before the Realm closes, so no callback
     * touches it afterwards. Page callbacks that arrive later see realm.isClosed and return.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        ticketsResults?.removeAllChangeListeners()
        realm.close()
    }

    /**
     * Keeps items that are not archived and either have a price or are products. For example, an
     * unpriced ticket is dropped, while an unpriced product is kept.
     */
    private fun filterOutUnavailableItems(filterOutUnavailableItems: List<Product>) =
        filterOutUnavailableItems.filter { it.archivedAt == null && (it.price != null || it.isProduct) }
}
