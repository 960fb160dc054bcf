/*
 * Gives the caller's lambda the EventTotal from a request, or null, with a GenericStatus. Rejected
 * requests, a 401 or 403, or any failed one while the saved token has expired, first trigger
 * service.refreshToken. EventTotalsRetryCallback then runs a clone of the original call through an
 * instance with noRefresh true, which bounds the retries to one per request.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.EventTotal
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class EventTotalsCallback(private val callback: (EventTotal?, Status) -> (Unit),
                                   private val noRefresh: Boolean,
                                   private val service: Service) : Callback<EventTotal> {

    override fun onResponse(call: Call<EventTotal>, response: Response<EventTotal>) {

        when {
            response.isSuccessful -> callback(response.body(), GenericStatus.success)
        //if no access, try to refresh the access_token
        //token has expired
            !noRefresh -> {
                // isExpired defaults to false when nothing is saved, so no refresh can be
                // triggered without a saved AuthResponse.
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val isExpired = authResponse?.isExpired ?: false
                when {
                    // Example: a 401 with a saved, unexpired token still refreshes, since the
                    // status code alone meets the condition.
                    authResponse != null && (arrayOf(401, 403).contains(response.code()) || isExpired) -> service.refreshToken(authResponse.refreshToken, EventTotalsRetryCallback(callback, call, service))
                    else -> callback(response.body(), GenericStatus.failure)
                }
            }
        //refresh disabled for this request
            else -> callback(response.body(), GenericStatus.failure)
        }

    }

    override fun onFailure(call: Call<EventTotal>, t: Throwable) {
        // onFailure never refreshes; the caller gets null and failure, and the error is then
        // logged.
        callback(null, GenericStatus.failure)
        t.let {
            Timber.e(t)
        }
    }
}
