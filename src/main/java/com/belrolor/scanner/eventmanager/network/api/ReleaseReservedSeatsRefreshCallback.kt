package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import kotlin.Unit
import retrofit2.Call

/**
 * Takes no caller callback; after a successful refresh the release is sent again with the new
 * token and refresh off.
 */
class ReleaseReservedSeatsRefreshCallback(val call: Call<Unit?>, val service: Service)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        if (s == GenericStatus.success) call.clone().enqueue(ReleaseReservedSeatsCallback(true, service))
    }
}
