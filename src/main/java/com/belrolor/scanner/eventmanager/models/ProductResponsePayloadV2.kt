/*
 * Decoded JSON payload carrying separate tickets and products lists, both typed as Product.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductResponsePayloadV2(
    val tickets: List<Product>,
    val products: List<Product>
)
