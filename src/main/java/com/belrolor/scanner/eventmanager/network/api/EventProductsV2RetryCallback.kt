package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.ProductResponsePayloadV2
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

// passes the result of the token refresh on to the original callback, cast to the expected type
internal class EventProductsV2RetryCallback(private val callback: (ProductResponsePayloadV2?, Status) -> (Unit)) : (AuthResponse?, Status) -> (Unit) {


    /**
     * as? turns a result that is not a ProductResponsePayloadV2 into null; the refresh status is
     * passed on unchanged.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        callback(authResponse as? ProductResponsePayloadV2, status)
    }
}
