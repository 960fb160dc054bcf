/*
 * Handles the reply to completing a Stripe purchase and passes only the body's message, or null,
 * to the caller, with no separate status. If the stored login was rejected (401 or 403) or has
 * expired, it triggers one token refresh. CompleteStripePurchaseRefreshCallback then resends a
 * copy of the call with noRefresh true.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.models.PurchaseResponsePayload
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CompleteStripePurchaseCallback(private val noRefresh: Boolean, private val service: Service, private val callback: (String?) -> Unit) : Callback<PurchaseResponsePayload> {
    override fun onResponse(call: Call<PurchaseResponsePayload>, response: Response<PurchaseResponsePayload>) {
        if(response.isSuccessful) {
            callback(response.body()?.message)
        } else {
            if (noRefresh) {
                // Retrofit leaves body() null on an unsuccessful reply, so this and the other
                // failure path normally hand the caller null.
                callback(response.body()?.message)
            } else {
                val authResponse = SettingsKeys.AuthResponse.get<AuthResponse?>()
                val isExpired = authResponse?.isExpired ?: false
                if (authResponse != null && (response.code() in arrayOf(401, 403) || isExpired)) {

                    // Refresh auth token
                    val refreshToken = authResponse.refreshToken

                    service.refreshToken(refreshToken, CompleteStripePurchaseRefreshCallback(callback, call, service))

                } else {
                    callback(response.body()?.message)
                }
            }
        }
    }

    override fun onFailure(call: Call<PurchaseResponsePayload>, t: Throwable) {
        // A network error or exception gives null and is logged.
        callback(null)
        Timber.e(t)
    }
}
