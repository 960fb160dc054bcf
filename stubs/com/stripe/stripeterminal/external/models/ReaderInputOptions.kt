// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** The ways the reader accepts a card; the simulated readers never ask for input. */
class ReaderInputOptions
