/*
 * Stores one event's sales, ticket, check-in and point-of-sale totals as a Realm object keyed by
 * id, with money amounts kept as strings and counts as nullable integers.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open, and with every parameter defaulting to null, so that Realm can create instances through
 * the no-argument constructor; the per-ticket-type sales are a linked RealmList.
 */
open class EventDetail(
    @PrimaryKey var id: Int? = null,
    var uuid: String? = null,
    var currency: String? = null,
    var freeTicketsCount: Int?= null,
    var soldTicketsCount: Int? = null,
    var soldProductsCount: Int? = null,
    var salesTotal: String? = null,
    var totalPayout: String? = null,
    var salesChartData: String? = null,
    var salesByTicketType: RealmList<SalesByTicketType>? = null,
    var offlineSalesTotal: String? = null,
    var offlineTicketCount: Int? = null,
    var checkInCount: Int? = null,
    var totalToScan: Int? = null,
    var posSalesTotal: String? = null,
    var posPayout: String? = null,
    var posActive: Boolean? = null,
    var posTicketCount: Int? = null,
) : RealmObject()
