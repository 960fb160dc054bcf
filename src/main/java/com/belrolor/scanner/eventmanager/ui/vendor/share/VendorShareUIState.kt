/*
 * Immutable state for the badge-sharing screen; by default there is no event, no badges, a zero
 * count and nothing has been sent yet.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share

import com.belrolor.scanner.eventmanager.models.Badge
import com.belrolor.scanner.eventmanager.models.CurrentUserResponse
import com.belrolor.scanner.eventmanager.models.Event

data class VendorShareUIState(
    val event: Event? = null,
    val scannedBadgesCount: Int = 0,
    val badgeList: List<Badge> = listOf(),
    val currentUserResponse: CurrentUserResponse? = null,
    val sendStatus: VendorShareStatus = VendorShareStatus.NOT_SENT
)
