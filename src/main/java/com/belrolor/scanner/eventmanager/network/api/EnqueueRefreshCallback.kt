package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call

/**
 * Once the refresh has succeeded (and stored the new token), a copy of the request is sent again
 * with refresh off; a failed refresh reaches the caller as null with its status.
 */
class EnqueueRefreshCallback<T>(private val callback: (T?, Status) -> Unit, private val call: Call<T>, private val service: Service) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        if (status == GenericStatus.success) call.clone().enqueue(EnqueueCallback(callback, true, service))
        else callback(null, status)
    }
}
