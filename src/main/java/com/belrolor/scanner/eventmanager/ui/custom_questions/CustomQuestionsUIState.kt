/*
 * Defaults to LOADING with an empty list, the state shown before a fetch finishes.
 */
package com.belrolor.scanner.eventmanager.ui.custom_questions

import com.belrolor.scanner.eventmanager.models.CustomField

data class CustomQuestionsUIState(
    val loadingState: LoadingState = LoadingState.LOADING,
    val questionsList: List<CustomField> = listOf()
)
