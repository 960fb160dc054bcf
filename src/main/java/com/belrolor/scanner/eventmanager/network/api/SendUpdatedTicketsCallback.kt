/*
 * Reports the outcome of a ticket-upload call to a caller-supplied lambda, always paired with a
 * GenericStatus. Successful responses pass their body with success. Error responses fail at once
 * when noRefresh is set. Otherwise, a 401, a 403 or an expired stored token triggers a token
 * refresh through service, and the lambda and original call are handed to
 * SendUpdatedTicketsRefreshCallback instead of being answered here.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SendUpdatedTicketsCallback(
    private val callback: (ResponseBody?, Status) -> Unit,
    private val noRefresh: Boolean,
    private val service: Service,
) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>,
    ) {
        if (response.isSuccessful) {
            callback(response.body(), GenericStatus.success)
        } else {
            if (noRefresh) {
                callback(response.body(), GenericStatus.failure)
            } else {
                // If no auth response is stored, takeIf sees null and every error code ends in
                // failure; a 500 with a valid token also fails.
                val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
                val expired = authResponse?.isExpired ?: false
                // Refresh the token on unauthorized/forbidden responses or when it has expired
                authResponse?.takeIf { response.code() in arrayOf(401, 403) || expired }?.let {
                    service.refreshToken(
                        it.refreshToken,
                        SendUpdatedTicketsRefreshCallback(callback, call, service),
                    )
                } ?: run {
                    callback(response.body(), GenericStatus.failure)
                }
            }
        }
    }

    override fun onFailure(
        call: Call<ResponseBody>,
        t: Throwable,
    ) {
        // No HTTP response exists on transport failure, so the body passed is null.
        callback(null, GenericStatus.failure)
        Timber.e(t)
    }
}
