/*
 * Loads one ticket's custom questions and publishes the outcome as a StateFlow of
 * CustomQuestionsUIState. The ids come from the activity's extras through SavedStateHandle. A
 * success with a non-empty list gives SUCCESS. A null or empty list, or any error, gives EMPTY.
 */
package com.belrolor.scanner.eventmanager.ui.custom_questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.network.api.Service
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CustomQuestionsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val ticketId: String? =
        savedStateHandle[CustomQuestionsActivity.CUSTOM_QUESTIONS_DETAILS_TICKET_ID]
    private val eventId: String? =
        savedStateHandle[CustomQuestionsActivity.CUSTOM_QUESTIONS_DETAILS_EVENT_ID]

    private val _uiState = MutableStateFlow(CustomQuestionsUIState())
    val uiState: StateFlow<CustomQuestionsUIState> = _uiState.asStateFlow()

    fun fetchCustomQuestions() {
        // Both ids are required. If either is missing, no request starts.
        if (ticketId == null || eventId == null) return

        viewModelScope.launch {
            // viewModelScope keeps the request going across configuration changes and cancels it
            // when the view model is cleared.
            when (val result = Service.shared.getCustomQuestionsForTicket(eventId, ticketId)) {
                is ApiResult.Success -> {
                    val questions = result.data.customFields
                    // For example, a null customFields gives EMPTY with an empty list, while three
                    // fields give SUCCESS with all three. Visibility filtering happens only in the
                    // activity.
                    _uiState.update {
                        it.copy(
                            loadingState = if (questions.isNullOrEmpty()) LoadingState.EMPTY else LoadingState.SUCCESS,
                            questionsList = questions ?: listOf()
                        )
                    }
                }
                is ApiResult.Error -> {
                    Timber.e(result.errorMessage)
                    // Only loadingState changes here, so any list set earlier is kept.
                    _uiState.update { it.copy(loadingState = LoadingState.EMPTY) }
                }
            }
        }
    }
}
