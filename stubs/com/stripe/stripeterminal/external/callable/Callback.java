// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability.
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.TerminalException;

/** The outcome of an operation that returns nothing, such as a cancel or a discovery. */
public interface Callback {
    void onSuccess();

    void onFailure(TerminalException e);
}
