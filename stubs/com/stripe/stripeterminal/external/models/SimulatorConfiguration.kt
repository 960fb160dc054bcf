// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** Set through Terminal.setSimulatorConfiguration; [simulatedCard] decides approval or decline. */
class SimulatorConfiguration(
    val update: SimulateReaderUpdate,
    val simulatedCard: SimulatedCard,
)
