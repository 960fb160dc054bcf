/*
 * Wraps a list of Signature items in a serializable body under the key signatures.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateSignatureBody(
    val signatures: List<Signature>
)
