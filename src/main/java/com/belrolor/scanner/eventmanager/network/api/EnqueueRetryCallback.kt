package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call

// sends the original request again once the token refresh has succeeded
internal class EnqueueRetryCallback(private val callback: (Any?, Status) -> (Unit),
                                    private val call: Call<Any>,
                                    private val service: Service) : (AuthResponse?, Status) -> (Unit) {


    /**
     * The caller receives the body of the request sent again with the new token, with refresh
     * off; a failed refresh reaches it as null with its status.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        if (status == GenericStatus.success) call.clone().enqueue(EnqueueCallback(callback, true, service))
        else callback(null, status)
    }
}
