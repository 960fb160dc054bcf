// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** What the connected reader is doing about a payment. */
enum class PaymentStatus {
    NOT_READY,
    READY,
    WAITING_FOR_INPUT,
    PROCESSING,
}
