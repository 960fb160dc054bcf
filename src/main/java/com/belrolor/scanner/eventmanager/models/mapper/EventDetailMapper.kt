/*
 * Turns a stored event-detail record into the domain EventDetail. Totals and counts are copied
 * unchanged, and each ticket-type sales row is rebuilt as a domain SalesByTicketType. The chart
 * data is stored as a JSON string and is decoded into a list of string lists. The singleton keeps
 * one Gson instance for every call.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrolor.scanner.eventmanager.models.SalesByTicketType
import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.EventDetail

object EventDetailMapper : Mapper<EventDetail, com.belrolor.scanner.eventmanager.models.EventDetail> {
    private val gson = Gson()

    override fun map(source: EventDetail): com.belrolor.scanner.eventmanager.models.EventDetail {
        // The anonymous TypeToken subclass keeps the full nested List<List<String>> type at
        // runtime for Gson, which erasure would otherwise drop.
        val type = object : TypeToken<List<List<String>>>() {}.type

        val list = mutableListOf<SalesByTicketType>()
        // A null sales list skips the loop and leaves the list empty, so the domain model always
        // gets a list. Two source rows give two entries in the same order.
        source.salesByTicketType?.forEach {
            list.add(SalesByTicketType(
                    available = it.available,
                    id = it.id,
                    name = it.name,
                    quantity = it.quantity,
                    sold = it.sold))
        }
        // salesChartData is parsed from its JSON string here, and malformed JSON throws from Gson.
        return com.belrolor.scanner.eventmanager.models.EventDetail(
                id = source.id,
                uuid = source.uuid,
                currency = source.currency,
                freeTicketsCount = source.freeTicketsCount,
                soldTicketsCount = source.soldTicketsCount,
                soldProductsCount = source.soldProductsCount,
                salesTotal = source.salesTotal,
                totalPayout = source.totalPayout,
                salesChartData = gson.fromJson(source.salesChartData, type),
                salesByTicketType = list,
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
