package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.PromotionResponsePayload
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call

/**
 * Once the refresh has succeeded, the lookup is sent again with the new token and refresh off; a
 * failed refresh gives a null promotion with its status.
 */
class CheckPromoCodeRefreshCallback(private val callback: (PromotionResponse?, Status) -> Unit, private val call: Call<PromotionResponsePayload>, private val service: Service) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        if (status == GenericStatus.success) call.clone().enqueue(CheckPromoCodeCallback(true, service, callback))
        else callback(null, status)
    }
}
