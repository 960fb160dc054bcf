/*
 * Builds the badge-sharing screen state from an Event read from the saved state under the "Event"
 * key, and exposes it read-only as uiState. On creation it stores the event, starts a coroutine
 * that loads that event's scanned badges, and asks for the current user through a callback. The
 * badge and user fields can therefore fill in separately and in either order. shareBadges sends
 * the badges to an email address and records the outcome in sendStatus.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.ScannedBadgesResponseModel
import com.belrolor.scanner.eventmanager.network.api.Service
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VendorShareViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _uiState = MutableStateFlow(VendorShareUIState())
    val uiState: StateFlow<VendorShareUIState> = _uiState.asStateFlow()

    init {
        fetchData()
    }

    private fun fetchData() {
        // If no Event is stored, nothing is loaded and the state keeps its defaults.
        savedStateHandle.get<Event?>("Event")?.let {
            updateEvent(it)
            fetchDataFromAPI(it)
            fetchCurrentUser()
        }
    }

    private fun updateEvent(event: Event) {
        _uiState.update {
            it.copy(event = event)
        }
    }

    private fun fetchDataFromAPI(event: Event) {
        viewModelScope.launch {
            when (val response = Service.shared.getScannedBadges(event.id.toString())) {
                is ApiResult.Success -> {
                    // The count is taken from this same list, so it always matches the stored
                    // badge list size.
                    val badges = (response.data as ScannedBadgesResponseModel).badgeList
                    _uiState.update {
                        it.copy(badgeList = badges, scannedBadgesCount = badges.count())
                    }
                }

                is ApiResult.Error -> {}
            }
        }
    }

    private fun fetchCurrentUser() {
        Service.shared.getCurrentUser { response, _ ->
            _uiState.update {
                it.copy(currentUserResponse = response)
            }
        }
    }

    fun shareBadges(email: String) {
        viewModelScope.launch {
            val eventId = uiState.value.event?.id?.toString() ?: ""
            // This class never resets sendStatus, so after a send it keeps the last outcome until
            // another send replaces it.
            when (Service.shared.sendScannedBadges(eventId, email)) {
                is ApiResult.Error -> {
                    _uiState.update {
                        it.copy(sendStatus = VendorShareStatus.FAILURE)
                    }
                }

                is ApiResult.Success -> {
                    _uiState.update {
                        it.copy(sendStatus = VendorShareStatus.SUCCESS)
                    }
                }
            }
        }
    }
}
