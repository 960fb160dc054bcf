package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wraps a list of offline scans
 */
@Serializable
data class OfflineScans (
    @SerialName("scan_data")
    val scanData: List<OfflineScan>
)
