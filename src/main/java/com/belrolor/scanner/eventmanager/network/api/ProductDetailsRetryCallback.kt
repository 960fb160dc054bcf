package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.ProductDetailsResponse
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

// passes the result of the token refresh on to the original callback, cast to the expected type
internal class ProductDetailsRetryCallback(private val callback: (ProductDetailsResponse?, Status) -> (Unit)) : (AuthResponse?, Status) -> (Unit) {


    /**
     * as? delivers null when the refresh result is not a ProductDetailsResponse; the status still
     * reaches the caller.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        callback(authResponse as? ProductDetailsResponse, status)
    }
}
