package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObject
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call

// sends the original request again once the token refresh has succeeded
internal class UpdatedTicketsRetryCallback(private val callback: (UpdatedTicketsObject?, Status) -> (Unit),
                                           private val call: Call<UpdatedTicketsObject>,
                                           private val service: Service) : (AuthResponse?, Status) -> (Unit) {


    /**
     * RefreshTokenCallback has stored the new token, so a copy of the request goes out with it,
     * with refresh off; a failed refresh reaches the caller as null with its status.
     */
    override fun invoke(authResponse: AuthResponse?, status: Status) {
        if (status == GenericStatus.success) call.clone().enqueue(UpdatedTicketsCallback(callback, true, service))
        else callback(null, status)
    }
}
