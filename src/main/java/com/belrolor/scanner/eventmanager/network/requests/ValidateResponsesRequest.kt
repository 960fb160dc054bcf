/*
 * Pairs a quantity with form field responses; the serialized output names the list
 * form_field_responses_array, and Parcelize lets the object travel in Android parcels.
 */
package com.belrolor.scanner.eventmanager.network.requests

import android.os.Parcelable
import com.belrolor.scanner.eventmanager.models.FormFieldResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ValidateResponsesRequest(
        val quantity: Int,
        @SerialName("form_field_responses_array") val formFieldResponses: List<FormFieldResponse>
) : Parcelable
