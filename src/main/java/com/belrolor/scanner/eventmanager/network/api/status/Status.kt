package com.belrolor.scanner.eventmanager.network.api.status

/**
 * Common marker type for the generic outcomes and GenericStatus constants.
 */
interface Status
