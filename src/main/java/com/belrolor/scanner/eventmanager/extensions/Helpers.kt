/*
 * Shared helpers for dates, navigation and connectivity. Navigation extras are keyed by a class's
 * simple name, the same scheme the Bundle and Intent helpers use.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Full month name and year in US English; one instance is shared by every caller, including the
 * month headers of the event list.
 */
val monthFormatter = SimpleDateFormat("MMMM yyyy", Locale.US)

fun currentDateTime(): Date = Calendar.getInstance()
    .run { time }

// Extras are keyed by the simple name of the given class
inline fun <reified T: Activity> Context.startActivity(vararg params: Pair<KClass<*>, Any?>) {
    // For example, passing Event::class to event puts the extra under "Event", which
    // Bundle.getParcelable<Event>() reads back.
    AnkoInternals.internalStartActivity(this, T::class.java, params.map { (kclass, any) -> kclass.simpleName!! to any }.toTypedArray())
}

inline fun <reified T: ViewModel> ViewModelProvider.get(): T = get(T::class.java)

val Context.connectivityService: ConnectivityManager? get() {
    return getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}



fun Context.isNetworkAvailable(): Boolean {
        // Returns false when the service is missing, no network is active, or it isn't connected.
        return connectivityService?.activeNetworkInfo?.isConnected ?: false
    }


/**
 * Compares with ==, so equals() decides; with no items the result is false.
 */
fun Any.anyOf(vararg items: Any): Boolean {
    return items.any { this == it }
}
