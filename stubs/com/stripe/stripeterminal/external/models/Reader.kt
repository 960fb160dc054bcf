// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/**
 * A card reader found by discovery. [batteryLevel] is a fraction (0.0 to 1.0). [availableUpdate] is the
 * software update the reader reports (the simulated readers have none).
 */
data class Reader(
    val id: String?,
    val serialNumber: String?,
    val deviceType: DeviceType,
    val softwareVersion: String?,
    val batteryLevel: Float?,
    val location: Location?,
    val availableUpdate: ReaderSoftwareUpdate? = null,
)
