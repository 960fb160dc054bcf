package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

// passes the result of the token refresh on to the original callback
internal class EnqueueRetryCallback(private val callback: (Any?, Status) -> (Unit)) : (AuthResponse?, Status) -> (Unit) {


    /**
     * The caller receives the refresh's AuthResponse and status in place of its own body.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        callback(authResponse, status)
    }
}
