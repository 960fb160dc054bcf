/*
 * Adapts a caller's typed callback to the (AuthResponse?, Status) shape, handing the response over
 * as T with the status unchanged.
 */
package com.belrolor.scanner.eventmanager.network.api

import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

class EnqueueOnResponseCallback<T>(private val callback: (T?, Status) -> Unit) : (AuthResponse?, Status) -> Unit {
    override fun invoke(response: AuthResponse?, status: Status) {
        callback((response as? T), status)
    }
}
