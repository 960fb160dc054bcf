// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal

import android.app.Application

/** Called from Application.onCreate; the stand-in has no process-wide work to set up. */
object TerminalApplicationDelegate {
    @JvmStatic
    fun onCreate(application: Application) {
    }
}
