package com.belrolor.scanner.eventmanager.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of the form-fields check: whether the product (or the order, under product id 0) has
 * custom questions, and whether any of them must be answered.
 */
@Serializable
data class FormFieldCheckResponse(
    @SerialName("product_id")
    val productId: Int,
    @SerialName("has_form_fields")
    val hasFormFields: Boolean,
    @SerialName("has_required_fields")
    val hasRequiredFields: Boolean,
)
