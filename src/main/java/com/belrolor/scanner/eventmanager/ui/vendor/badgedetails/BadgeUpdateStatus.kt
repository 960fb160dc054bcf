/*
 * Outcome of saving badge notes, kept in the badge details state.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.badgedetails

enum class BadgeUpdateStatus {
    NOT_SENT,
    FAILURE,
    SUCCESS
}
