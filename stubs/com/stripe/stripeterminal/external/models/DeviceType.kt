// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** The reader models the simulated Bluetooth discovery reports. */
enum class DeviceType(val deviceName: String) {
    CHIPPER_2X("chipper2X"),
    STRIPE_M2("stripeM2"),
}
