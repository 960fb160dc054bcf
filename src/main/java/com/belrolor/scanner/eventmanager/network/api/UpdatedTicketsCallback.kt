/*
 * Reports an UpdatedTicketsObject request's result to the caller's lambda as a body and a
 * GenericStatus. If the server answers 401 or 403, or the saved token has expired, the saved
 * refresh token goes to service.refreshToken with UpdatedTicketsRetryCallback. When that refresh
 * succeeds, a clone of the original call is enqueued through an instance with noRefresh true; when
 * it fails, the caller receives null with the refresh's status.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObject
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class UpdatedTicketsCallback(private val callback: (UpdatedTicketsObject?, Status) -> (Unit),
                                      private val noRefresh: Boolean,
                                      private val service: Service) : Callback<UpdatedTicketsObject> {

    override fun onResponse(call: Call<UpdatedTicketsObject>, response: Response<UpdatedTicketsObject>) {

        when {
            // Only a 2xx code reaches this branch; every other outcome ends in failure or a
            // refresh.
            response.isSuccessful -> callback(response.body(), GenericStatus.success)
        //if no access, try to refresh the access_token
        //token has expired
            !noRefresh -> {
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val isExpired = authResponse?.isExpired ?: false
                when {
                    // Example: a 403 with a saved token refreshes, and a 403 with nothing saved is
                    // reported as failure with a normally null body.
                    authResponse != null && (arrayOf(401, 403).contains(response.code()) || isExpired) -> service.refreshToken(authResponse.refreshToken, UpdatedTicketsRetryCallback(callback, call, service))
                    else -> callback(response.body(), GenericStatus.failure)
                }
            }
        //refresh disabled for this request
            else -> callback(response.body(), GenericStatus.failure)
        }

    }

    override fun onFailure(call: Call<UpdatedTicketsObject>, t: Throwable) {
        // With no HTTP response available, the caller gets null and failure before the throwable
        // is logged.
        callback(null, GenericStatus.failure)
        t.let {
            Timber.e(t)
        }
    }
}
