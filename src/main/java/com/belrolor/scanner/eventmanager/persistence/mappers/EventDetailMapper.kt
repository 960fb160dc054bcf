/*
 * Converts a network EventDetail into the persisted EventDetail model. Most fields are copied
 * unchanged. The per-ticket-type sales are rebuilt as a RealmList of SalesByTicketType. The nested
 * chart data is flattened into a JSON string for the persisted field.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrolor.scanner.eventmanager.models.EventDetail
import com.belrolor.scanner.eventmanager.persistence.model.SalesByTicketType
import io.realm.RealmList
import java.lang.reflect.Type

object EventDetailMapper: Mapper<EventDetail, com.belrolor.scanner.eventmanager.persistence.model.EventDetail> {

    private val gson = Gson()

    override fun map(source: EventDetail): com.belrolor.scanner.eventmanager.persistence.model.EventDetail {
        // Gives Gson the full generic type, so chart rows are written as nested string arrays; for
        // example, [["a","b"]] stays [["a","b"]].
        val type: Type = object : TypeToken<List<List<String>>>() {}.type
        val salesByTicketType = RealmList<SalesByTicketType>()
        // A null sales list leaves the RealmList empty rather than null. Each entry is copied
        // field by field, in order.
        source.salesByTicketType?.forEach { salesByTicketType.add(SalesByTicketType(it.available, it.id, it.name, it.quantity, it.sold)) }
        // Gson writes a null salesChartData as the text null, so code that reads this field must
        // parse JSON.
        return com.belrolor.scanner.eventmanager.persistence.model.EventDetail(
            id = source.id,
            uuid = source.uuid,
            currency = source.currency,
            freeTicketsCount = source.freeTicketsCount,
            soldTicketsCount = source.soldTicketsCount,
            soldProductsCount = source.soldProductsCount,
            salesTotal = source.salesTotal,
            totalPayout = source.totalPayout,
            salesChartData = gson.toJson(source.salesChartData, type),
            salesByTicketType = salesByTicketType,
            offlineSalesTotal = source.offlineSalesTotal,
            offlineTicketCount = source.offlineTicketCount,
            checkInCount = source.checkInCount,
            totalToScan = source.totalToScan,
            posSalesTotal = source.posSalesTotal,
            posPayout = source.posPayout,
            posActive = source.posActive,
            posTicketCount = source.posTicketCount
        )
    }
}
