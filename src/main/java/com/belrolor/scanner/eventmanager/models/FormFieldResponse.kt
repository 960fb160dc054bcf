/*
 * Holds one product's form-field answers, decoded from snake_case JSON keys and passable between
 * Android components as a Parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The seat, section, row and seat label fields are nullable, so the JSON may carry null for them.
 */
@Serializable
@Parcelize
data class FormFieldResponse(
    @SerialName("product_id")
    val productId: Int,
    @SerialName("responses")
    val responses: List<Response>,
    @SerialName("all_responses_provided")
    val allResponsesProvided: Boolean,
    @SerialName("seat_id")
    val seatId: String?,
    @SerialName("section")
    val section: String?,
    @SerialName("row_label")
    val rowLabel: String?,
    @SerialName("seat_label")
    val seatLabel: String?
) : Parcelable
