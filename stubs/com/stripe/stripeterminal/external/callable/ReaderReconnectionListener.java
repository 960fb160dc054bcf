// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability.
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.Reader;

/**
 * Automatic reconnection events. The simulated readers of this stand-in never drop, so Terminal never
 * calls these.
 */
public interface ReaderReconnectionListener {
    void onReaderReconnectStarted(Reader reader, Cancelable cancelReconnect);

    void onReaderReconnectSucceeded(Reader reader);

    void onReaderReconnectFailed(Reader reader);
}
