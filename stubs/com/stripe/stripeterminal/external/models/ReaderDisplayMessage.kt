// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** A message the reader asks the app to show; the simulated readers never send one. */
enum class ReaderDisplayMessage {
    INSERT_CARD,
    REMOVE_CARD,
}
