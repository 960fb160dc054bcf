// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability.
package com.stripe.stripeterminal.external.callable;

/**
 * Implemented by the app: Terminal calls it on a background thread whenever it needs a connection
 * token (here: on every reader connection).
 */
public interface ConnectionTokenProvider {
    void fetchConnectionToken(ConnectionTokenCallback callback);
}
