/*
 * Serializable wrapper that reads the JSON "event" key into its detail property.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventTotal(
    @SerialName("event")
    val detail: EventDetail
)
