/*
 * Progress of a ticket's questions; only FULLY_ANSWERED changes the questions button colors.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

enum class QuestionAnswerState {
    NOT_ANSWERED,
    PARTIALLY_ANSWERED,
    FULLY_ANSWERED
}
