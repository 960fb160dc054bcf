/*
 * Serializable pair of counts, check-ins and total to scan, mapped from the JSON keys
 * check_in_count and total_to_scan.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    @SerialName("check_in_count")
    val checkInCount: Int,
    @SerialName("total_to_scan")
    val totalToScan: Int,
)
