/*
 * Turns events into list rows under month headers. Events are sorted by start or archive time,
 * then walked once with a set of month labels already used. Only the first row for each label
 * carries a header.
 */
package com.belrolor.scanner.eventmanager.extensions

import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.EventHolder
import java.util.Calendar
import java.util.Date
import kotlin.comparisons.nullsFirst

fun List<Event>.prepare(reversed: Boolean = true, byArchived: Boolean = false): List<EventHolder> {
    // Nulls sort first, so with the default reversed order the latest events come first and
    // undated ones come last.
    val events = if(byArchived) {
        this.sortedWith(compareBy(nullsFirst()) { it.archivedDateTime })
    }else {
        this.sortedWith(compareBy(nullsFirst()) { it.eventStartDateTime })
    }.let {`this` ->
        if(reversed) {
            `this`.reversed()
        }
        else {
            `this`
        }
    }
    return mutableListOf<EventHolder>().also { target ->
        mutableSetOf<String>().let { set ->
            events.forEach {
                // Only the first event of each month carries the month header
                val string = it.eventStartDateTime?.parseMonth() ?: "Other"
                // A header appears on the first sight of a month, not on each change, so a month
                // that returns later gets no second header.
                if(!set.contains(string)) {
                    set.add(string)
                    target.add(EventHolder(it, string))
                } else {
                    target.add(EventHolder(it, null))
                }
            }
        }
    }
}

private fun Date.parseMonth(): String? {
    var formatted: String? = null
    val dateTime = this
    try {
        formatted = monthFormatter.format(dateTime)
    } catch (e: Exception) {
    }
    return formatted
}

/**
 * Computed again on each read: the first day of the current month at midnight, in the default time
 * zone.
 */
val startOfMonth: Date get() {
    val startDate = Calendar.getInstance()
        .also {
            it[Calendar.DAY_OF_MONTH] = 1
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
        }
    return startDate.time
}
