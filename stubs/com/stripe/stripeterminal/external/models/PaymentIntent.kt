// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** A PaymentIntent retrieved by its client secret; Terminal moves [status] as the payment goes on. */
class PaymentIntent(
    val id: String,
    status: PaymentIntentStatus,
) {
    var status: PaymentIntentStatus = status
        internal set

    override fun toString(): String = "PaymentIntent(id=$id, status=$status)"
}
