/*
 * A generic callback that passes any Retrofit reply's body and a GenericStatus to the caller's
 * function. On a failed reply where the stored login was rejected (401 or 403) or has expired, it
 * asks service for a new token. EnqueueRefreshCallback then resends a copy of the call with a new
 * EnqueueCallback whose noRefresh is true, so each request refreshes at most once.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class EnqueueCallback<T>(private val callback: (T?, Status) -> Unit, private val noRefresh: Boolean, private val service: Service) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            callback(response.body(), GenericStatus.success)
        } else {
            // Example: with noRefresh false, a 403 and a stored login lead to a refresh, while the
            // same 403 without a stored login reports failure.
            if (!noRefresh) {
                val authResponse = SettingsKeys.AuthResponse.get<AuthResponse?>()
                val isExpired = authResponse?.isExpired ?: false
                // A refresh needs stored auth plus a 401/403 or an expired token; this request
                // is then sent again with the new token.
                if (authResponse != null && (response.code() in arrayOf(401, 403) || isExpired)) {

                    // Refresh auth token
                    val refreshToken = authResponse.refreshToken

                    service.refreshToken(refreshToken, EnqueueRefreshCallback(callback, call, service))

                } else {
                    callback(response.body(), GenericStatus.failure)
                }
            } else {
                callback(response.body(), GenericStatus.failure)
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // A network error or exception reports null with failure and is logged.
        callback(null, GenericStatus.failure)
        Timber.e(t)
    }
}
