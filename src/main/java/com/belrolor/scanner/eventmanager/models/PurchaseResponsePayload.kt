/*
 * Purchase response with a message and a status, either possibly null.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseResponsePayload(
    val message: String?,
    val status: String?
)
