/*
 * Handles the reply to a token refresh request. Any AuthResponse body it gets is saved under
 * SettingsKeys.AuthResponse before the caller's function is told the status. If the refresh is
 * refused with 401 or 403, or the stored token has expired, and refresh is still allowed, a
 * further refresh is started with the stored refresh token. RefreshTokenRefreshCallback then saves
 * and forwards the result of that refresh.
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

class RefreshTokenCallback(val noRefresh: Boolean,
                           val service: Service,
                           val callback: (AuthResponse?, Status) -> Unit
)
    : Callback<AuthResponse?> {

    override fun onResponse(call: Call<AuthResponse?>, response: Response<AuthResponse?>) {
        if (response.isSuccessful) {
            val authResponse = response.body()
            val status = GenericStatus.success
            if(authResponse != null) SettingsKeys.AuthResponse.put(authResponse)
            callback.invoke(authResponse, status)
        } else if (!noRefresh) {
            val oldAuthResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
            if (oldAuthResponse != null && response.code() in arrayOf(401, 403) ||
                    oldAuthResponse != null && oldAuthResponse.isExpired) {
                service.refreshToken(oldAuthResponse.refreshToken, RefreshTokenRefreshCallback(callback))
            } else {
                // A failure body, if there is one, is still saved before the failure is reported.
                val authResponse = response.body()
                val status = GenericStatus.failure
                if(authResponse != null) SettingsKeys.AuthResponse.put(authResponse)
                callback.invoke(authResponse, status)
            }
        } else {
            val authResponse = response.body()
            val status = GenericStatus.failure
            if(authResponse != null) SettingsKeys.AuthResponse.put(authResponse)
            callback.invoke(authResponse, status)
        }
    }

    /**
     * A transport error saves nothing and reports null with failure.
     */
    override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
        callback.invoke(null, GenericStatus.failure)
        Timber.e(t)
    }
}
