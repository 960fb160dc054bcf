/*
 * Serializable pair of a Ticket and its Meta, handled as one object.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class TicketMeta(
        val ticket: Ticket,
        val meta: Meta)
