package com.belrolor.scanner.eventmanager.ui.vendor.share

/**
 * Result of e-mailing the scanned badges; NOT_SENT until a send returns.
 */
enum class VendorShareStatus {
    NOT_SENT,
    SUCCESS,
    FAILURE
}
