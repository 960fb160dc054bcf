/*
 * Reports the result of a CurrentUserResponse request through the caller's lambda with a
 * GenericStatus. A 401 or 403, or an expired saved token, sends the saved refresh token to
 * service.refreshToken. CurrentUserRetryCallback then enqueues a clone of the first call on a
 * fresh instance built with noRefresh true, and a second refusal goes straight to the caller as
 * failure.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.CurrentUserResponse
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class CurrentUserCallback(private val callback: (CurrentUserResponse?, Status) -> (Unit),
                                   private val noRefresh: Boolean,
                                   private val service: Service) : Callback<CurrentUserResponse> {

    override fun onResponse(call: Call<CurrentUserResponse>, response: Response<CurrentUserResponse>) {

        when {
            // Retrofit may leave the body null even here, for example on a 204, and it is passed
            // on unchanged.
            response.isSuccessful -> callback(response.body(), GenericStatus.success)
            //if no access, try to refresh the access_token
        //token has expired
            !noRefresh -> {
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val isExpired = authResponse?.isExpired ?: false
                when {
                    // Retrofit keeps a non-2xx body in errorBody, so the failure branch normally
                    // hands the caller null.
                    authResponse != null && (arrayOf(401, 403).contains(response.code()) || isExpired) -> service.refreshToken(authResponse.refreshToken, CurrentUserRetryCallback(callback, call, service))
                    else -> callback(response.body(), GenericStatus.failure)
                }
            }
            //refresh disabled for this request
            else -> callback(response.body(), GenericStatus.failure)
        }

    }

    override fun onFailure(call: Call<CurrentUserResponse>, t: Throwable) {
        // A transport or processing error ends with null and failure, and no refresh is attempted.
        callback(null, GenericStatus.failure)
        t.let {
            Timber.e(t)
        }
    }
}
