// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** A Stripe location a reader is registered to. */
data class Location(
    val id: String?,
    val displayName: String?,
)
