package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.PromotionResponsePayload
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

/**
 * Passes the refresh status through unchanged; the promotion is null unless the refresh response
 * is a PromotionResponsePayload.
 */
class CheckPromoCodeRefreshCallback(private val callback: (PromotionResponse?, Status) -> Unit) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        callback((response as? PromotionResponsePayload)?.promotion, status)
    }
}
