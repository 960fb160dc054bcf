/*
 * Pairs a checkout token with its seat tickets, usable as an Android Parcelable and with kotlinx
 * serialization.
 */
package com.belrolor.scanner.eventmanager.ui.pickmyseats

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations need PickMySeatTicket to be Parcelable and Serializable as well.
 */
@Parcelize
@Serializable
data class CheckoutResponse(
    val token: String,
    val tickets: List<PickMySeatTicket>,
) : Parcelable
