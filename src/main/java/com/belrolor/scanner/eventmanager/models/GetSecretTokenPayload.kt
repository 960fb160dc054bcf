/*
 * Serializable pair of an event id and an access token, encoded under the JSON keys event_id and
 * access_token.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSecretTokenPayload(
    @SerialName("event_id")
    val eventId: Int,
    @SerialName("access_token")
    val accessToken: String,
)
