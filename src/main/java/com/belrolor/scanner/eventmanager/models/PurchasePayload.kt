/*
 * Holds a purchase request's fields for JSON, written under snake_case keys, and as a Parcelable
 * for passing between Android components.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the transaction token may be null; type is written under its own property name.
 */
@Serializable
@Parcelize
data class PurchasePayload(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("event_purchase_id")
    val eventPurchaseId: String,
    @SerialName("wepay_payment_token_id")
    val wepayPaymentTokenId: String,
    @SerialName("wepay_payment_info_description")
    val wepayPaymentInfoDescription: String,
    val type: String,
    @SerialName("wepay_payment_transaction_token")
    val wepayPaymentTransactionToken: String?
) : Parcelable
