package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

/**
 * T is erased, so the as? cast checks nothing and never yields null for a non-null response; a
 * type mismatch shows up only where the caller uses the value.
 */
class EnqueueRefreshCallback<T>(private val callback: (T?, Status) -> Unit) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        callback((response as? T), status)
    }
}
