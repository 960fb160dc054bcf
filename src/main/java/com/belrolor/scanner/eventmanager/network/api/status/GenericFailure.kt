package com.belrolor.scanner.eventmanager.network.api.status

/**
 * Marker Status for a failed outcome, held by GenericStatus.failure.
 */
class GenericFailure : Status
