/*
 * Realm-stored record of one scan, tied to an event and ticket.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

import org.bson.types.ObjectId

open class BibBadgeScanDTO(
        @Index
        @PrimaryKey
        var primaryKey: String = ObjectId().toString(),
        var eventId: String = "",
        @Index
        var ticketId: String = "",
        var code: String? = null,
        var notes: String? = null
) : RealmObject()
