// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** Whether Terminal is connected to a reader. */
enum class ConnectionStatus {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
}
