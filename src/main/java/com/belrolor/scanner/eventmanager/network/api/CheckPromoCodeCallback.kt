/*
 * Turns the reply to a promo-code lookup into a promotion and a status for the caller's function.
 * On a failed reply where the stored login was rejected (401 or 403) or has expired, it asks
 * service for a new token. CheckPromoCodeRefreshCallback then resends a copy of the call with
 * noRefresh set to true, so each lookup refreshes at most once.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.PromotionResponsePayload
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CheckPromoCodeCallback(private val noRefresh: Boolean, private val service: Service, private val callback: (PromotionResponse?, Status) -> Unit) : Callback<PromotionResponsePayload> {
    override fun onResponse(call: Call<PromotionResponsePayload>, response: Response<PromotionResponsePayload>) {
        if (response.isSuccessful) {
            callback(response.body()?.promotion, GenericStatus.success)
        } else {
            if (noRefresh) {
                callback(response.body()?.promotion, GenericStatus.failure)
            } else {
                val authResponse = SettingsKeys.AuthResponse.get<AuthResponse?>()
                val isExpired = authResponse?.isExpired ?: false
                // Example: a 500 with an expired stored token still refreshes, while a 401 with no
                // stored login falls through to failure.
                if (authResponse != null && (response.code() in arrayOf(401, 403) || isExpired)) {

                    // Refresh auth token
                    val refreshToken = authResponse.refreshToken

                    service.refreshToken(refreshToken, CheckPromoCodeRefreshCallback(callback, call, service))

                } else {
                    callback(response.body()?.promotion, GenericStatus.failure)
                }
            }
        }
    }

    override fun onFailure(call: Call<PromotionResponsePayload>, t: Throwable) {
        // A network error or other exception gives a null promotion with failure, is logged, and
        // is never refreshed.
        callback(null, GenericStatus.failure)
        Timber.e(t)
    }
}
