package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

/**
 * Open with all defaults so Realm can construct it. Section, row and seat are free-form labels.
 */
open class ReservedSeat(
        var purchaseReservedSeatId: Int? = null,
        var seatId: Int? = null,
        var section: String? = null,
        var rowLabel: String? = null,
        var seatLabel: String? = null
) : RealmObject()
