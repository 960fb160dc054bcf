package com.stripe.stripeterminal.internal.common.api

import com.stripe.stripeterminal.external.models.ConnectionConfiguration

/**
 * Whether the reader should be activated with the expanded [Location][com.stripe.stripeterminal.external.models.Location]
 * payload. Embedded readers take it from their configuration, USB readers always do, all other reader types never do.
 */
internal fun ConnectionConfiguration.shouldActivateWithExpandedLocation(): Boolean {
    // The when has no else branch, so every configuration subtype must be listed; a new subtype
    // fails to compile here until its behaviour is chosen.
    return when (this) {
        is ConnectionConfiguration.EmbeddedConnectionConfiguration -> this.shouldActivateWithExpandedLocation
        is ConnectionConfiguration.InternetConnectionConfiguration,
        is ConnectionConfiguration.BluetoothConnectionConfiguration,
        is ConnectionConfiguration.HandoffConnectionConfiguration,
        is ConnectionConfiguration.LocalMobileConnectionConfiguration -> false
        is ConnectionConfiguration.UsbConnectionConfiguration -> true
    }
}
