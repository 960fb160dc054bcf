/*
 * Handles the reply to creating a cash purchase at the point of sale. It calls successCallback
 * with the returned CashPurchase or calls failureCallback with nothing. Each when switches on a
 * fixed GenericStatus constant, so a successful reply takes the success branch and every other
 * path takes the failure branch. If the stored login was rejected (401 or 403) or has expired, it
 * first triggers a token refresh. CreatePosCashPurchaseRefreshCallback then resends a copy of the
 * call with noRefresh true or calls failureCallback.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.persistence.model.CashPurchase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CreatePosCashPurchaseCallback(private val noRefresh: Boolean, private val service: Service, private val successCallback: (CashPurchase) -> Unit, private val failureCallback: () -> Unit) : Callback<CashPurchase> {
    override fun onResponse(call: Call<CashPurchase>, response: Response<CashPurchase>) {
        if (response.isSuccessful) {
            when (GenericStatus.success) {
                GenericStatus.success -> successCallback(response.body()!!)
                GenericStatus.failure -> failureCallback()
            }
        } else {
            // On the retry after a refresh, noRefresh is true, so a second failure goes to
            // failureCallback without another refresh.
            if (noRefresh) {
                when (GenericStatus.failure) {
                    GenericStatus.success -> successCallback(response.body()!!)
                    GenericStatus.failure -> failureCallback()
                }
            } else {
                val authResponse = SettingsKeys.AuthResponse.get<AuthResponse?>()
                val isExpired = authResponse?.isExpired ?: false
                // A refresh needs stored auth plus a 401/403 or an expired token; the request,
                // sent again after the refresh, then decides which callback runs.
                if (authResponse != null && (response.code() in arrayOf(401, 403) || isExpired)) {

                    // Refresh auth token
                    val refreshToken = authResponse.refreshToken

                    service.refreshToken(refreshToken, CreatePosCashPurchaseRefreshCallback(successCallback, failureCallback, call, service))

                } else {
                    when (GenericStatus.failure) {
                        GenericStatus.success -> successCallback(response.body()!!)
                        GenericStatus.failure -> failureCallback()
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<CashPurchase>, t: Throwable) {
        // A network error or exception runs failureCallback first and is then logged.
        when (GenericStatus.failure) {
            GenericStatus.success -> successCallback(null!!)
            GenericStatus.failure -> failureCallback()
        }
        Timber.e(t)
    }
}
