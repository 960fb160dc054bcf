/*
 * Each constant's name is its Hawk storage key. put stores under it and logs only the key, get
 * reads it as the caller's chosen type, and wipe deletes it.
 */
package com.belrolor.scanner.eventmanager.extensions

import com.orhanobut.hawk.Hawk
import timber.log.Timber

enum class SettingsKeys {
    AuthResponse,
    UserResponse,
    LastUpdatedTicketTime,
    LastUpdatedTicketTimeNew,
    LastUpdatedOfflineScanningDataTime,
    WaiverSigned;

    fun <T> put(value: T) {
        Hawk.put(name, value)
        Timber.d("Saving value to $name")
    }

    fun <T> get(): T = Hawk.get<T>(name)

    fun wipe() {
        Hawk.delete(name)
    }
}
