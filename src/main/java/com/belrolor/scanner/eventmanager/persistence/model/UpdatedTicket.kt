/*
 * Realm-stored record of a ticket check-in or check-out, with the scan time defaulting to the
 * device's current Unix time in seconds.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class UpdatedTicket(
        @PrimaryKey @Index var primaryKey: String,
        var id: String,
        var eventId: Int?,
        var userId: Int,
        var checkingInOrOut: String,
        var deviceReportedScanningEventTime: Long = System.currentTimeMillis() / 1000) : RealmObject() {

    /**
     * Realm needs a no-argument constructor to build managed instances.
     */
    @Suppress("unused")
    constructor() : this("0", "0", 1, 1, "in")
}
