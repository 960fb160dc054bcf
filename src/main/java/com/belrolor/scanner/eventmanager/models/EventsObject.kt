/*
 * Serializable model holding a list of events and a nullable view type.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class EventsObject(
    val events: List<Event>,
    val viewType: Int?
)
