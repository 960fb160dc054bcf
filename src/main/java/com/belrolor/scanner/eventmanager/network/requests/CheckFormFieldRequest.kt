/*
 * Request body carrying a list of product ids under the product_ids key, and also Parcelable for
 * passing in a Bundle.
 */
package com.belrolor.scanner.eventmanager.network.requests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CheckFormFieldRequest(
    @SerialName("product_ids")
    val productIdList: List<Int>,
) : Parcelable
