/*
 * Serializable single-field wrapper around the zpl string, decoded by kotlinx.serialization.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

@Serializable
data class BadgePrintTemplate(
    val zpl: String
)
