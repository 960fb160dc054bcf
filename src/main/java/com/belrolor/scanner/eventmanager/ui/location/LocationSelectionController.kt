package com.belrolor.scanner.eventmanager.ui.location

import com.stripe.stripeterminal.external.models.Location

/**
 * Receives the outcome of the reader location picker.
 */
interface LocationSelectionController {
    fun onLocationSelected(location: Location)

    fun onLocationCleared()
}
