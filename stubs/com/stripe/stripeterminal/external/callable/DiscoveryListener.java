// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability (and List or MutableList).
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.Reader;
import java.util.List;

/** Receives the readers found by Terminal.discoverReaders. */
public interface DiscoveryListener {
    void onUpdateDiscoveredReaders(List<Reader> readers);
}
