/*
 * One product entry with its quantity, serializable to snake_case JSON and Parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelize builds the Parcelable code from the constructor, and an absent product_option_id key
 * decodes to its null default.
 */
@Parcelize
@Serializable
data class ProductArrayElement(
    @SerialName("product_id")
    val productId: String,
    @SerialName("quantity")
    val quantity: Int,
    @SerialName("product_option_id")
    val productOptionId: String? = null
) : Parcelable
