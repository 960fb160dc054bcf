package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.PurchaseResponsePayload
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call

/**
 * After a successful refresh the request is sent again with the new token and refresh off; a
 * failed refresh gives a null message.
 */
class CompleteStripePurchaseRefreshCallback(private val callback: (String?) -> Unit, private val call: Call<PurchaseResponsePayload>, private val service: Service) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        if (status == GenericStatus.success) call.clone().enqueue(CompleteStripePurchaseCallback(true, service, callback))
        else callback(null)
    }
}
