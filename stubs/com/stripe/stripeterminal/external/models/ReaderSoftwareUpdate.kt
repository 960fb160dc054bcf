// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** A reader software update; the simulated readers never have one. */
class ReaderSoftwareUpdate(val version: String)
