/*
 * Stores an offline scan as a Realm object, at most one per ticket id, along with its event id,
 * code and notes.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class OfflineScanDTO(
    @PrimaryKey
    @Index
    var ticketId: String = "",
    var eventId: String = "",
    var code: String? = null,
    var notes: String? = null
) : RealmObject()
