package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObject
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

// passes the result of the token refresh on to the original callback, cast to the expected type
internal class UpdatedTicketsRetryCallback(private val callback: (UpdatedTicketsObject?, Status) -> (Unit)) : (AuthResponse?, Status) -> (Unit) {


    /**
     * as? yields null, not an exception, whenever the refresh result is not an
     * UpdatedTicketsObject; the status passes through.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        callback(authResponse as? UpdatedTicketsObject, status)
    }
}
