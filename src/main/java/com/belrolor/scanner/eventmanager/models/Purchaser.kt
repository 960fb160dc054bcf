/*
 * Describes one purchaser read from JSON, maps snake_case keys to properties, and is parcelable
 * for Android Intents or Bundles.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price and coordinates stay as strings, so callers must parse them, and every field may be null.
 */
@Serializable
@Parcelize
data class Purchaser(
    val id: Int?,
    @SerialName("full_name")
    val fullName: String?,
    val email: String?,
    val status: String?,
    @SerialName("price_paid")
    val pricePaid: String?,
    @SerialName("total_quantity")
    val totalQuantity: Int?,
    val latitude: String?,
    val longitude: String?
) : Parcelable
