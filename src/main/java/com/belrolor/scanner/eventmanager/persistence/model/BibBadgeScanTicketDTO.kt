/*
 * Realm-stored ticket with holder, barcode, bib code, seats, and at most one badge scan and one
 * bib scan. It also carries Identifiable values that Realm does not store.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import com.belrolor.scanner.eventmanager.extensions.Identifiable

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class BibBadgeScanTicketDTO(
        @Index
        @PrimaryKey
        var ticketId: String = "",
        var createdAt: String? = null,
        var updatedAt: String? = null,
        @Index
        var eventId: Int? = null,
        var ticketHolder: String? = null,
        var email: String = "",
        var ticketTypeId: Int? = null,
        var barcode: String = "",
        var ticketType: String? = null,
        var reservedSeat: RealmList<ReservedSeat>? = null,
        var bibCodeNumber: String? = null,
        var badgeScanDTO: BibBadgeScanDTO? = null,
        var bibScanDTO: BibBadgeScanDTO? = null
) : RealmObject(), Identifiable {

    @Ignore
    override var identifier: Int = 0

    @Ignore
    override var contentIdentifier: String = ""

    /**
     * Both values are computed only once, from the constructor arguments. Later changes to the
     * fields leave them unchanged.
     */
    init {
        identifier = ticketId.hashCode()
        // Null parts are written out as the text "null", so a missing bib code or missing notes
        // still change the string.
        contentIdentifier = "$ticketId$email$barcode$bibCodeNumber$createdAt${this.badgeScanDTO?.notes}${this.bibScanDTO?.notes}"
    }
}
