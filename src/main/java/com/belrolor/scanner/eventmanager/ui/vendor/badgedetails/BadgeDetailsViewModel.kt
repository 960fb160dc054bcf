/*
 * Builds the badge details screen state from navigation arguments and saves notes for a badge as a
 * new scan. On creation, the Event and ticket id are read from the SavedStateHandle, and the
 * ticket id is resolved to a stored badge through Realm. The UI observes both through one
 * StateFlow. The Realm instance opens lazily, is shared with the DAO and closes on clearing.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.badgedetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrolor.scanner.eventmanager.App
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.network.ConnectivityLiveData
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO
import com.belrolor.scanner.eventmanager.persistence.realm.BibBadgeScanDao
import io.realm.Realm
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BadgeDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val connectivityLiveData = ConnectivityLiveData(App.application)

    val realm: Realm by lazy { Realm.getDefaultInstance() }
    private val bibBadgeScanDao: BibBadgeScanDao by lazy { BibBadgeScanDao(realm) }

    private val _uiState: MutableStateFlow<BadgeDetailsUIState> =
        MutableStateFlow(BadgeDetailsUIState())

    val uiState: StateFlow<BadgeDetailsUIState> = _uiState.asStateFlow()

    init {
        fetchData()
    }

    private fun fetchData() {
        // Either argument may be absent, and a missing key leaves that field at its default.
        savedStateHandle.get<Event>("Event")?.let { updateEvent(it) }
        savedStateHandle.get<String>("TICKET_ID")?.let { updateBadge(it) }
    }

    private fun updateEvent(event: Event) {
        _uiState.update { state ->
            state.copy(event = event)
        }
    }

    private fun updateBadge(ticketId: String) {
        // findFirst returns null when no stored badge has this ticket id, so badge becomes null.
        _uiState.update { state ->
            state.copy(
                badge = realm.where(BibBadgeScanTicketDTO::class.java)
                    .equalTo("ticketId", ticketId)
                    .findFirst()
            )
        }
    }

    fun updateBadgeDetails(notes: String) {
        viewModelScope.launch {
            val state = uiState.value
            // A missing event or badge falls back to an empty-string id instead of skipping the
            // call, and code is always null here.
            bibBadgeScanDao.createScan(
                eventId = uiState.value.event?.id?.toString() ?: "",
                ticketId = state.badge?.ticketId ?: "",
                code = null,
                notes = notes
            )
            // Set after createScan returns, and no path in this method sets FAILURE.
            _uiState.update { state ->
                state.copy(
                    status = BadgeUpdateStatus.SUCCESS
                )
            }
        }
    }

    override fun onCleared() {
        // If no query ever ran, reading realm here opens the instance first and then closes it.
        realm.close()
        super.onCleared()
    }

}
