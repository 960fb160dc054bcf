/*
 * Delivers a ProductResponsePayloadV2 request's result to the caller's lambda as a body and a
 * GenericStatus. An unsuccessful answer can lead to one token refresh: a 401 or 403, or an expired
 * saved token, calls service.refreshToken with EventProductsV2RetryCallback. After a successful
 * refresh that class enqueues a clone of the call through a new instance with noRefresh true; a
 * failed refresh reaches the caller as null with the refresh's status.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.ProductResponsePayloadV2
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class EventProductsV2Callback(private val callback: (ProductResponsePayloadV2?, Status) -> (Unit),
                                       private val noRefresh: Boolean,
                                       private val service: Service) : Callback<ProductResponsePayloadV2> {

    override fun onResponse(call: Call<ProductResponsePayloadV2>, response: Response<ProductResponsePayloadV2>) {

        when {
            response.isSuccessful -> callback(response.body(), GenericStatus.success)
        //if no access, try to refresh the access_token
        //token has expired
            !noRefresh -> {
                // A missing saved AuthResponse leaves isExpired false, and the response is
                // reported as failure.
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val isExpired = authResponse?.isExpired ?: false
                when {
                    // The status code is tested only when a saved AuthResponse exists; a 403 with
                    // nothing saved goes straight to failure.
                    authResponse != null && (arrayOf(401, 403).contains(response.code()) || isExpired) -> service.refreshToken(authResponse.refreshToken, EventProductsV2RetryCallback(callback, call, service))
                    else -> callback(response.body(), GenericStatus.failure)
                }
            }
        //refresh disabled for this request
            else -> callback(response.body(), GenericStatus.failure)
        }

    }

    override fun onFailure(call: Call<ProductResponsePayloadV2>, t: Throwable) {
        // The caller hears of the error first, and the throwable is logged after.
        callback(null, GenericStatus.failure)
        t.let {
            Timber.e(t)
        }
    }
}
