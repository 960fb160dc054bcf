/*
 * Reads Parcelables stored under the simple name of the type argument, the same key the Intent
 * helpers write, so only one value per type fits.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.os.Bundle
import android.os.Parcelable

inline fun <reified T: Parcelable> Bundle.putParcelable(value: T) {
    putParcelable(T::class.simpleName, value)
}

inline fun <reified T: Parcelable> Bundle.getParcelable(): T? {
    return getParcelable(T::class.simpleName)
}

inline fun <reified T: Parcelable> Bundle.getParcelableList(): List<T>? {
    return getParcelableArrayList<T>(T::class.simpleName)?.toList()
}
