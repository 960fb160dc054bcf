/*
 * Handles the reply to a request for a page of updated tickets and passes the page with a success
 * or failure status to the caller's function. A refused request can start a token refresh through
 * Service, and GetUpdatedTicketsPageRefreshCallback then clones the original call and sends it
 * again with noRefresh set, so at most one retry follows.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObjectPagination
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetUpdatedTicketsPageCallback(val callback: (UpdatedTicketsObjectPagination?, Status) -> Unit,
                                    val noRefresh: Boolean,
                                    val service: Service
)
    : Callback<UpdatedTicketsObjectPagination?> {

    override fun onResponse(call: Call<UpdatedTicketsObjectPagination?>, response: Response<UpdatedTicketsObjectPagination?>) {
        if (response.isSuccessful) {
            callback.invoke(response.body(), GenericStatus.success)
        } else if (!noRefresh) {
            // A refresh is chosen when a token is stored and either the reply is 401 or 403 or
            // that token has already expired; for example, a 500 with an expired stored token
            // still refreshes, while a 404 with a valid one fails at once.
            val authResponse = SettingsKeys.AuthResponse.get() as AuthResponse?
            if (authResponse != null && response.code() in arrayOf(401, 403) ||
                    authResponse != null && authResponse.isExpired) {
                // The caller's callback is handed on and answered from the page request sent
                // again after the refresh, not from this response.
                service.refreshToken(authResponse.refreshToken, GetUpdatedTicketsPageRefreshCallback(callback, call, service))
            } else {
                callback.invoke(response.body(), GenericStatus.failure)
            }
        } else
            callback.invoke(response.body(), GenericStatus.failure)
    }

    /**
     * A transport error reaches the caller as null with failure, and the throwable is then logged.
     */
    override fun onFailure(call: Call<UpdatedTicketsObjectPagination?>, t: Throwable) {
        callback.invoke(null, GenericStatus.failure)
        Timber.e(t)
    }
}
