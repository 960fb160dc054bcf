/*
 * Holds the check-in screen state for the tickets of one order and exposes it as a StateFlow. On
 * creation it fetches the order's tickets using navigation arguments from SavedStateHandle. Each
 * ticket is wrapped in a CheckInTicketWrapper inside a ViewHolderWrapper row, and every state
 * change recomputes areAllTicketsCheckedIn from those rows. The user toggles rows one by one or
 * all at once, then finishCheckIn writes each toggle to local Realm temp records. The Realm behind
 * both DAOs opens on first use and closes in onCleared only if it was opened.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.CreateSignatureBody
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Signature
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.requests.DestroyBibsRequest
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao
import com.belrolor.scanner.eventmanager.persistence.realm.TicketDao
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import com.belrolor.scanner.eventmanager.ui.viewholder.ViewHolderWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CheckInViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The Lazy object is kept separately from the delegated property so onCleared can call
     * isInitialized and avoid opening a Realm just to close it.
     */
    private val realmLazy = lazy { Realm.getDefaultInstance() }
    private val realm: Realm by realmLazy
    /**
     * Both DAOs share this one Realm instance, so the first DAO call from any method opens it on
     * the calling thread.
     */
    private val eventDao: EventDao by lazy { EventDao(realm) }
    private val ticketDao: TicketDao by lazy { TicketDao(realm) }

    private val _uiState = MutableStateFlow(CheckInUIState())
    val uiState: StateFlow<CheckInUIState> = _uiState.asStateFlow()

    /**
     * Gives a plain snapshot outside update, so methods that read it act on the state at the
     * moment of the call.
     */
    private val currentState: CheckInUIState
        get() = uiState.value

    private var isFetchInProgress: Boolean = false

    init {
        fetchTickets()
    }

    fun fetchTickets() {
        isFetchInProgress = true
        // All three arguments must be in the SavedStateHandle, because !! throws before the
        // coroutine starts if any is missing, and that includes the call from init.
        val eventPurchaseId = savedStateHandle.get<String>("eventPurchaseId")!!
        val eventId = savedStateHandle.get<String>("eventId")!!
        val event: Event = savedStateHandle.get<Event>("event")!!

        viewModelScope.launch {
            // On an error response the current rows stay as they are, and only the progress flag
            // is reset.
            when (val response = Service.shared.getTicketsForOrder(eventPurchaseId, eventId)) {
                is ApiResult.Success -> {
                    isFetchInProgress = false

                    // A refetch keeps each row's unsaved toggle. A ticket whose id matches an
                    // existing row keeps that row's checkedIn and isAssignBibEnabled and only takes the
                    // fresh ticket data. A ticket with no matching row gets its checked-in state
                    // from the local temp record.
                    _uiState.update { uiState ->
                        val previousTickets = uiState.tickets.mapNotNull {
                            // Rows that do not hold a CheckInTicketWrapper are left out of the
                            // lookup, so they cannot pass state to fetched tickets.
                            val data = it.data

                            if (data is CheckInTicketWrapper) {
                                return@mapNotNull data
                            } else null
                        }

                        // Availability is looked up locally by ticket type and event, with a null
                        // type passed as an empty string and a null eventId passed as 0.
                        val tickets = response.data.tickets.map { ticket ->
                            val availableForScan =
                                ticketDao.isAvailableForScanning(
                                    ticket.ticketTypeNew.orEmpty(),
                                    ticket.eventId ?: 0
                                )

                            // Each fetched ticket scans all previous rows, and the first row with
                            // the same id wins if ids repeat.
                            val previousTicket = previousTickets.firstOrNull {
                                it.ticket.id == ticket.id
                            }

                            // The fetched ticket object is changed before it is wrapped, so new
                            // wrappers and copied ones both carry the fresh flag.
                            ticket.availableForScan = availableForScan

                            // For example, if a previous row for id "7" had checkedIn true,
                            // refetched ticket "7" stays checked in, while a new id "8" takes its
                            // value from the temp record. isAssignBibEnabled is true only when
                            // bibCodesEnabled is exactly true, so null gives false.
                            val checkInTicket = previousTicket?.copy(
                                ticket = ticket
                            ) ?: CheckInTicketWrapper(
                                ticket = ticket,
                                checkedIn = eventDao.isTempTicketCheckedIn(ticket.id),
                                isAssignBibEnabled = event.bibCodesEnabled == true
                            )

                            ViewHolderWrapper(
                                Any(),
                                checkInTicket
                            )
                        }

                        // When no row holds a ticket, the helper treats the list as all checked
                        // in.
                        val allTicketsCheckedIn = tickets.allTicketsCheckedIn()

                        uiState.copy(
                            tickets = tickets,
                            areAllTicketsCheckedIn = allTicketsCheckedIn
                        )
                    }
                }

                is ApiResult.Error -> {
                    isFetchInProgress = false
                }
            }
        }
    }

    /**
     * Flips checkedIn on every row whose ticket id equals ticketId and copies all other rows, so
     * an unknown id changes no row but still rebuilds the list and the flag.
     */
    fun onCheckInTicketClicked(ticketId: String) {
        _uiState.update { uiState ->
            val tickets = uiState.tickets.map {
                val ticket = it.data

                if (ticket is CheckInTicketWrapper) {
                    if (ticket.ticket?.id == ticketId) {
                        ViewHolderWrapper(
                            Any(),
                            ticket.copy(checkedIn = !ticket.checkedIn)
                        )
                    } else it.copy()
                } else it.copy()
            }

            val allTicketsCheckedIn = tickets.allTicketsCheckedIn()

            uiState.copy(
                tickets = tickets,
                areAllTicketsCheckedIn = allTicketsCheckedIn
            )
        }
    }

    fun checkInOrOutAllTickets() {
        // The direction is decided once from the current value, outside update. With 3 rows of
        // which 2 are checked in, the result is false, so all rows become checked in and the flag
        // becomes true. If all are checked in, all are cleared.
        val allTicketsCheckedIn = uiState.value.tickets.allTicketsCheckedIn()

        _uiState.update { uiState ->
            val tickets = uiState.tickets.map {
                val ticket = it.data

                // Leaves the state unchanged if any row is not a ticket
                if (ticket is CheckInTicketWrapper) {
                    ViewHolderWrapper(Any(), ticket.copy(checkedIn = !allTicketsCheckedIn))
                } else return
            }

            uiState.copy(
                tickets = tickets,
                areAllTicketsCheckedIn = !allTicketsCheckedIn
            )
        }
    }

    fun finishCheckIn() {
        // Every ticket is saved locally, unchecked ones as "out", so earlier temp check-ins get
        // reversed. Setting isCheckInCompleted afterwards tells the screen that saving is done.
        val tickets = currentState.tickets.filter { it.data is CheckInTicketWrapper }

        // Each ticket copy gets "in" or "out" from its row, and the boolean passed to
        // tempCheckInOrOut comes back from that same string.
        tickets.map {
            val ticket = (it.data as CheckInTicketWrapper).ticket

            ticket.copy(
                checkingInOrOut = if ((it.data as CheckInTicketWrapper).checkedIn) "in" else "out"
            )
        }.forEach {
            eventDao.tempCheckInOrOut(it, it.checkingInOrOut == "in")
        }

        // The local writes above run one after another on the caller's thread before this flag is
        // set.
        _uiState.update {
            it.copy(
                isCheckInCompleted = true
            )
        }
    }

    fun destroyBibs() {
        // Ids that do not parse as Int, such as "12a", are skipped both for the waiver reset and
        // in the request.
        val ticketsIds =
            currentState.tickets.mapNotNull { (it.data as? CheckInTicketWrapper)?.ticket?.id?.toIntOrNull() }

        ticketsIds.forEach { ticketId ->
            SettingsKeysManager.updateWaiverSignedForTicketId(ticketId.toString(), false)
        }

        // areBibsDestroyed is set after the call returns, whatever result it gave. The waiver flags
        // above are already cleared before the request is sent.
        viewModelScope.launch {
            // This is read inside the coroutine, so a missing eventId throws there rather than at
            // the call site.
            val eventId = savedStateHandle.get<String>("eventId")!!
            val request = DestroyBibsRequest(ticketIds = ticketsIds)

            val result = Service.shared.destroyBibs(eventId, request)

            _uiState.update {
                it.copy(
                    areBibsDestroyed = true
                )
            }
        }
    }

    /**
     * Returns true at the first checked-in row, and false when the list is empty or no row is
     * checked in.
     */
    fun hasAnyCheckedInTicket(): Boolean {
        val tickets = currentState.tickets.mapNotNull {
            it.data as? CheckInTicketWrapper
        }

        if (tickets.isEmpty()) return false

        tickets.forEach { ticket ->
            if (ticket.checkedIn) return true
        }

        return false
    }

    /**
     * Only an explicit false counts, so a row whose ticket or availableForScan is null is not
     * reported as unavailable.
     */
    fun hasAnyUnavailableForScanTicket(): Boolean {
        val tickets = currentState.tickets.mapNotNull {
            it.data as? CheckInTicketWrapper
        }

        if (tickets.isEmpty()) return false

        tickets.forEach { ticket ->
            if (ticket.ticket?.availableForScan == false) return true
        }

        return false
    }

    /**
     * When no row holds a ticket, this returns true, otherwise it returns false at the first row
     * that is not checked in.
     */
    private fun List<ViewHolderWrapper<*>>.allTicketsCheckedIn(): Boolean {
        val tickets = this.mapNotNull {
            it.data as? CheckInTicketWrapper
        }

        if (tickets.isEmpty()) return true

        tickets.forEach { ticket ->
            if (!ticket.checkedIn) return false
        }

        return true
    }

    /**
     * Sends a single Signature for the order, with lastAcceptedId as the ticket id, which may be
     * null. The call runs in viewModelScope and is cancelled if the ViewModel is cleared first,
     * and no state is updated from its result.
     */
    fun createSignatures(signatures: UserSignatures, lastAcceptedId: String?) {
        viewModelScope.launch {
            val eventId = savedStateHandle.get<String>("eventId")!!

            Service.shared.createSignature(
                eventId = eventId,
                body = CreateSignatureBody(
                    listOf(
                        Signature(
                            eventPurchaseId = savedStateHandle.get<String>("eventPurchaseId")!!,
                            ticketId = lastAcceptedId,
                            signature = signatures.signature,
                            typedSignature = signatures.typedSignature
                        )
                    )
                )
            )
        }
    }

    fun areTermsOfServiceAccepted(ticketId: String): Boolean {
        // Reads the local record through eventDao, which opens the Realm if this is its first use.
        return eventDao.areTermsOfServiceAccepted(ticketId)
    }

    override fun onCleared() {
        super.onCleared()
        // realm is touched only when already opened, since reading the delegate would otherwise
        // open a new instance here.
        if (realmLazy.isInitialized()) realm.close()
    }
}
