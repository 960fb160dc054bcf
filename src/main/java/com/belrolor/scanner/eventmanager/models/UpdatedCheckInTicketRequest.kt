/*
 * Wraps the updated ticket data so kotlinx.serialization nests it under the JSON key
 * updated_check_in_data.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatedCheckInTicketRequest(

    @SerialName("updated_check_in_data")
    val updatedCheckInCheckInData: UpdatedCheckInTicketsObject
)
