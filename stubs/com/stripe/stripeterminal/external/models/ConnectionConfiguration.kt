// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/**
 * How to connect to a reader. The app connects Bluetooth readers only; the other five subclasses
 * exist because the committed com.stripe.stripeterminal.internal.common.api file names them all.
 */
sealed class ConnectionConfiguration {
    /** [locationId] is the Stripe location the reader is registered to. */
    class BluetoothConnectionConfiguration(val locationId: String) : ConnectionConfiguration()

    class EmbeddedConnectionConfiguration(val shouldActivateWithExpandedLocation: Boolean) : ConnectionConfiguration()

    class HandoffConnectionConfiguration : ConnectionConfiguration()

    class InternetConnectionConfiguration : ConnectionConfiguration()

    class LocalMobileConnectionConfiguration : ConnectionConfiguration()

    class UsbConnectionConfiguration : ConnectionConfiguration()
}
