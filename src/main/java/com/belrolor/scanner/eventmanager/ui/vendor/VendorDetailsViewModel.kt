/*
 * Loads the event passed in through SavedStateHandle, refreshes its tickets and offline scanning
 * data from the server into Realm, and publishes the scanned tickets through a StateFlow.
 * fetchData starts two independent loads. The first is an RxJava chain that walks the
 * updated-ticket pages one by one, merges them and writes them through EventDao. The second is a
 * coroutine that walks the offline-scanning pages, fills in notes from pending OfflineScanDTO
 * records, saves each page through BibBadgeScanDao and then queries Realm to refresh the UI state.
 * One lazily opened Realm backs both DAOs and the direct queries, and onCleared closes it after
 * clearing the Rx subscriptions.
 */
package com.belrolor.scanner.eventmanager.ui.vendor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrolor.scanner.eventmanager.App
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.PaginationMetadata
import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObject
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObjectPagination
import com.belrolor.scanner.eventmanager.network.ConnectivityLiveData
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.persistence.mappers.TicketMapper
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanDTO
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO
import com.belrolor.scanner.eventmanager.persistence.model.OfflineScanDTO
import com.belrolor.scanner.eventmanager.persistence.realm.BibBadgeScanDao
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.realm.Realm

import java.time.Instant

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class VendorDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val connectivityLiveData: ConnectivityLiveData
    /**
     * Changed only through update with copy, so each change keeps the fields it does not touch.
     */
    private val _uiState = MutableStateFlow(VendorDetailsUIState())
    val uiState: StateFlow<VendorDetailsUIState> = _uiState.asStateFlow()

    /**
     * Shared by eventDao, bibBadgeScanDao and the direct queries in fetchDataForOfflineScanning
     * and displayData, so all of them read and write the same Realm.
     */
    private val realm: Realm by lazy { Realm.getDefaultInstance() }
    private val eventDao: EventDao by lazy { EventDao(realm) }
    private val bibBadgeScanDao: BibBadgeScanDao by lazy { BibBadgeScanDao(realm) }

    /**
     * Holds the ticket subscription from fetchData so that onCleared can dispose of it.
     */
    private val disposables = CompositeDisposable()

    private val savedStateHandle: SavedStateHandle

    init {
        this.savedStateHandle = savedStateHandle
        connectivityLiveData = ConnectivityLiveData(App.application)
    }

    /**
     * Does nothing if no Event is stored under the "Event" key. An error in the ticket chain
     * reaches the empty handler, so nothing is written to the database.
     */
    fun fetchData() {
        savedStateHandle.get<Event>("Event")?.let { event ->
            updateEvent(event)
            val observableEventTickets = getEventTickets(event.id, true)
            disposables.add(observableEventTickets.subscribe(
                { tickets -> updateTicketsInDatabase(event.id, tickets) },
                { }
            ))
            // Starts at page 0, while the ticket chain starts at page 1. The two loads run at the
            // same time.
            fetchDataForOfflineScanning(event.id, 0)
        }
    }

    private fun updateEvent(event: Event) {
        _uiState.update { it.copy(event = event) }
    }

    /**
     * Subscriptions are cleared before the Realm is closed, because the ticket callback writes
     * through eventDao, which uses that Realm.
     */
    override fun onCleared() {
        disposables.clear()
        realm.close()
        super.onCleared()
    }

    /**
     * Handles one page per call, and saves that page before it requests the next. For example, if
     * each response reports the page it was asked for and totalPages is 3, pages 0, 1, 2 and 3 are
     * loaded, and only after page 3 are the timestamp and the display updated.
     */
    private fun fetchDataForOfflineScanning(eventId: Int, pageId: Int) {
        viewModelScope.launch {
            val result = Service.shared.fetchOfflineScanningData(eventId, pageId)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    // The notes on each scan come first from the first OfflineScanDTO found for
                    // the ticket, and otherwise from the server. A badge scan takes those notes
                    // only when that record's code is null, and a bib scan only when its code is
                    // not null. For example, if the first record has code "A1", the badge scan
                    // keeps the server notes and the bib scan gets the record's notes.
                    val bibBadgeScans = data.updatedTickets.map { ticket ->
                        BibBadgeScanTicketDTO(
                            ticketId = ticket.id,
                            createdAt = ticket.createdAt,
                            updatedAt = ticket.updatedAt,
                            eventId = ticket.eventId,
                            ticketHolder = ticket.ticketHolder,
                            email = ticket.email ?: "",
                            ticketTypeId = ticket.ticketTypeId,
                            barcode = ticket.barcode ?: "",
                            ticketType = ticket.ticketType,
                            bibCodeNumber = ticket.bibCodeNumber,
                            // Badge notes come from a pending offline scan without a code
                            badgeScanDTO = ticket.badgeScan?.let { badgeScan ->
                                BibBadgeScanDTO(
                                    eventId = ticket.eventId?.toString() ?: "",
                                    ticketId = ticket.id,
                                    code = null,
                                    notes = realm.where(OfflineScanDTO::class.java)
                                        .equalTo("ticketId", ticket.id)
                                        .findFirst()?.takeIf { it.code == null }?.notes ?: badgeScan.notes
                                )
                            },
                            // Bib notes come from a pending offline scan with a code
                            bibScanDTO = ticket.bibScan?.let { bibScan ->
                                BibBadgeScanDTO(
                                    eventId = ticket.eventId?.toString() ?: "",
                                    ticketId = ticket.id,
                                    code = ticket.bibCodeNumber ?: "",
                                    notes = realm.where(OfflineScanDTO::class.java)
                                        .equalTo("ticketId", ticket.id)
                                        .findFirst()?.takeIf { it.code != null }?.notes ?: bibScan.notes
                                )
                            }
                        )
                    }
                    // Stored before the next page is requested, so earlier pages stay saved even
                    // if a later page fails.
                    bibBadgeScanDao.addTickets(bibBadgeScans)
                    if (data.paginationMetadata.currentPage < data.paginationMetadata.totalPages) {
                        fetchDataForOfflineScanning(eventId, data.paginationMetadata.currentPage + 1)
                    } else {
                        SettingsKeysManager.updateOfflineScanningDataLastUpdateTime(
                            eventId,
                            Instant.now().epochSecond.toInt()
                        )
                        displayData()
                    }
                }
                is ApiResult.Error -> {
                    // On error the last update time is left as it was, and the data already stored
                    // in Realm is still shown.
                    println(result.errorMessage)
                    displayData()
                }
            }
        }
    }

    fun updateSearchQuery(newText: String?) {
        _uiState.update { it.copy(searchTerm = newText ?: "") }
    }

    /**
     * Pages are driven by the processor, which starts at 1. concatMap fetches one page at a time,
     * and doOnNext either feeds the next page number or completes the processor. toList waits for
     * that completion, so nothing reaches the subscriber until the last page has arrived. For
     * example, with totalPages 2: page 1 arrives, 2 is pushed, page 2 arrives, 2 < 2 is false, and
     * the list holds two pages.
     */
    private fun getEventTickets(
        id: Int,
        shouldForceRefresh: Boolean
    ): Observable<UpdatedTicketsObject> {
        // Emits page numbers one after another until the last page has been loaded
        val pageProcessor = BehaviorProcessor.createDefault(1)
        val pages = pageProcessor.toObservable()
        return pages
            .concatMap { page: Int ->
                getTicketPageObservable(
                    id,
                    page,
                    shouldForceRefresh
                )
            }
            .doOnNext { paginationData ->
                val metadata = paginationData.paginationMetadata
                val page = metadata.currentPage
                if (page < metadata.totalPages) {
                    pageProcessor.onNext(metadata.currentPage + 1)
                    Timber.d((metadata.currentPage + 1).toString())
                } else {
                    pageProcessor.onComplete()
                }
            }
            .toList()
            .toObservable()
            .map { list ->
                val aggregatedTickets = mutableListOf<Ticket>()
                for (d in list) {
                    aggregatedTickets.addAll(d.updatedTickets)
                }
                UpdatedTicketsObject(
                    fetchedDataOnServerAt = list.first().fetchedDataOnServerAt,
                    updatedTickets = aggregatedTickets
                )
            }
            .doOnError { Timber.e(it) }
    }

    private fun getTicketPageObservable(
        id: Int,
        page: Int,
        shouldForceRefresh: Boolean
    ): Observable<UpdatedTicketsObjectPagination> {
        // Turns the callback into an Observable that emits one value and completes, which lets
        // concatMap go on to the next page.
        return Observable.create { emitter ->
            Service.shared.getUpdatedTicketsPage(
                id, page, shouldForceRefresh
            ) { updatedPage: UpdatedTicketsObjectPagination?, status: Status ->
                updatedPage?.let { u ->
                    emitter.onNext(u)
                } ?: run {
                    // A null page is replaced by one with no tickets that reuses the stored last
                    // update time, so the chain still gets a value for that page.
                    emitter.onNext(
                        UpdatedTicketsObjectPagination(
                            fetchedDataOnServerAt = SettingsKeysManager.getLastUpdatedTicketsTime(
                                id
                            ),
                            updatedTickets = listOf(),
                            paginationMetadata = PaginationMetadata(page, 0, 0)
                        )
                    )
                }

                emitter.onComplete()
            }
        }
    }

    /**
     * When there are no tickets, this does nothing at all, so the last update time is not moved
     * forward.
     */
    private fun updateTicketsInDatabase(id: Int, tickets: UpdatedTicketsObject) {
        if (tickets.updatedTickets.isNotEmpty()) {
            SettingsKeysManager.updateLastUpdatedTicketsTime(
                id,
                tickets.fetchedDataOnServerAt
            )
            for (ticket in tickets.updatedTickets) {
                // Each ticket's eventId is overwritten with the event being fetched before
                // mapping, whatever value the server sent.
                ticket.eventId = id
            }
            eventDao.addEventTickets(TicketMapper.mapList(tickets.updatedTickets)) {

            }
        }
    }

    private fun displayData() {
        _uiState.update {
            // Selects the tickets of the current event that have a badge scan, a bib scan or both.
            // The count shown is the size of the same list.
            val scannedTickets = realm.where(BibBadgeScanTicketDTO::class.java)
                .equalTo("eventId", it.event?.id)
                .beginGroup()
                .isNotNull("badgeScanDTO")
                .or()
                .isNotNull("bibScanDTO")
                .endGroup()
                .findAll()
                .toList()

            it.copy(
                scannedBadgesCount = scannedTickets.size,
                badgeList = scannedTickets
            )

        }
    }
}
