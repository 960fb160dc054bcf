/*
 * Handles the reply to a request that releases reserved seats. It takes no caller function, so
 * success and plain failure end here, and transport errors are only logged through Timber. When a
 * token is stored and the server answers 401 or 403, or the stored token has expired, and refresh
 * is allowed, Service refreshes the token. ReleaseReservedSeatsRefreshCallback then clones the
 * original call and sends it again with noRefresh set, so at most one retry follows.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import kotlin.Unit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ReleaseReservedSeatsCallback(val noRefresh: Boolean,
                                   val service: Service
)
    : Callback<Unit?> {

    override fun onResponse(call: Call<Unit?>, response: Response<Unit?>) {
        if (response.isSuccessful) {
            val body = response.body()
            val status = GenericStatus.success
        } else if (!noRefresh) {
            val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
            if (authResponse != null && response.code() in arrayOf(401, 403) ||
                    authResponse != null && authResponse.isExpired) {
                // No caller callback is given; ReleaseReservedSeatsRefreshCallback sends the
                // release again once the token is refreshed.
                service.refreshToken(authResponse.refreshToken, ReleaseReservedSeatsRefreshCallback(call, service))
            } else {
                val body = response.body()
                val status = GenericStatus.failure
            }
        } else {
            val body = response.body()
            val status = GenericStatus.failure
        }
    }

    /**
     * A network error is only logged.
     */
    override fun onFailure(call: Call<Unit?>, t: Throwable) {
        val status = GenericStatus.failure
        Timber.e(t)
    }
}
