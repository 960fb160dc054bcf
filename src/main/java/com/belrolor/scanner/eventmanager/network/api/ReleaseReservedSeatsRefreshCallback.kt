package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import kotlin.Unit

/**
 * Takes no caller callback, so the refresh result and status are not passed on.
 */
class ReleaseReservedSeatsRefreshCallback
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        (response as Any?) as? Unit
    }
}
