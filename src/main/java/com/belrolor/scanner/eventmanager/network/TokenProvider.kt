/*
 * Supplies Stripe Terminal with connection tokens by asking Service.shared for the secret of the
 * event given at construction. The token, or a ConnectionTokenException, is reported through the
 * callback.
 */
package com.belrolor.scanner.eventmanager.network

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.belrolor.scanner.eventmanager.network.api.Service

class TokenProvider(val eventId: Int) : ConnectionTokenProvider {

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        try {
            val token = Service.shared.getTerminalSecret(eventId)
            callback.onSuccess(token)
        } catch (e: ConnectionTokenException) {
            callback.onFailure(e)
        }
    }
}
