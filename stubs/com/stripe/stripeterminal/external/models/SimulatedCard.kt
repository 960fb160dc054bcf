// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** The card the simulated reader reads when a payment method is collected. */
class SimulatedCard(val type: SimulatedCardType)
