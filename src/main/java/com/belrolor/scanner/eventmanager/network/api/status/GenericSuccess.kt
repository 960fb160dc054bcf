package com.belrolor.scanner.eventmanager.network.api.status

/**
 * Marker Status for a successful outcome, held by GenericStatus.success.
 */
class GenericSuccess : Status
