package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

/**
 * Whether tickets of one type of one event may be scanned. It has no primary key.
 */
open class ScanTicketDTO(
    var ticketTypeId: Int? = null,
    var ticketType: String? = null,
    var eventId: Int? = null,
    var availableForScanning: Boolean? = null
) : RealmObject()
