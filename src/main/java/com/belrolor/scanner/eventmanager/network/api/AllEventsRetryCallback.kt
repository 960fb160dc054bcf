package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.EventsObject
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

// passes the result of the token refresh on to the original callback, cast to the expected type
internal class AllEventsRetryCallback(private val callback: (EventsObject?, Status) -> (Unit)) : (AuthResponse?, Status) -> (Unit) {


    /**
     * as? yields null instead of throwing whenever the refresh result is not an EventsObject; the
     * status passes through.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        callback(authResponse as? EventsObject, status)
    }
}
