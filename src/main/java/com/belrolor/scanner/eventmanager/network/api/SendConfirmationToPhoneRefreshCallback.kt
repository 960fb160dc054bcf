package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import kotlin.Unit

class SendConfirmationToPhoneRefreshCallback(val callback: (Unit?, Status) -> Unit,
                                             val call: Call<Unit?>,
                                             val service: Service)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        // After a successful refresh the confirmation request is sent again with the new token and
        // refresh off; a failed refresh gives null with its status.
        if (s == GenericStatus.success) call.clone().enqueue(SendConfirmationToPhoneCallback(callback, true, service))
        else callback.invoke(null, s)
    }
}
