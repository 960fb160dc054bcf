/*
 * Passes a login reply to the caller's function with a success or failure status. When a token is
 * stored and the reply is 401 or 403, or the stored token has expired, it asks Service for a token
 * refresh instead. LoginRefreshCallback then hands the refresh result to the caller as the login
 * result, and the login request itself is not sent again.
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

class LoginCallback(val callback: (AuthResponse?, Status) -> Unit,
                    val noRefresh: Boolean,
                    val service: Service
)
    : Callback<AuthResponse?> {

    override fun onResponse(call: Call<AuthResponse?>, response: Response<AuthResponse?>) {
        if (response.isSuccessful) {
            callback.invoke(response.body(), GenericStatus.success)
        } else if (!noRefresh) {
            val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
            if (authResponse != null && response.code() in arrayOf(401, 403) ||
                authResponse != null && authResponse.isExpired) {
                service.refreshToken(authResponse.refreshToken, LoginRefreshCallback(callback))
            } else {
                callback.invoke(response.body(), GenericStatus.failure)
            }
        } else
            callback.invoke(response.body(), GenericStatus.failure)
    }

    /**
     * A network error reaches the caller as null with failure, and is then logged.
     */
    override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
        callback.invoke(null, GenericStatus.failure)
        Timber.e(t)
    }
}
