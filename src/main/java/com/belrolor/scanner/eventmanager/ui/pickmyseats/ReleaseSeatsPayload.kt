/*
 * Serializable pair of an event id and a seat reservation token.
 */
package com.belrolor.scanner.eventmanager.ui.pickmyseats

import kotlinx.serialization.Serializable

@Serializable
data class ReleaseSeatsPayload(
    val event_id: String,
    val vmt_reservation_token: String,
)
