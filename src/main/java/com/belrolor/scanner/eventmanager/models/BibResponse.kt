/*
 * Wraps the JSON object under the key bib_code as a BibResponseModel, decodable with
 * kotlinx.serialization and passable as a Parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BibResponse(
    @SerialName("bib_code")
    val bibResponseModel: BibResponseModel
) : Parcelable
