/*
 * Serializable wrapper that nests a single TicketCustomQuestionsResponse under the key ticket.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class TicketCustomQuestionsResponseWrapper(val ticket: TicketCustomQuestionsResponse)
