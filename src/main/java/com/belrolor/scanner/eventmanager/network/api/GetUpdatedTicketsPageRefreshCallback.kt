package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObjectPagination
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

/**
 * Adapts a token-refresh result to the page callback. The refresh status is passed through
 * unchanged.
 */
class GetUpdatedTicketsPageRefreshCallback(val callback: (UpdatedTicketsObjectPagination?, Status) -> Unit)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        // This is a safe cast, so anything that is not an UpdatedTicketsObjectPagination reaches
        // the caller as null.
        callback.invoke((response as Any?) as? UpdatedTicketsObjectPagination, s)
    }
}
