// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability.
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.ConnectionStatus;
import com.stripe.stripeterminal.external.models.PaymentStatus;
import com.stripe.stripeterminal.external.models.Reader;

/** Terminal-wide events, given to Terminal.initTerminal; called on the main thread. */
public interface TerminalListener {
    /** Never called here: simulated readers do not disconnect by themselves. */
    default void onUnexpectedReaderDisconnect(Reader reader) {
    }

    default void onConnectionStatusChange(ConnectionStatus status) {
    }

    default void onPaymentStatusChange(PaymentStatus status) {
    }
}
