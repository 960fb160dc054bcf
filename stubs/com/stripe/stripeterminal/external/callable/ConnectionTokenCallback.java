// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability.
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.ConnectionTokenException;

/** Receives the app's answer to a connection token request. */
public interface ConnectionTokenCallback {
    void onSuccess(String token);

    void onFailure(ConnectionTokenException e);
}
