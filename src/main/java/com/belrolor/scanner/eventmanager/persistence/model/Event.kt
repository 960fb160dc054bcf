/*
 * Realm-persisted record of one event, kept and looked up by its integer id. Every property has a
 * default, mostly null, so Kotlin generates the no-argument constructor that Realm needs to create
 * instances.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Event(
    @PrimaryKey
    var id: Int = -1,
    var title: String? = null,
    var eventStart: String? = null,
    var eventEnd: String? = null,
    var timeZone: String? = null,
    var timeZoneAbbreviation: String? = null,
    var image: String? = null,
    var eventStatus: String? = null,
    var shareImage: String? = null,
    var ticketsAvailable: Int? = null,
    var soldOut: Boolean? = null,
    var over: Boolean? = null,
    var organizerId: Int? = null,
    var eventHashtag: String? = null,
    var categories: String? = null,
    var uuid: String? = null,
    var currency: String? = null,
    var currencyName: String? = null,
    var transactionFee: Double? = null,
    var posTransactionFee: Double? = null,
    var posEnabled: Boolean? = null,
    var posCashSalesEnabled: Boolean? = null,
    var showMap: Boolean? = null,
    var eventStartTime: String? = null,
    var eventEndTime: String? = null,
    var backgroundImage: String? = null,
    var eventLocation: EventLocation? = EventLocation(
        null, null, null, null, null, null, null, null, null, null, null, null, null
    ),
    var archivedAt: String? = null,
    var paymentMethod: String? = null,
    var vmtToken: String? = null,
    var venueId: String? = null,
    var ownerId: String? = null,
    var productManagementEnabled: Boolean? = null,
    var bibCodesEnabled: Boolean? = null,
    var badgePrintingEnabled: Boolean? = null,
    var collaboratorRole: String? = null,
    var showPosTerms: Boolean? = null,
    var viewPosTermsUrl: String? = null
): RealmObject() {
}
