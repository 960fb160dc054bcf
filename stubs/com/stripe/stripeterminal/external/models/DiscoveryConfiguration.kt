// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** What Terminal.discoverReaders looks for. */
sealed class DiscoveryConfiguration {
    /**
     * Bluetooth readers. With [isSimulated] the simulated readers are reported; a real Bluetooth scan
     * finds nothing here and runs until cancelled. [timeout] (seconds, 0 = none) is not applied.
     */
    class BluetoothDiscoveryConfiguration @JvmOverloads constructor(
        val timeout: Int = 0,
        val isSimulated: Boolean = false,
    ) : DiscoveryConfiguration()
}
