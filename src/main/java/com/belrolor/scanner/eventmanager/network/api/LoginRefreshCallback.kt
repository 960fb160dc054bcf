/*
 * Passes a refresh result on to a login caller unchanged: the type test holds just for non-null
 * values, so both branches pass the same value and status.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

class LoginRefreshCallback(val callback: (AuthResponse?, Status) -> Unit)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        if(response is AuthResponse) callback.invoke(response, s) else callback.invoke(null, s)
    }
}
