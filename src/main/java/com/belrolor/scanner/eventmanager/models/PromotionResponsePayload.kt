/*
 * Decoded JSON payload that wraps a single PromotionResponse under its promotion key.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class PromotionResponsePayload(
    val promotion: PromotionResponse
)
