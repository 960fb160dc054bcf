package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.persistence.model.CashPurchase

/**
 * Maps the refresh outcome onto the cash-purchase callbacks. On success the response must be a
 * CashPurchase, since a failed cast gives null and the assertion throws. Statuses other than
 * success or failure call neither callback.
 */
class CreatePosCashPurchaseRefreshCallback(private val successCallback: (CashPurchase) -> Unit, private val failureCallback: () -> Unit) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        val cashPurchase = (response as? CashPurchase)
        when (status) {
            GenericStatus.success -> successCallback(cashPurchase!!)
            GenericStatus.failure -> failureCallback()
            else -> {}
        }
    }
}
