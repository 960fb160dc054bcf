package com.belrolor.scanner.eventmanager.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token pair returned by the oauth/token endpoint, for both the password and the refresh_token
 * grant. It is kept in Hawk (Gson) under SettingsKeys.AuthResponse, so it holds plain fields only;
 * isExpired is computed on each read and never stored.
 *
 * createdAt and expiresIn are in seconds (epoch seconds and a lifetime). When either is missing
 * the token is never treated as expired, and the server's 401 decides instead.
 */
@Serializable
data class AuthResponse(
    @SerialName("access_token")
    val accessToken: String?,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("token_type")
    val tokenType: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long? = null,
    @SerialName("created_at")
    val createdAt: Long? = null,
) {
    /**
     * True once created_at + expires_in lies in the past, e.g. created_at 1000 and expires_in 7200
     * are expired from epoch second 8200 on.
     */
    val isExpired: Boolean
        get() {
            val created = createdAt ?: return false
            val lifetime = expiresIn ?: return false
            return System.currentTimeMillis() / 1000 >= created + lifetime
        }
}
