/*
 * Holds the current and minimum acceptable version strings, read from snake_case JSON keys by
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.belrolor.scanner.eventmanager.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.serialization.SerialName

@SuppressLint("ParcelCreator")
@kotlinx.parcelize.Parcelize
@kotlinx.serialization.Serializable
data class AppVersionModel(
    @SerialName("current_version")
    val currentVersion: String,
    @SerialName("min_acceptable_version")
    val minAcceptableVersion: String
) : Parcelable
