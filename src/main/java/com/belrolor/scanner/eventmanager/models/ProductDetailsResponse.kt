/*
 * Wraps one Product, read from the JSON key product because no SerialName renames it.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailsResponse(
    val product: Product,
)
