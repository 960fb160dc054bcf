package com.belrolor.scanner.eventmanager.ui.scan

import com.belrolor.scanner.eventmanager.models.AssignBibResponse
import com.belrolor.scanner.eventmanager.models.Badge
import com.belrolor.scanner.eventmanager.models.BibResponseModel
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Ticket

/*
 * UI state of the ticket scanner screen
 */
data class ScanActivityUIState(
    val scanState: ScanState? = null,
    val event: Event? = null,
    val ticket: Ticket? = null,
    val badge: Badge? = null,
    val bib: BibResponseModel? = null,
    val assignBibResponse: AssignBibResponse? = null,
    val isScanFinished: Boolean = false,
    val isBadgeCreatedOrUpdated: Boolean = false,
    val printTemplate: String? = null,
    val isOffline: Boolean = false,
    val scannedTicketsCount: Int? = null,
    val allTicketsCount: Int? = null,
    val termsOfServiceAccepted: Boolean = false,
    val isScanIn: Boolean = true,
)
