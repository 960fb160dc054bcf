// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** Which software update the simulated reader reports; only "none" is simulated here. */
enum class SimulateReaderUpdate {
    NONE,
}
