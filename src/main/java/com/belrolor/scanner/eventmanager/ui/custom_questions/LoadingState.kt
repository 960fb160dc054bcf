package com.belrolor.scanner.eventmanager.ui.custom_questions

/**
 * Chooses which one of the activity's three views is visible.
 */
enum class LoadingState {
    LOADING, SUCCESS, EMPTY
}
