package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One ticket line of the free-products check: the ticket type (product) id and how many of it are
 * in the cart.
 */
@Serializable
data class TicketType(
    @SerialName("product_id")
    val productId: Int,
    val quantity: Int,
)
