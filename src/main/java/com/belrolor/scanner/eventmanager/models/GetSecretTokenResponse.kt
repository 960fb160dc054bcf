/*
 * Serializable wrapper holding one string, read from and written to the JSON field secret.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class GetSecretTokenResponse(
    val secret: String,
)
