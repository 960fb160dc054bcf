/*
 * Sends the result of a ProductDetailsResponse request to the caller's lambda with a
 * GenericStatus. A 401 or 403 response, or a saved token marked expired, leads to
 * service.refreshToken with ProductDetailsRetryCallback. That class clones the call after a
 * successful refresh and enqueues it on a new instance with noRefresh true, so the repeated
 * request can fail but cannot refresh again.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.ProductDetailsResponse
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class ProductDetailsCallback(private val callback: (ProductDetailsResponse?, Status) -> (Unit),
                                      private val noRefresh: Boolean,
                                      private val service: Service) : Callback<ProductDetailsResponse> {

    override fun onResponse(call: Call<ProductDetailsResponse>, response: Response<ProductDetailsResponse>) {

        when {
            // The body is passed on unchanged and Retrofit may leave it null, for example on a
            // 204.
            response.isSuccessful -> callback(response.body(), GenericStatus.success)
        //if no access, try to refresh the access_token
        //token has expired
            !noRefresh -> {
                // When nothing is saved, the result is null and isExpired falls back to false.
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val isExpired = authResponse?.isExpired ?: false
                when {
                    // A 404 refreshes only if the saved token is expired; otherwise the caller
                    // gets failure with Retrofit's body, normally null for non-2xx.
                    authResponse != null && (arrayOf(401, 403).contains(response.code()) || isExpired) -> service.refreshToken(authResponse.refreshToken, ProductDetailsRetryCallback(callback, call, service))
                    else -> callback(response.body(), GenericStatus.failure)
                }
            }
        //refresh disabled for this request
            else -> callback(response.body(), GenericStatus.failure)
        }

    }

    override fun onFailure(call: Call<ProductDetailsResponse>, t: Throwable) {
        callback(null, GenericStatus.failure)
        t.let {
            Timber.e(t)
        }
    }
}
