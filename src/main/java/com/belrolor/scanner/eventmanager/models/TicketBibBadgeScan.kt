/*
 * Holds one ticket, bib or badge record decoded from JSON by kotlinx.serialization, with
 * snake_case keys mapped through SerialName, and lets Android pass it between components as a
 * Parcelable. On construction a handful of derived properties (identifier, contentIdentifier,
 * surname, nameOnTicket, checkedIn, isProduct) are computed once from the constructor fields.
 * writeToParcel and the CREATOR's createFromParcel must handle the constructor fields in exactly
 * the same order. Derived properties are never written to the parcel; createFromParcel rebuilds
 * them by calling the constructor.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.extensions.Identifiable
import io.realm.annotations.Index
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor field except id is nullable. eventId and checkedInAt are var so they can
 * change after decoding, and writeToParcel stores whatever values they hold at that moment.
 */
@Serializable
data class TicketBibBadgeScan(
    @SerialName("ticket_id")
    @Index
    val id: String,
    @SerialName("created_at")
    val createdAt: String?,
    @SerialName("updated_at")
    val updatedAt: String?,
    @SerialName("event_id")
    @Index
    var eventId: Int?,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    @SerialName("ticket_holder")
    val ticketHolder: String?,
    val email: String?,
    @SerialName("ticket_type_id")
    val ticketTypeId: Int?,
    @SerialName("checked_in_at")
    var checkedInAt: Long?,
    val barcode: String?,
    @SerialName("barcode_url")
    val barcodeUrl: String?,
    @SerialName("ticket_type_name")
    val ticketType: String?,
    @SerialName("price_paid")
    val pricePaid: String?,
    val user: User?,
    val purchaser: Purchaser?,
    val deactivated: Boolean?,
    @SerialName("deactivation_reason")
    val deactivationReason: String?,
    @SerialName("reserved_seat")
    val reservedSeat: ReservedSeat?,
    @SerialName("product_type")
    val productType: String?,
    @SerialName("product_option_id")
    val productOptionId: Int?,
    @SerialName("product_image")
    val productImage: String?,
    val name: String?,
    @SerialName("bib_code_number")
    val bibCodeNumber: String?,
    @SerialName("notes")
    val description: String?,
    @SerialName("ticket_type")
    val ticketTypeNew: String?,
    @SerialName("checked_in")
    val checkedInFromResponse: Boolean?,
    @SerialName("checking_in_or_out")
    val checkingInOrOut: String?,
    @SerialName("print_count")
    val printCount: Int?,
    @SerialName("badge_scan")
    val badgeScan: BibBadgeScanResponse?,
    @SerialName("bib_scan")
    val bibScan: BibBadgeScanResponse?
) : Parcelable, Identifiable {

    // id must parse as a decimal Int: "12345" gives 12345, while a non-numeric or out-of-range id
    // makes construction throw NumberFormatException, including inside createFromParcel.
    @SerialName("identifier")
    override var identifier: Int = id.toInt()

    // checkedIn is not initialized yet at this point, so the status is derived from the source fields
    @SerialName("contentIdentifier")
    override var contentIdentifier = email + (if (checkedInAt != null || checkedInFromResponse == true) "Checked In" else "Not Checked In")

    // Only leading and trailing whitespace is removed, and a null lastName stays null.
    @SerialName("surname")
    val surname: String? = lastName?.trim()

    // Needs both firstName and the trimmed surname: firstName "Ana" with lastName " Ruiz " gives
    // "Ana Ruiz". If either is null the result is null rather than a partial name. firstName
    // itself is not trimmed.
    @SerialName("nameOnTicket")
    val nameOnTicket: String? = if (surname != null && firstName != null) "$firstName $surname" else null

    // Computed once at construction, so either a check-in time or a true checked_in flag counts as
    // checked in. Assigning checkedInAt later leaves this value unchanged, though a parcel round
    // trip rebuilds it from the current checkedInAt.
    @SerialName("checkedIn")
    val checkedIn = (checkedInAt != null || checkedInFromResponse == true)
    // Recomputed on each read from checkedIn, so it matches the status suffix that
    // contentIdentifier got at construction.
    val checkedInString: String
        get() = if (checkedIn) "Checked In" else "Not Checked In"

    // The match ignores case, so "Product" or "PRODUCT" gives true. A null productType gives false
    // because null never equals the string.
    @SerialName("isProduct")
    val isProduct = (productType?.lowercase() == "product")
    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents() = 0
    // Each nullable non-String field is preceded by a presence flag: 0 for null, or 1 followed by
    // the value. Parcel has no null marker for ints, longs or booleans, while writeString records
    // null itself. Adding, removing or reordering a field here must be mirrored in
    // createFromParcel, or every later read is shifted.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        if (eventId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // eventId is a var, so it cannot be smart-cast after the null check and is read
            // through a safe call.
            eventId?.also { dest.writeInt(it) }
        }
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(ticketHolder)
        dest.writeString(email)
        if (ticketTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ticketTypeId.also { dest.writeInt(it) }
        }
        if (checkedInAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checkedInAt?.also { dest.writeLong(it) }
        }
        dest.writeString(barcode)
        dest.writeString(barcodeUrl)
        dest.writeString(ticketType)
        dest.writeString(pricePaid)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects write their own fields inline right after the flag, and
            // createFromParcel hands the parcel to the matching creator at the same position.
            user.writeToParcel(dest, flags)
        }
        if (purchaser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            purchaser.writeToParcel(dest, flags)
        }
        if (deactivated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are stored as ints, so a present true deactivated writes 1 and then 1.
            dest.writeInt(if (deactivated) 1 else 0)
        }
        dest.writeString(deactivationReason)
        if (reservedSeat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reservedSeat.writeToParcel(dest, flags)
        }
        dest.writeString(productType)
        if (productOptionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productOptionId.also { dest.writeInt(it) }
        }
        dest.writeString(productImage)
        dest.writeString(name)
        dest.writeString(bibCodeNumber)
        dest.writeString(description)
        dest.writeString(ticketTypeNew)
        if (checkedInFromResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (checkedInFromResponse) 1 else 0)
        }
        dest.writeString(checkingInOrOut)
        if (printCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            printCount.also { dest.writeInt(it) }
        }
        // badgeScan and bibScan share the type BibBadgeScanResponse and are told apart only by
        // position, badge first.
        if (badgeScan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badgeScan.writeToParcel(dest, flags)
        }
        if (bibScan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bibScan.writeToParcel(dest, flags)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel machinery looks up by
         * that name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TicketBibBadgeScan> = object : Parcelable.Creator<TicketBibBadgeScan> {
            // Parcel uses this to allocate arrays of this type. Every slot starts as null.
            override fun newArray(size: Int): Array<TicketBibBadgeScan?> = arrayOfNulls(size)
            // Kotlin evaluates these named arguments in source order, so each presence flag is
            // consumed just before its value, following writeToParcel's sequence. The constructor
            // then recomputes the derived properties from the values read.
            override fun createFromParcel(parcel: Parcel): TicketBibBadgeScan = TicketBibBadgeScan(
                id = parcel.readString()!!,
                createdAt = parcel.readString(),
                updatedAt = parcel.readString(),
                eventId = if (parcel.readInt() == 0) {
                    // A 0 flag means the field was null and no value follows, so nothing more is
                    // read for it.
                    null
                } else {
                    parcel.readInt()
                },
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                ticketHolder = parcel.readString(),
                email = parcel.readString(),
                ticketTypeId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                checkedInAt = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                barcode = parcel.readString(),
                barcodeUrl = parcel.readString(),
                ticketType = parcel.readString(),
                pricePaid = parcel.readString(),
                user = if (parcel.readInt() == 0) {
                    null
                } else {
                    // User is read through its own CREATOR, while Purchaser and the scan responses
                    // go through parcelize's parcelableCreator lookup. Either way the nested
                    // object is read from the position where its writeToParcel left its data.
                    User.CREATOR.createFromParcel(parcel)
                },
                purchaser = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Purchaser>().createFromParcel(parcel)
                },
                deactivated = if (parcel.readInt() == 0) {
                    // A present flag is followed by one int, and any nonzero value becomes true,
                    // mirroring the 1 written for true.
                    null
                } else {
                    (parcel.readInt() != 0)
                },
                deactivationReason = parcel.readString(),
                reservedSeat = if (parcel.readInt() == 0) {
                    null
                } else {
                    ReservedSeat.CREATOR.createFromParcel(parcel)
                },
                productType = parcel.readString(),
                productOptionId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                productImage = parcel.readString(),
                name = parcel.readString(),
                bibCodeNumber = parcel.readString(),
                description = parcel.readString(),
                ticketTypeNew = parcel.readString(),
                checkedInFromResponse = if(parcel.readInt() == 0) {
                    null
                } else {
                    (parcel.readInt() != 0)
                },
                checkingInOrOut = parcel.readString(),
                printCount = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                badgeScan = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<BibBadgeScanResponse>().createFromParcel(parcel)
                },
                bibScan = if (parcel.readInt() == 0) {
                    null
                } else {
                    // bibScan is read last because writeToParcel writes it last.
                    parcelableCreator<BibBadgeScanResponse>().createFromParcel(parcel)
                }
            )
        }
    }
}
