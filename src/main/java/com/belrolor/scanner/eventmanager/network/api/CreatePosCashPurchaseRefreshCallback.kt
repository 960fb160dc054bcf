package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.persistence.model.CashPurchase
import retrofit2.Call

/**
 * Maps the refresh outcome onto the cash-purchase callbacks. On success the purchase request is
 * sent again with the new token and refresh off. Statuses other than success or failure call
 * neither callback.
 */
class CreatePosCashPurchaseRefreshCallback(private val successCallback: (CashPurchase) -> Unit, private val failureCallback: () -> Unit, private val call: Call<CashPurchase>, private val service: Service) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        when (status) {
            GenericStatus.success -> call.clone().enqueue(CreatePosCashPurchaseCallback(true, service, successCallback, failureCallback))
            GenericStatus.failure -> failureCallback()
            else -> {}
        }
    }
}
