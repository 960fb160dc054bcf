/*
 * Handles the reply to creating a Stripe purchase at the point of sale, turning the body into a
 * PosPurchase with PurchaseMapper before passing it on. The caller gets only the mapped purchase
 * or null, with no status. If the stored login was rejected (401 or 403) or has expired, it
 * triggers one token refresh. CreateStripePosPurchaseRefreshCallback then resends a copy of the
 * call with noRefresh true.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.models.PosPurchasePayload
import com.belrolor.scanner.eventmanager.persistence.mappers.PurchaseMapper
import com.belrolor.scanner.eventmanager.persistence.model.PosPurchase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CreateStripePosPurchaseCallback(private val noRefresh: Boolean, private val service: Service, private val callback: (PosPurchase?) -> Unit) : Callback<PosPurchasePayload> {
    override fun onResponse(call: Call<PosPurchasePayload>, response: Response<PosPurchasePayload>) {
        if (response.isSuccessful) {
            // The mapper runs only when a body exists; a missing body gives null without calling
            // it.
            val mapped = response.body()?.let { PurchaseMapper.map(it) }
            callback(mapped)
        } else {
            if (noRefresh) {
                val mapped = response.body()?.let { PurchaseMapper.map(it) }
                callback(mapped)
            } else {
                val authResponse = SettingsKeys.AuthResponse.get<AuthResponse?>()
                val isExpired = authResponse?.isExpired ?: false
                if (authResponse != null && (response.code() in arrayOf(401, 403) || isExpired)) {

                    // Refresh auth token
                    val refreshToken = authResponse.refreshToken

                    service.refreshToken(refreshToken, CreateStripePosPurchaseRefreshCallback(callback, call, service))

                } else {
                    val mapped = response.body()?.let { PurchaseMapper.map(it) }
                    callback(mapped)
                }
            }
        }
    }

    override fun onFailure(call: Call<PosPurchasePayload>, t: Throwable) {
        // A network error or exception gives null and is logged.
        callback(null)
        Timber.e(t)
    }
}
