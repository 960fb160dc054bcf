/*
 * Handles an untyped Call<Any> by giving the caller's lambda the body with success or failure.
 * Refused or expired-token answers trigger one refresh through service.refreshToken.
 * EnqueueRetryCallback, on a successful refresh, clones the call and enqueues it with noRefresh
 * true, so a second rejection does not start another refresh.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Generic callback used for any call/enqueue
 */

internal class EnqueueCallback(private val callback: (Any?, Status) -> (Unit),
                               private val noRefresh: Boolean,
                               private val service: Service) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when {
            // Any 2xx counts as success; the body is whatever the converter produced for Any.
            response.isSuccessful -> callback(response.body(), GenericStatus.success)
        //if no access, try to refresh the access_token
        //token has expired
            !noRefresh -> {
                // The saved AuthResponse is read on every unsuccessful response, so a token
                // changed by an earlier refresh is seen here.
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val isExpired = authResponse?.isExpired ?: false
                when {
                    // Example: a 500 with an unexpired token ends as failure, while the same 500
                    // with an expired token starts a refresh.
                    authResponse != null && (arrayOf(401, 403).contains(response.code()) || isExpired) -> service.refreshToken(authResponse.refreshToken, EnqueueRetryCallback(callback, call, service))
                    else -> callback(response.body(), GenericStatus.failure)
                }
            }
        //refresh disabled for this request
            else -> callback(response.body(), GenericStatus.failure)
        }

    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        callback(null, GenericStatus.failure)
        t.let { Timber.e(t) }
    }
}
