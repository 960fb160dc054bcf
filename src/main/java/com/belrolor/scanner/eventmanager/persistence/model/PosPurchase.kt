/*
 * Serializable record pairing a purchase id with a client secret that may be null.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import kotlinx.serialization.Serializable

@Serializable
data class PosPurchase(
    val eventPurchaseId: String,
    val clientSecret: String?
)
