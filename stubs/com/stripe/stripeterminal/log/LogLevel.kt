// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.log

/** Logging verbosity given to Terminal.initTerminal; this stand-in logs nothing. */
enum class LogLevel {
    NONE,
    VERBOSE,
}
