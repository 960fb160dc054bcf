/*
 * Wraps the version model found under the JSON "android" key; it is serializable and Parcelable,
 * nesting AppVersionModel in both forms.
 */
package com.belrolor.scanner.eventmanager.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.serialization.SerialName

@SuppressLint("ParcelCreator")
@kotlinx.parcelize.Parcelize
@kotlinx.serialization.Serializable
data class AppVersionResponse(
    @SerialName("android")
    val androidVersion: AppVersionModel
) : Parcelable
