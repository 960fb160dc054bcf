package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObjectPagination
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import retrofit2.Call

/**
 * Adapts a token-refresh result to the page callback: after a successful refresh the page
 * request is sent again with the new token.
 */
class GetUpdatedTicketsPageRefreshCallback(val callback: (UpdatedTicketsObjectPagination?, Status) -> Unit,
                                           val call: Call<UpdatedTicketsObjectPagination?>,
                                           val service: Service)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        // Refresh is off for the repeat, so a second refusal reaches the caller as a failure; a
        // failed refresh gives null with its status.
        if (s == GenericStatus.success) call.clone().enqueue(GetUpdatedTicketsPageCallback(callback, true, service))
        else callback.invoke(null, s)
    }
}
