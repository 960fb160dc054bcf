/*
 * Builds the runtime permission arrays to request for location and for Bluetooth scanning.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.Manifest
import android.os.Build

fun locationPermissions() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

fun bluetoothPermissions(): Array<String> {
    val permissionList = mutableListOf<String>()
    // From Android 12 (API 31) the split scan and connect permissions apply; older versions need
    // the legacy pair. Fine location is added in both branches, so the result always has three
    // entries.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
        permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        permissionList.add(Manifest.permission.BLUETOOTH)
        permissionList.add(Manifest.permission.BLUETOOTH_ADMIN)
    }
    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)

    return permissionList.toTypedArray()
}
