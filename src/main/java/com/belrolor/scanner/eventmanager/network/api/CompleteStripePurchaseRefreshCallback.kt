package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.PurchaseResponsePayload
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

/**
 * The refresh status is dropped; the message is null unless the refresh response is a
 * PurchaseResponsePayload.
 */
class CompleteStripePurchaseRefreshCallback(private val callback: (String?) -> Unit) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        callback((response as? PurchaseResponsePayload)?.message)
    }
}
