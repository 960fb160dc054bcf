/*
 * Stores Parcelable extras keyed by the type argument's simple name, the key the Bundle getters
 * read.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.content.Intent
import android.os.Parcelable

inline fun <reified T: Parcelable> Intent.putParcelable(value: T) {
    putExtra(T::class.simpleName, value)
}

inline fun <reified T: Parcelable> Intent.putParcelableList(value: List<T>) {
    putParcelableArrayListExtra(T::class.simpleName, ArrayList<T>(value))
}
