package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains details of where the event will take place.
 *
 * @property id unique identifier of event location.
 * @property address first line of address.
 * @property address2 second line of address.
 * @property city city where event will take place.
 * @property state state or district that the city is located in.
 * @property zip postal code of the given address.
 * @property country country where location is located.
 * @property latitude latitude of event location.
 * @property longitude longitude of event location.
 * @property name human readable name of the place.
 * @property location free-form description of the event location.
 * @property eventPageId unique identifier of event page.
 * @property stripeLocationId Stripe location identifier.
 */
@Serializable
data class EventLocation(
    val id: Int?,
    val address: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val country: String?,
    val latitude: String?,
    val longitude: String?,
    val name: String?,
    val location: String?,
    @SerialName("event_page_id")
    val eventPageId: Int?,
    @SerialName("stripe_location_id")
    val stripeLocationId: String?
) : Parcelable {

    /**
     * Gets address as one concatenated string separated by spaces.
     */
    val formattedAddressVariantA: String get() = listOf(
        address,
        address2,
        city,
        state,
        zip,
        country
    )
        .filter { !it.isNullOrEmpty() }
        .joinToString(" ")

    /**
     * Gets place name and event location as one concatenated string
     * separated by commas.
     */
    val formattedAddressVariantB: String get() {
        // Null and empty entries are dropped so no stray separators appear. For example, name
        // "Hall" and location null give "Hall". Whitespace-only strings are kept.
        return listOf(name, location)
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")
    }

    /**
     * Get formatted address if a full address exists,
     * else get formatted event location, otherwise
     * return null.
     */
    val formattedAddress: String? get() {
        return when {
            // The street address wins whenever any of its parts has text, even if only country is
            // set. Name and location are used only as a fallback.
            formattedAddressVariantA.isEmpty() -> {

                when {
                    // Returns null rather than an empty string when neither variant has text.
                    formattedAddressVariantB.isEmpty() -> {
                        null
                    }
                    else -> {
                        formattedAddressVariantB
                    }
                }
            }
            else -> {
                formattedAddressVariantA
            }
        }
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Every field is written in constructor order, and CREATOR reads it back in that same
        // order. Adding, removing or reordering a write without the matching read shifts every
        // later field. A nullable Int is written as a 0/1 presence flag, followed by the value
        // only when present.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(address)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeString(country)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(name)
        dest.writeString(location)
        if (eventPageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventPageId)
        }
        dest.writeString(stripeLocationId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventLocation> {
            override fun createFromParcel(source: Parcel): EventLocation {
                // A flag of 0 means the Int was null and no value follows, so the second readInt
                // must run only when the flag is non-zero.
                return EventLocation(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<EventLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
