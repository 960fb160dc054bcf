/*
 * Passes the reply to a request that sends a confirmation to email to the caller's function, with
 * the body and a status. A 401 or 403 reply, or an expired stored token, starts a token refresh
 * when a token is stored and refresh is allowed. SendConfirmationToEmailRefreshCallback then
 * clones the call and sends it again with noRefresh true, so a second refusal reaches the caller
 * as failure.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import kotlin.Unit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SendConfirmationToEmailCallback(val callback: (Unit?, Status) -> Unit,
                                      val noRefresh: Boolean,
                                      val service: Service
)
    : Callback<Unit?> {

    override fun onResponse(call: Call<Unit?>, response: Response<Unit?>) {
        if (response.isSuccessful) {
            callback.invoke(response.body(), GenericStatus.success)
        } else if (!noRefresh) {
            val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
            if (authResponse != null && response.code() in arrayOf(401, 403) ||
                authResponse != null && authResponse.isExpired) {
                service.refreshToken(authResponse.refreshToken, SendConfirmationToEmailRefreshCallback(callback, call, service))
            } else {
                callback.invoke(response.body(), GenericStatus.failure)
            }
        } else
            callback.invoke(response.body(), GenericStatus.failure)
    }

    /**
     * A transport error reaches the caller as null with failure, and is then logged.
     */
    override fun onFailure(call: Call<Unit?>, t: Throwable) {
        callback.invoke(null, GenericStatus.failure)
        Timber.e(t)
    }
}
