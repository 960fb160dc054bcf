package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.EventTotal
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

// passes the result of the token refresh on to the original callback, cast to the expected type
internal class EventTotalsRetryCallback(private val callback: (EventTotal?, Status) -> (Unit)) : (AuthResponse?, Status) -> (Unit) {


    /**
     * A refresh result that is not an EventTotal reaches the caller as null, alongside the refresh
     * status.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        callback(authResponse as? EventTotal, status)
    }
}
