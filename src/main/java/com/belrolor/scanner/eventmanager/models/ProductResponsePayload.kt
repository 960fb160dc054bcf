/*
 * Decoded JSON payload whose products field holds a list of Product entries.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductResponsePayload(
    val products: List<Product>
)
