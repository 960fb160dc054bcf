/*
 * Serializable free product entry whose JSON key product_id maps to id.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreeProduct(
    @SerialName("product_id") val id: Int,
    val name: String,
    val quantity: Int,
)
