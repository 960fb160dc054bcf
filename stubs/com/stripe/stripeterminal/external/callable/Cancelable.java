// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability.
package com.stripe.stripeterminal.external.callable;

/** A running Terminal operation that can be cancelled. */
public interface Cancelable {
    /**
     * Cancels the operation. If it was still running, its own callback fails with CANCELED and
     * this callback succeeds; if it had already completed, this callback fails with CANCEL_FAILED.
     */
    void cancel(Callback callback);
}
