package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.PosPurchasePayload
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.persistence.model.PosPurchase
import retrofit2.Call

/**
 * After a successful refresh the purchase request is sent again with the new token and refresh
 * off; a failed refresh gives the callback null.
 */
class CreateStripePosPurchaseRefreshCallback(private val callback: (PosPurchase?) -> Unit, private val call: Call<PosPurchasePayload>, private val service: Service) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        if (status == GenericStatus.success) call.clone().enqueue(CreateStripePosPurchaseCallback(true, service, callback))
        else callback(null)
    }
}
