/*
 * Holds the check-in screen's row list and three completion flags, empty or false by default.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in

import com.belrolor.scanner.eventmanager.ui.viewholder.ViewHolderWrapper

data class CheckInUIState(
    val tickets: List<ViewHolderWrapper<*>> = listOf(),
    val areAllTicketsCheckedIn: Boolean = false,
    val isCheckInCompleted: Boolean = false,
    val areBibsDestroyed: Boolean = false
)
