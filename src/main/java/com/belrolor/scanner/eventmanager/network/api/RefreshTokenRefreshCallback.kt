/*
 * Saves the token from a nested refresh under SettingsKeys.AuthResponse when it is non-null, then
 * passes it with the unchanged status to the waiting caller; a null result is forwarded without
 * saving.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

class RefreshTokenRefreshCallback(val callback: (AuthResponse?, Status) -> Unit) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        val authResponse = if(response is AuthResponse) response else null
        if(authResponse != null) SettingsKeys.AuthResponse.put(authResponse)
        callback.invoke(authResponse, s)
    }
}
