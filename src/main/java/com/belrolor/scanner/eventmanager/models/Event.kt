/*
 * Holds one event record, decoded from snake_case JSON by kotlinx.serialization and passed between
 * Android components as a Parcelable. Timestamps stay as raw strings. Getters parse them into Date
 * on each access and format them for display. eventStatus is matched against fixed words to give
 * the status flags. writeToParcel and CREATOR hand-code the parcel layout, so both must read and
 * write the same fields in the same order.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.extensions.Identifiable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * archivedAt is the only property with a default value, so under default Json settings it is the
 * only key that may be missing from the payload; every other key must be present, even if null,
 * and categories must be a non-null array.
 */
@Serializable
data class Event(
    val id: Int,
    val title: String?,
    @SerialName("event_start")
    val eventStart: String?,
    @SerialName("event_end")
    val eventEnd: String?,
    @SerialName("time_zone")
    val timeZone: String?,
    @SerialName("time_zone_abbreviation")
    val timeZoneAbbreviation: String?,
    val image: String?,
    @SerialName("event_status")
    val eventStatus: String?,
    @SerialName("share_image")
    val shareImage: String?,
    @SerialName("tickets_available")
    val ticketsAvailable: Int?,
    @SerialName("sold_out")
    val soldOut: Boolean?,
    val over: Boolean?,
    @SerialName("organizer_id")
    val organizerId: Int?,
    @SerialName("event_hashtag")
    val eventHashtag: String?,
    val categories: List<String>,
    val uuid: String?,
    val currency: String?,
    @SerialName("currency_name")
    val currencyName: String?,
    @SerialName("transaction_fee")
    val transactionFee: Double?,
    @SerialName("pos_transaction_fee")
    val posTransactionFee: Double?,
    @SerialName("pos_enabled")
    val posEnabled: Boolean?,
    @SerialName("pos_cash_sales_enabled")
    val posCashSalesEnabled: Boolean?,
    @SerialName("show_map")
    val showMap: Boolean?,
    @SerialName("event_start_time")
    val eventStartTime: String?,
    @SerialName("event_end_time")
    val eventEndTime: String?,
    @SerialName("background_image")
    val backgroundImage: String?,
    @SerialName("event_location")
    val eventLocation: EventLocation?,
    @SerialName("archived_at")
    val archivedAt: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String?,
    @SerialName("vmt_token")
    val vmtToken: String?,
    @SerialName("venue_id")
    val venueId: String?,
    @SerialName("owner_id")
    val ownerId: String?,
    @SerialName("product_management_enabled")
    val productManagementEnabled: Boolean?,
    @SerialName("bib_codes_enabled")
    val bibCodesEnabled: Boolean?,
    @SerialName("badge_printing_enabled")
    val badgePrintingEnabled: Boolean?,
    @SerialName("current_user_collaborator_role")
    val collaboratorRole: String?,
    @SerialName("show_pos_terms")
    val showPosTerms: Boolean?,
    @SerialName("view_pos_terms_url")
    val viewPosTermsUrl: String?,
) : Parcelable, Identifiable {
    // These body properties are outside the data-class constructor, so equals, hashCode and copy
    // ignore them. They are also not written to the parcel, so any reassigned value is lost after
    // a parcel round trip and is rebuilt from id.
    override var identifier: Int = id
    // A null title becomes an empty string here, so this value is never null.
    override var contentIdentifier: String = this.title.orEmpty()

    val formattedDate: String?
        get() {
            // MMMM spells the month in full in English, and d has no leading zero. Formatting uses
            // the device's default zone, not the timeZone property, so the shown day depends on
            // where the device is.
            val sdf = SimpleDateFormat("MMMM d, yyyy", Locale.US)
            return eventStartDateTime?.let { sdf.format(it) }
        }

    val formattedStartTime: String?
        get() {
            // hh is a zero-padded 12-hour clock and aa adds AM or PM. An instant at 18:30 UTC
            // shows as 06:30 PM on a device set to UTC, and as 12:00 AM on one at +05:30.
            val sdf = SimpleDateFormat("hh:mm aa", Locale.US)
            return eventStartDateTime?.let { sdf.format(it) }
        }

    val formattedEndTime: String?
        get() {
            // Returns null when eventEnd is null or fails to parse, so callers must handle a
            // missing end time.
            val sdf = SimpleDateFormat("hh:mm aa", Locale.US)
            return eventEndDateTime?.let { sdf.format(it) }
        }

    // Each access builds a fresh formatter, so no formatter state is shared between calls. The
    // numeric offset in the string, such as +0000 or -0500, fixes the parsed instant.
    val eventStartDateTime: Date?
        get() {
            // A null eventStart returns null without parsing, and runCatching turns a
            // ParseException into null, so this getter never throws on bad input.
            return eventStart?.let { eventStart ->
                runCatching {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(eventStart)
                }.getOrNull()
            }
        }

    // Uses the same pattern and handling as eventStartDateTime, so a change to the server's
    // timestamp format has to be made in both getters.
    val eventEndDateTime: Date?
        get() {
            return eventEnd?.let { eventEnd ->
                runCatching {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(eventEnd)
                }.getOrNull()
            }
        }

    // Parses with an ISO offset pattern that differs from the start and end getters, so each
    // pattern must be checked separately against the server's format.
    val archivedDateTime: Date?
        get() {
            // A string that does not match the pattern gives null instead of throwing.
            return archivedAt?.let { archivedAt ->
                try {
                    // The XXX pattern reads an offset such as +05:30 or Z from the string, so the
                    // parsed instant follows that offset.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(archivedAt)
                } catch (e: Exception) {
                    null
                }
            }
        }

    // Looks only at eventStatus, not at archivedAt. The match is exact and case-sensitive, so a
    // null or unknown status makes all four flags false.
    val isArchived: Boolean
        get() = eventStatus == "archived"

    val isActive: Boolean
        get() = eventStatus == "active"
    val isEnded: Boolean
        get() = eventStatus == "ended"
    val isDraft: Boolean
        get() = eventStatus == "draft"

    // Zero declares that the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // Writes fields in one fixed order that createFromParcel reads back positionally. Each
    // nullable number or Boolean is written as a presence int, then the value only when present.
    // For example, soldOut true writes 1 then 1, false writes 1 then 0, and null writes just 0.
    // Strings need no marker because writeString records null itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(eventStart)
        parcel.writeString(eventEnd)
        parcel.writeString(timeZone)
        parcel.writeString(timeZoneAbbreviation)
        parcel.writeString(image)
        parcel.writeString(eventStatus)
        parcel.writeString(shareImage)
        // Writing the value only after a 1 marker lets the reader skip the value read entirely
        // when it sees 0.
        if (ticketsAvailable == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(ticketsAvailable)
        }

        if (soldOut == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (soldOut) 1 else 0)
        }

        if (over == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (over) 1 else 0)
        }

        if (organizerId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(organizerId)
        }

        parcel.writeString(eventHashtag)
        // categories is non-null, so the list is always written. That is what the non-null
        // assertion on the read side relies on.
        parcel.writeStringList(categories)
        parcel.writeString(uuid)
        parcel.writeString(currency)
        parcel.writeString(currencyName)

        // Doubles use the same marker scheme but writeDouble, so the reader must pair the marker
        // with readDouble, not readInt.
        if (transactionFee == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(transactionFee)
        }

        if (posTransactionFee == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(posTransactionFee)
        }

        if (posEnabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (posEnabled) 1 else 0)
        }

        if (posCashSalesEnabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (posCashSalesEnabled) 1 else 0)
        }

        if (showMap == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (showMap) 1 else 0)
        }

        parcel.writeString(eventStartTime)
        parcel.writeString(eventEndTime)
        parcel.writeString(backgroundImage)
        // writeParcelable records the concrete class before the data, and a null location is
        // written as a null entry that reads back as null.
        parcel.writeParcelable(eventLocation, flags)
        parcel.writeString(archivedAt)
        parcel.writeString(paymentMethod)
        parcel.writeString(vmtToken)
        parcel.writeString(venueId)
        parcel.writeString(ownerId)

        if (productManagementEnabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (productManagementEnabled) 1 else 0)
        }

        if (bibCodesEnabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (bibCodesEnabled) 1 else 0)
        }

        if (badgePrintingEnabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (badgePrintingEnabled) 1 else 0)
        }

        // collaboratorRole sits between two flagged Booleans, so moving it would shift every later
        // read.
        parcel.writeString(collaboratorRole)

        if (showPosTerms == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (showPosTerms) 1 else 0)
        }

        parcel.writeString(viewPosTermsUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                val id = parcel.readInt()
                val title = parcel.readString()
                val eventStart = parcel.readString()
                val eventEnd = parcel.readString()
                val timeZone = parcel.readString()
                val timeZoneAbbreviation = parcel.readString()
                val image = parcel.readString()
                val eventStatus = parcel.readString()
                val shareImage = parcel.readString()
                // When the marker is 0 the second readInt is not evaluated, so the reader consumes
                // exactly the ints the writer produced.
                val ticketsAvailable = if (parcel.readInt() == 0) null else parcel.readInt()
                val soldOut = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val over = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val organizerId = if (parcel.readInt() == 0) null else parcel.readInt()
                val eventHashtag = parcel.readString()
                val categories = parcel.createStringArrayList()!!
                val uuid = parcel.readString()
                val currency = parcel.readString()
                val currencyName = parcel.readString()
                val transactionFee = if (parcel.readInt() == 0) null else parcel.readDouble()
                val posTransactionFee = if (parcel.readInt() == 0) null else parcel.readDouble()
                val posEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val posCashSalesEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val showMap = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val eventStartTime = parcel.readString()
                val eventEndTime = parcel.readString()
                val backgroundImage = parcel.readString()
                // The class loader of Event is used to find and instantiate the EventLocation
                // class recorded by writeParcelable.
                val eventLocation = parcel.readParcelable<EventLocation>(Event::class.java.classLoader)
                val archivedAt = parcel.readString()
                val paymentMethod = parcel.readString()
                val vmtToken = parcel.readString()
                val venueId = parcel.readString()
                val ownerId = parcel.readString()
                val productManagementEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val bibCodesEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val badgePrintingEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val collaboratorRole = parcel.readString()
                val showPosTerms = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val viewPosTermsUrl = parcel.readString()
                // Arguments are positional and many share the String? type, so a swapped pair
                // still compiles but silently mixes up fields; the order must follow the
                // constructor declaration.
                return Event(
                    id,
                    title,
                    eventStart,
                    eventEnd,
                    timeZone,
                    timeZoneAbbreviation,
                    image,
                    eventStatus,
                    shareImage,
                    ticketsAvailable,
                    soldOut,
                    over,
                    organizerId,
                    eventHashtag,
                    categories,
                    uuid,
                    currency,
                    currencyName,
                    transactionFee,
                    posTransactionFee,
                    posEnabled,
                    posCashSalesEnabled,
                    showMap,
                    eventStartTime,
                    eventEndTime,
                    backgroundImage,
                    eventLocation,
                    archivedAt,
                    paymentMethod,
                    vmtToken,
                    venueId,
                    ownerId,
                    productManagementEnabled,
                    bibCodesEnabled,
                    badgePrintingEnabled,
                    collaboratorRole,
                    showPosTerms,
                    viewPosTermsUrl
                )
            }

            // Returns an array of nulls of the requested size, which Parcel fills when reading
            // arrays of events.
            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }
}
