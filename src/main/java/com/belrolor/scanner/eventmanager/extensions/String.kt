package com.belrolor.scanner.eventmanager.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

fun formattedDateString(date: Date): String {
    val sdf = SimpleDateFormat("MMMM dd, yyyy 'at' h:mm aaa", Locale.US)
    return sdf.format(date)
}

/**
 * A null zone code, or one that fails to resolve, falls back to the device zone.
 */
fun Date.formattedScanDateString(timeZoneCode: String? = null): String {
    val formatter = DateTimeFormatter.ofPattern("h:mm a dd.MM.yyyy", Locale.US)
    val instant = Instant.ofEpochMilli(time)
    try {
        var zoneCode = timeZoneCode
        zoneCode?.let {
            // Some time zone codes do not parse properly,
            // so they are mapped to a code that does.
            if (it == "CDT") zoneCode = "CST"
            // SHORT_IDS resolves abbreviations like "CST"; an unmapped code throws and is caught
            // below.
            return instant.atZone(ZoneId.of(zoneCode, ZoneId.SHORT_IDS)).format(formatter)
        }
    } catch (ex: Exception) {
        // Fall back to the system default zone
    }
    return formatter.format(instant.atZone(ZoneId.systemDefault()))
}

fun String.toIdentifiable(id: String? = null): Identifiable = object : Identifiable {
    // Without an id, equal strings share one identifier.
    override var identifier: Int = id?.hashCode() ?: this@toIdentifiable.hashCode()
    override var contentIdentifier: String = this@toIdentifiable
}
