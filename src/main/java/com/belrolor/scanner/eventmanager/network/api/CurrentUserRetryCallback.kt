package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.CurrentUserResponse
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

// passes the result of the token refresh on to the original callback, cast to the expected type
internal class CurrentUserRetryCallback(private val callback: (CurrentUserResponse?, Status) -> (Unit)) : (AuthResponse?, Status) -> (Unit) {


    /**
     * The caller gets null whenever the refresh result is not a CurrentUserResponse, yet still
     * receives the refresh's status.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        callback(authResponse as? CurrentUserResponse, status)
    }
}
