/*
 * Request body wrapping updated check-in data under the updated_check_in_data key, and Parcelable
 * so it can pass between Android components.
 */
package com.belrolor.scanner.eventmanager.network.requests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BatchCheckInRequest(
    @SerialName(value = "updated_check_in_data")
    val updatedCheckInData: UpdatedCheckInData,
    ) : Parcelable
