package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import okhttp3.ResponseBody

class SendUpdatedTicketsRefreshCallback(val callback: (ResponseBody?, Status) -> Unit)
    : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, s: Status) {
        // This is a safe cast, so a response that is not a ResponseBody reaches the caller as
        // null, with the status unchanged.
        callback.invoke((response as Any?) as? ResponseBody, s)
    }
}
