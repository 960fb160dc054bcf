/*
 * Backs a screen where the user picks which ticket types of an event may be scanned. The ticket
 * types and the event come from the SavedStateHandle at construction. Entries with id 0 are
 * dropped, and the rest seed a StateFlow. Both toggle methods replace the list held in that flow
 * and recompute the select-all state from the new list. saveTicketTypeScanningStatus reads the
 * current flow value, turns each entry into a ScanTicketDTO and passes them to TicketDao. The
 * Realm behind the DAO is opened on first use and closed in onCleared.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.persistence.model.ScanTicketDTO
import com.belrolor.scanner.eventmanager.persistence.realm.TicketDao
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.ProductInfo
import io.realm.Realm
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class UpdateTicketScanningFilterViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * Kept as a separate Lazy so onCleared can check isInitialized and skip opening a Realm only
     * to close it.
     */
    private val realmLazy = lazy { Realm.getDefaultInstance() }
    private val realm: Realm by realmLazy
    private val ticketDao: TicketDao by lazy { TicketDao(realm) }
    /**
     * A missing key yields an empty list rather than a failure.
     */
    private val ticketList: List<ProductInfo> = savedStateHandle["ProductInfo"] ?: emptyList()
    /**
     * Throws IllegalStateException at construction when no Event was passed.
     */
    private val event: Event = checkNotNull(savedStateHandle["Event"])

    private val _uiState: MutableStateFlow<UpdateTicketScanningFilterUIState> =
        MutableStateFlow(
            value = UpdateTicketScanningFilterUIState(
                ticketList = ticketList.filter { it.id != 0 },
                allTicketSelectionState = getAllTicketSelectionState(ticketList.filter { it.id != 0 }),
            ),
        )
    val uiState: StateFlow<UpdateTicketScanningFilterUIState>
        get() = _uiState.asStateFlow()


    /**
     * Example: flags [true, false] give PARTIAL, [false, false] give NONE and [true, true] give
     * ALL; an empty list also gives ALL because neither any check matches.
     */
    private fun getAllTicketSelectionState(ticketList: List<ProductInfo>): AllTicketSelectionState {
        //All Selection State
        var anyNotSelected: Boolean
        var anySelected: Boolean
        ticketList.apply {
            anyNotSelected = any { !it.isAvailableForScanning }
            anySelected = any { it.isAvailableForScanning }
        }
        return if (anyNotSelected) {
            if (anySelected) {
                AllTicketSelectionState.PARTIAL
            } else {
                AllTicketSelectionState.NONE
            }
        } else {
            AllTicketSelectionState.ALL
        }
    }

    fun updateTicketScanningState(productId: String) {
        _uiState.update { currentState: UpdateTicketScanningFilterUIState ->
            val updatedTicketList = currentState.ticketList.map {
                // productId arrives as text, so ids are compared in string form; id 12 matches
                // "12", and an unmatched id leaves every flag as it was.
                if (it.id.toString() == productId)
                    it.copy(isAvailableForScanning = !it.isAvailableForScanning)
                else it.copy()
            }
            currentState.copy(
                ticketList = updatedTicketList,
                allTicketSelectionState = getAllTicketSelectionState(updatedTicketList),
            )
        }
    }

    fun onAllTicketsStatusChange() {
        _uiState.update {
            // From ALL every entry becomes unselected; from NONE or PARTIAL every entry becomes
            // selected.
            val newAllTicketScanningStatus =
                it.allTicketSelectionState != AllTicketSelectionState.ALL
            val updatedTicketList =
                it.ticketList.map { it.copy(isAvailableForScanning = newAllTicketScanningStatus) }
            it.copy(
                ticketList = updatedTicketList,
                allTicketSelectionState = getAllTicketSelectionState(updatedTicketList)
            )
        }
    }

    fun saveTicketTypeScanningStatus(onRequestFinished: () -> Unit) {
        val updatedScanningTickets = uiState.value.ticketList.map {
            ScanTicketDTO(
                ticketTypeId = it.id,
                ticketType = it.name,
                eventId = event.id,
                availableForScanning = it.isAvailableForScanning
            )
        }
        // Runs on the calling thread, and the callback fires only after updateTickets returns.
        ticketDao.updateTickets(*updatedScanningTickets.toTypedArray())
        onRequestFinished()
    }

    override fun onCleared() {
        // Closes the Realm only if the save path opened it.
        if (realmLazy.isInitialized()) realm.close()
        super.onCleared()
    }

}
