package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.PosPurchasePayload
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.persistence.mappers.PurchaseMapper
import com.belrolor.scanner.eventmanager.persistence.model.PosPurchase

/**
 * The status is ignored. The purchase is mapped only when the refresh response is a
 * PosPurchasePayload; otherwise the callback gets null.
 */
class CreateStripePosPurchaseRefreshCallback(private val callback: (PosPurchase?) -> Unit) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        callback((response as? PosPurchasePayload)?.let { PurchaseMapper.map(it) })
    }
}
