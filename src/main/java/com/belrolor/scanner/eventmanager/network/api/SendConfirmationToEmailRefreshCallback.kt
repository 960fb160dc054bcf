package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import kotlin.Unit

class SendConfirmationToEmailRefreshCallback(val callback: (Unit?, Status) -> Unit)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        // This is a safe cast to Unit, so the caller gets null for any non-Unit response, along
        // with the refresh status.
        callback.invoke((response as Any?) as? Unit, s)
    }
}
