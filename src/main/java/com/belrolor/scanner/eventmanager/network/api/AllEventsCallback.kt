/*
 * Passes the outcome of an EventsObject request to the caller's lambda, once, as a body and a
 * GenericStatus. When the answer is a 401 or 403, or the saved token has expired, it first asks
 * service.refreshToken, and AllEventsRetryCallback then sends a clone of the call through a new
 * instance with noRefresh true, so each request is refreshed at most once.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.EventsObject
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class AllEventsCallback(private val callback: (EventsObject?, Status) -> (Unit),
                                 private val noRefresh: Boolean,
                                 private val service: Service) : Callback<EventsObject> {

    override fun onResponse(call: Call<EventsObject>, response: Response<EventsObject>) {

        when {
            response.isSuccessful -> callback(response.body(), GenericStatus.success)
        //if no access, try to refresh the access_token
        //token has expired
            !noRefresh -> {
                // With no saved AuthResponse, isExpired stays false and the request simply fails.
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val isExpired = authResponse?.isExpired ?: false
                when {
                    // Either test is enough: a 404 with an expired token still refreshes, while a
                    // 404 with a valid token ends as failure.
                    authResponse != null && (arrayOf(401, 403).contains(response.code()) || isExpired) -> service.refreshToken(authResponse.refreshToken, AllEventsRetryCallback(callback, call, service))
                    else -> callback(response.body(), GenericStatus.failure)
                }
            }
        //refresh disabled for this request
            else -> callback(response.body(), GenericStatus.failure)
        }

    }

    override fun onFailure(call: Call<EventsObject>, t: Throwable) {
        // No HTTP response reached this point, so the caller gets null; it is told before the
        // error is logged.
        callback(null, GenericStatus.failure)
        t.let {
            Timber.e(t)
        }
    }
}
