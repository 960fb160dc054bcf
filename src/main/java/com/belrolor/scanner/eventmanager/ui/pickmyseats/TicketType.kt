/*
 * Serializable ticket type whose price is held as a string, not a number.
 */
package com.belrolor.scanner.eventmanager.ui.pickmyseats

import kotlinx.serialization.Serializable

@Serializable
data class TicketType(
    val vendor_id: String,
    val name: String,
    val price: String,
)
