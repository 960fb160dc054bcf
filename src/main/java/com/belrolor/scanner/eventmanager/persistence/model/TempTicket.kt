package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

/**
 * A staged check-in: the ticket as it will be once finalized. It has no primary key.
 */
open class TempTicket(
    var ticket: Ticket? = null
) : RealmObject()
