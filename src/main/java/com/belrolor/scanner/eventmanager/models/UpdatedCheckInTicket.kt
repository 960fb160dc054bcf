/*
 * Holds one ticket's check-in or check-out scan record (ticket id, user id, in/out string,
 * device-reported time), JSON-serializable and Parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UpdatedCheckInTicket(
    val id: String,
    @SerialName("user_id") val userId: Int,
    @SerialName("checking_in_or_out") val checkingInOrOut: String,
    @SerialName("device_reported_scanning_event_time") val deviceReportedScanningEventTime: Long
) : Parcelable
