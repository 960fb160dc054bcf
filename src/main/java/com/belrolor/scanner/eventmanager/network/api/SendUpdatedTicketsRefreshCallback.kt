package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import okhttp3.ResponseBody
import retrofit2.Call

class SendUpdatedTicketsRefreshCallback(val callback: (ResponseBody?, Status) -> Unit,
                                        val call: Call<ResponseBody>,
                                        val service: Service)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        // After a successful refresh the send request is sent again with the new token and
        // refresh off; a failed refresh gives null with its status.
        if (s == GenericStatus.success) call.clone().enqueue(SendUpdatedTicketsCallback(callback, true, service))
        else callback.invoke(null, s)
    }
}
