// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** Thrown or reported by the app's ConnectionTokenProvider when it cannot get a token; the connection then fails. */
class ConnectionTokenException @JvmOverloads constructor(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
