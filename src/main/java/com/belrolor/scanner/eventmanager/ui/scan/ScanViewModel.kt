/*
 * Drives the scanner screen: codes pushed into scanCodeFlow are collected in init and routed by
 * the current ScanState to a ticket, bib, badge or bib-assign lookup, whose outcome is written
 * into one ScanActivityUIState flow. The gate isExistingScanInProgress lets only the first code
 * through until resetScanState, resetBibAssign or openBibAssignScan reopens it, so the screen must
 * call one of them after each result. One lazily opened default Realm serves the three DAOs and
 * the direct queries, and onCleared closes it. When the saved state holds an Event, refresh pulls
 * changed tickets into Realm every ten seconds and recomputes the counts.
 */
package com.belrolor.scanner.eventmanager.ui.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrolor.scanner.eventmanager.App
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.AssignBibResponse
import com.belrolor.scanner.eventmanager.models.BadgePrintTemplate
import com.belrolor.scanner.eventmanager.models.BibResponse
import com.belrolor.scanner.eventmanager.models.BibResponseModel
import com.belrolor.scanner.eventmanager.models.CreateSignatureBody
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Signature
import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObject
import com.belrolor.scanner.eventmanager.models.mapper.TicketMapper as ModelTicketMapper
import com.belrolor.scanner.eventmanager.network.ConnectivityLiveData
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.persistence.mappers.TicketMapper
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO
import com.belrolor.scanner.eventmanager.persistence.model.Ticket as RealmTicket
import com.belrolor.scanner.eventmanager.persistence.realm.BibBadgeScanDao
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao
import com.belrolor.scanner.eventmanager.persistence.realm.TicketDao
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import dagger.hilt.android.lifecycle.HiltViewModel
import io.realm.Realm
import io.realm.RealmList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@HiltViewModel
class ScanViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Only createScanBadge reads its value, and there an explicit false sends the badge scan to
     * local storage.
     */
    val connectivityLiveData = ConnectivityLiveData(App.application)
    /**
     * Set to true when a ticket sync starts and to false once its response is handled.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Opened on first use and shared by the three DAOs and the direct queries below; after
     * onCleared closes it, the sync callback stops touching it.
     */
    val realm: Realm by lazy { Realm.getDefaultInstance() }
    private val eventDao by lazy { EventDao(realm) }
    private val ticketDao by lazy { TicketDao(realm) }
    private val bibBadgeScanDao by lazy { BibBadgeScanDao(realm) }
    /**
     * One-shot gate for processScannedCode: set when a code is dispatched and cleared only by
     * resetScanState, resetBibAssign and openBibAssignScan.
     */
    private var isExistingScanInProgress: Boolean = false
    /**
     * At most one sync is pending, because each refresh call cancels the previous Timer before it
     * creates a new one.
     */
    private var timer: Timer? = null

    private val _uiState = MutableStateFlow(ScanActivityUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the latest code. StateFlow skips a value equal to the current one, so the same barcode
     * read twice in a row is processed once. processScannedCode ignores the initial empty string.
     */
    private val scanCodeFlow = MutableStateFlow("")

    /**
     * Without an Event in the saved state, no sync starts and scanState stays null, so every
     * scanned code falls into the no-handler branch.
     */
    init {
        savedStateHandle.get<Event>("Event")?.also { event ->
            refresh()
            // The counts use the passed event because uiState does not yet hold it at this point.
            _uiState.update {
                it.copy(
                    scanState = savedStateHandle["ScanState"],
                    event = event,
                    ticket = savedStateHandle["Ticket"],
                    scannedTicketsCount = getScannedTicketsCount(event),
                    allTicketsCount = getAllTicketsCount(event)
                )
            }

        }

        // Collection lasts as long as viewModelScope. Handlers that launch coroutines return
        // before their result arrives, so the next code can be read while a lookup is still
        // running.
        viewModelScope.launch {
            scanCodeFlow
                .collect { code ->
                    Timber.d("Processing $code at ${System.currentTimeMillis()}")
                    processScannedCode(code)
                }
        }
    }

    /**
     * A response still in flight sees realm.isClosed in refresh and returns early. Cancelling the
     * timer drops any scheduled sync.
     */
    override fun onCleared() {
        super.onCleared()
        realm.close()
        timer?.cancel()
        timer = null
    }

    /**
     * Each call restarts the ten-second polling cycle, so calling it from assignBib syncs at once
     * instead of adding a second loop.
     */
    fun refresh() {
        timer?.cancel()
        timer = null
        timer = Timer()

        // Only tickets changed since the time stored for this event are requested. The stored time
        // then moves to the server's fetchedDataOnServerAt, so the next poll continues from there.
        savedStateHandle.get<Event>("Event")?.also { event ->
            loadingLiveData.postValue(true)
            Service.shared.getUpdatedTickets(
                eventId = event.id,
                afterDate = SettingsKeysManager.getLastUpdatedTicketsTime(event.id)
            ) { ticketsObject: UpdatedTicketsObject?, _ ->
                if (realm.isClosed) return@getUpdatedTickets
                Timber.d("$ticketsObject")
                ticketsObject?.also {
                    SettingsKeysManager.updateLastUpdatedTicketsTime(event.id, it.fetchedDataOnServerAt)
                }
                // Each ticket gets the event's id before it is saved, because the count queries
                // filter Realm tickets by eventId.
                if (ticketsObject != null && ticketsObject.updatedTickets.isNotEmpty()) {
                    for (ticket in ticketsObject.updatedTickets) {
                        ticket.eventId = event.id
                    }
                    Timber.d(ticketsObject.updatedTickets.toString())
                    eventDao.addEventTickets(TicketMapper.mapList(ticketsObject.updatedTickets)) {
                        _uiState.update {
                            it.copy(
                                scannedTicketsCount = getScannedTicketsCount(event),
                                allTicketsCount = getAllTicketsCount(event)
                            )
                        }
                    }
                }
                // The next poll is scheduled even when nothing changed or the response was null,
                // so polling continues until onCleared or another refresh cancels the timer.
                loadingLiveData.postValue(false)
                // Sync tickets again after 10 seconds
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        refresh()
                    }
                }, 10000L)
            }
        }

    }


    /**
     * Builds a fresh state instead of copying, so ticket, badge, bib, results and flags return to
     * their defaults; only scanState, event, the counts and isScanIn carry over. WAIVER_SIGNED
     * always becomes PRODUCTS_SCANNING, whatever the argument; in any other mode a null argument
     * keeps the current mode.
     */
    fun resetScanState(scanState: ScanState? = null) {
        isExistingScanInProgress = false
        // Clearing the code lets the same barcode be processed again after a reset, since
        // the StateFlow drops a repeat of the previous value.
        scanCodeFlow.value = ""
        _uiState.update {
            ScanActivityUIState(
                scanState = if (it.scanState == ScanState.WAIVER_SIGNED) {
                    ScanState.PRODUCTS_SCANNING
                } else {
                    scanState ?: it.scanState
                },
                event = it.event,
                scannedTicketsCount = getScannedTicketsCount(),
                allTicketsCount = it.allTicketsCount,
                isScanIn = it.isScanIn
            )
        }
    }

    /**
     * Keeps scanState, event, ticket and bib so the same ticket can take another bib code;
     * everything else, including isScanIn and both counts, returns to its default.
     */
    fun resetBibAssign() {
        isExistingScanInProgress = false
        _uiState.update {
            ScanActivityUIState(
                scanState = it.scanState,
                event = it.event,
                ticket = it.ticket,
                bib = it.bib
            )
        }
    }

    /**
     * Reopens the gate and switches to BIB_ASSIGNING but keeps the scanned ticket, whose id
     * assignBib sends.
     */
    fun openBibAssignScan() {
        isExistingScanInProgress = false
        _uiState.update { it.copy(scanState = ScanState.BIB_ASSIGNING, isScanFinished = false) }
    }

    fun emitScannedCode(code: String) {
        scanCodeFlow.value = code
    }

    private fun processScannedCode(code: String) {
        if (code.isEmpty()) {
            return
        }
        // The gate closes even when the state has no handler, so such a scan also needs a reset
        // before the next one is read. A lookup that finds nothing finishes as a not-found result.
        if (!isExistingScanInProgress) {
            isExistingScanInProgress = true
            // Routing uses the mode at the moment the code is read; BIB_ASSIGNING and
            // BIB_ASSIGN_ONLY share one handler.
            when (uiState.value.scanState) {
                ScanState.PRODUCTS_SCANNING -> processTicketAndProductScan(code)
                ScanState.BIB_SCANNING -> checkBibCode(code)
                ScanState.BADGE_SCANNING -> checkBibBadgeCode(code)
                ScanState.BIB_ASSIGNING, ScanState.BIB_ASSIGN_ONLY -> assignBib(code)
                else -> {}
            }
        }
    }

    /**
     * Skips the scan gate: it sets BIB_DETAILS and looks the code up directly, so it works even
     * while an earlier scan keeps the gate closed.
     */
    fun fetchBibDetails(code: String?) {
        code ?: return
        _uiState.update { it.copy(scanState = ScanState.BIB_DETAILS) }
        checkBibCode(code)
    }

    /**
     * Only a ticket of the current event is passed to the DAO together with isScanIn. Afterwards
     * only the scanned count is refreshed, since getAllTicketsCount does not look at check-in
     * state.
     */
    fun checkInTicket(ticket: Ticket?) {
        if (ticket?.eventId == uiState.value.event?.id) {
            ticket?.also { ticket ->
                eventDao.checkInTicket(ticket, uiState.value.isScanIn) {
                    _uiState.update {
                        it.copy(
                            scannedTicketsCount = getScannedTicketsCount()
                        )
                    }
                }
            }
        }
    }

    /**
     * The first Realm ticket with this barcode is copied out of Realm before the product request,
     * so the callback works on a detached object.
     */
    private fun processTicketAndProductScan(code: String) {
        realm.where(RealmTicket::class.java)
            .equalTo("barcode", code)
            .findFirst()?.also { ticketModel ->
                val ticket = realm.copyFromRealm(ticketModel)
                Service.shared.getProductDetails(
                    ticket.eventId ?: 0, ticket.ticketTypeId ?: 0
                ) { productResponse, _ ->
                    _uiState.update {
                        it.copy(
                            scanState = ScanState.PRODUCTS_SCANNING,
                            ticket = ModelTicketMapper.map(ticket).copy(
                                productImage = productResponse?.product?.productImage
                            )
                                .apply {
                                    // Availability depends on the product id in the response; a
                                    // missing response or a non-numeric id gives 0. For example,
                                    // an id of "42" checks product 42 for the ticket's event.
                                    availableForScan = ticketDao.isAvailableForScanning(
                                        productResponse?.product?.id?.toIntOrNull() ?: 0,
                                        eventId ?: 0
                                    )
                                },
                            isScanFinished = true,
                            termsOfServiceAccepted = eventDao.areTermsOfServiceAccepted((ticket.id))
                        )
                    }
                }
            } ?: _uiState.update { it.copy(isScanFinished = true) }
    }

    /**
     * The mode is not changed here, so in BIB_SCANNING or BIB_DETAILS the result goes into bib.
     * With no connection isOffline is also set; any other failure only finishes the scan and
     * leaves bib unchanged.
     */
    private fun checkBibCode(bibCode: String) {
        viewModelScope.launch {
            val request = Service.shared.scanBib(
                uiState.value.event?.id.toString(), bibCode
            )
            when (request) {
                is ApiResult.NoInternetConnection -> {
                    _uiState.update { it.copy(isScanFinished = true, isOffline = true) }
                }
                is ApiResult.Success<*> -> {
                    _uiState.update {
                        it.copy(
                            bib = (request.data as BibResponse).bibResponseModel,
                            isScanFinished = true
                        )
                    }
                }
                else -> {
                    _uiState.update { it.copy(isScanFinished = true) }
                }
            }
        }
    }

    /**
     * Looks the code up in locally stored badge scans, first as a ticket barcode and then as a bib
     * number; if both match, the barcode match wins.
     */
    private fun checkBibBadgeCode(code: String) {
        viewModelScope.launch {
            val qrCodeBibBadgeScan: BibBadgeScanTicketDTO? =
                realm.where(BibBadgeScanTicketDTO::class.java).equalTo("barcode", code).findFirst()

            val bibNumberBibBadgeScan: BibBadgeScanTicketDTO? =
                realm.where(BibBadgeScanTicketDTO::class.java).equalTo("bibCodeNumber", code)
                    .findFirst()

            when {
                // A barcode match fills ticket and a badge built from it, with the stored badge
                // notes as its description.
                qrCodeBibBadgeScan != null -> _uiState.update {
                    val ticket = qrCodeBibBadgeScan.toTicket()
                    it.copy(
                        ticket = ticket,
                        badge = ticket.toBadge().copy(
                            description = qrCodeBibBadgeScan.badgeScanDTO?.notes
                        ),
                        isScanFinished = true
                    )
                }
                // A bib-number match fills bib from the stored row with id 0 and no custom fields;
                // a non-numeric ticketId becomes 0.
                bibNumberBibBadgeScan != null -> _uiState.update {
                    it.copy(
                        bib = BibResponseModel(
                            0,
                            eventId = bibNumberBibBadgeScan.eventId ?: 0,
                            ticketId = bibNumberBibBadgeScan.ticketId?.toIntOrNull() ?: 0,
                            ticketType = bibNumberBibBadgeScan.ticketType,
                            bibCodeNumber = bibNumberBibBadgeScan.bibCodeNumber,
                            ticketHolder = bibNumberBibBadgeScan.ticketHolder,
                            email = bibNumberBibBadgeScan.email,
                            customFields = RealmList(),
                            notes = bibNumberBibBadgeScan.bibScanDTO?.notes
                        ),
                        isScanFinished = true
                    )
                }

                else -> _uiState.update { it.copy(isScanFinished = true) }

            }
        }
    }

    /**
     * Sends the current event and ticket with the scanned code; a ticket id that is missing or not
     * numeric is sent as 0.
     */
    fun assignBib(code: String) {
        viewModelScope.launch {
            uiState.value.also {
                val response = Service.shared.assignBib(
                    eventId = it.event?.id.toString(),
                    ticketId = it.ticket?.id?.toIntOrNull() ?: 0,
                    code
                )
                when (response) {
                    is ApiResult.NoInternetConnection -> {
                        _uiState.update { it.copy(isScanFinished = true, isOffline = true) }
                    }
                    is ApiResult.Success -> {
                        // Restarts the sync so updated tickets are fetched at once rather than at
                        // the next ten-second poll.
                        refresh()
                        _uiState.update {
                            it.copy(
                                assignBibResponse = response.data as AssignBibResponse,
                                isScanFinished = true
                            )
                        }
                    }
                    is ApiResult.Error -> {
                        _uiState.update { it.copy(isScanFinished = true) }
                    }
                }
            }
        }
    }

    /**
     * Only an explicit false connectivity value stores the scan locally through the DAO and
     * reports success; true, or a null value that is not yet known, goes to the server.
     */
    fun createScanBadge(ticketId: String, notes: String?, bibCode: String?) {
        viewModelScope.launch {
            if (connectivityLiveData.value == false) {
                bibBadgeScanDao.createScan(
                    uiState.value.event?.id?.toString() ?: "", ticketId, bibCode, notes
                )
                _uiState.update { it.copy(isBadgeCreatedOrUpdated = true) }
                return@launch
            }
            val response: ApiResult<*> = Service.shared.createBadgeScan(
                eventId = uiState.value.event?.id.toString(),
                ticketId = ticketId,
                checkInNotes = notes,
                customBarcode = bibCode
            )
            // On this path a failure sets isScanFinished instead of isBadgeCreatedOrUpdated, and
            // with no connection isOffline is set as well.
            when (response) {
                is ApiResult.NoInternetConnection -> {
                    _uiState.update { it.copy(isScanFinished = true, isOffline = true) }
                }
                is ApiResult.Success -> {
                    _uiState.update { it.copy(isBadgeCreatedOrUpdated = true) }
                }
                is ApiResult.Error -> {
                    _uiState.update { it.copy(isScanFinished = true) }
                }
            }
        }
    }

    /**
     * Suspends until the template request completes and returns the zpl text, or null for any
     * result other than success. The ticket's eventId must be set, because a null throws.
     */
    suspend fun fetchPrintTemplate(ticketToPrint: Ticket): String? {
        val response = Service.shared.getBadgePrintTemplate(
            eventId = ticketToPrint.eventId!!.toString(), ticketId = ticketToPrint.id
        )
        return if (response is ApiResult.Success<*>) {
            (response.data as BadgePrintTemplate).zpl
        } else null
    }

    /**
     * Counts the non-deactivated tickets of the given event, or of the current event when none is
     * passed, that are checked in and available for scanning. For example, 5 tickets with 3
     * checked in, one of them unavailable, give 2. The return 0 inside apply leaves the whole
     * function, and no event gives 0.
     */
    private fun getScannedTicketsCount(event: Event? = null): Int {
        var ticketsCount = 0
        event?.apply {
            id.also { eventId ->
                val tickets = realm.where(RealmTicket::class.java).equalTo("eventId", eventId)
                    .equalTo("deactivated", false).findAll()
                if (tickets.isEmpty()) {
                    return 0
                }
                for (ticket in tickets) {
                    if (ticket.checkedIn && ticketDao.isAvailableForScanning(ticket)) {
                        ticketsCount++
                    }
                }
            }
        } ?: uiState.value.event?.apply {
            id.also { eventId ->
                val tickets = realm.where(RealmTicket::class.java).equalTo("eventId", eventId)
                    .equalTo("deactivated", false).findAll()
                if (tickets.isEmpty()) {
                    return 0
                }
                for (ticket in tickets) {
                    if (ticket.checkedIn && ticketDao.isAvailableForScanning(ticket)) {
                        ticketsCount++
                    }
                }
            }
        }
        return ticketsCount
    }

    /**
     * Same walk as getScannedTicketsCount but without the checkedIn test, so it counts every
     * available, non-deactivated ticket.
     */
    private fun getAllTicketsCount(event: Event? = null): Int {
        var ticketsCount = 0
        event?.apply {
            id.also { eventId ->
                val tickets = realm.where(RealmTicket::class.java).equalTo("eventId", eventId)
                    .equalTo("deactivated", false).findAll()
                if (tickets.isEmpty()) {
                    return 0
                }
                for (ticket in tickets) {
                    if (ticketDao.isAvailableForScanning(ticket)) {
                        ticketsCount++
                    }
                }
            }
        } ?: uiState.value.event?.apply {
            id.also { eventId ->
                val tickets = realm.where(RealmTicket::class.java).equalTo("eventId", eventId)
                    .equalTo("deactivated", false).findAll()
                if (tickets.isEmpty()) {
                    return 0
                }
                for (ticket in tickets) {
                    if (ticketDao.isAvailableForScanning(ticket)) {
                        ticketsCount++
                    }
                }
            }
        }
        return ticketsCount

    }

    /**
     * Needs both a current event and a ticket id; the result of the request is ignored.
     */
    fun incrementTicketPrintCount() {
        uiState.value.event?.also { event ->
            uiState.value.ticket?.id?.also { ticketId ->
                viewModelScope.launch {
                    Service.shared.incrementTicketPrintCount(event.id.toString(), ticketId)
                }
            }
        }
    }

    /**
     * The signature is tied to the current ticket's id.
     */
    fun createSignatures(signatures: UserSignatures, onFailure: () -> Unit) {
        viewModelScope.launch {
            val response = Service.shared.createSignature(
                uiState.value.event?.id.toString(), CreateSignatureBody(
                    signatures = listOf(
                        Signature(
                            null,
                            ticketId = uiState.value.ticket?.id,
                            signature = signatures.signature,
                            typedSignature = signatures.typedSignature
                        )
                    )
                )
            )
            // Only a stored signature moves on to WAIVER_SIGNED. A failed upload ends the scan as a
            // cancelled waiver does, with the network dialog when there is no connection.
            if (response !is ApiResult.Success) {
                onFailure()
                resetScanState()
                // isOffline is set after resetScanState, because that call builds a new state
                // which would otherwise clear it.
                _uiState.update { it.copy(isOffline = response is ApiResult.NoInternetConnection) }
                return@launch
            }
            // The gate stays closed here; the next resetScanState maps WAIVER_SIGNED back to
            // PRODUCTS_SCANNING.
            _uiState.update {
                it.copy(
                    scanState = ScanState.WAIVER_SIGNED,
                    isScanFinished = false,
                    termsOfServiceAccepted = true
                )
            }
        }
    }

    /**
     * checkInTicket passes this value to the DAO. It survives resetScanState, but resetBibAssign
     * sets it back to true.
     */
    fun updateScanInState(isScanIn: Boolean) {
        _uiState.update {
            it.copy(isScanIn = isScanIn)
        }
    }
}

/**
 * Maps a stored badge-scan row to a Ticket by position; a blank holder name becomes null, and
 * fields the row lacks are null.
 */
private fun BibBadgeScanTicketDTO.toTicket() = with(this) {
    Ticket(ticketId, createdAt, updatedAt, eventId,
    ticketHolder?.takeIf { it.trim().isNotEmpty() }, "", email, ticketTypeId, null, barcode,
    null, ticketType, null, null, null, null, null, null, null, null, null, null, bibCodeNumber, null, null,
    null, null, null, null, null)
}
