package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import kotlin.Unit

class SendConfirmationToPhoneRefreshCallback(val callback: (Unit?, Status) -> Unit)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        // This is a safe cast to Unit, so any non-Unit response reaches the caller as null, with
        // the refresh status.
        callback.invoke((response as Any?) as? Unit, s)
    }
}
