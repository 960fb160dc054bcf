/*
 * Holds one event's sales, ticket, point-of-sale and check-in figures, decoded by
 * kotlinx.serialization from JSON whose snake_case keys map to properties through @SerialName.
 */
package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so under default Json settings each key must be
 * present, though its value may be null. Money totals stay as strings, and the chart data is a
 * list of string rows.
 */
@Serializable
data class EventDetail(
    val id: Int?,
    val uuid: String?,
    val currency: String?,
    @SerialName("free_tickets_count")
    val freeTicketsCount: Int?,
    @SerialName("sold_tickets_count")
    val soldTicketsCount: Int?,
    @SerialName("sold_products_count")
    val soldProductsCount: Int?,
    @SerialName("sales_total")
    val salesTotal: String?,
    @SerialName("total_payout")
    val totalPayout: String?,
    @SerialName("sales_chart_data")
    val salesChartData: List<List<String>>?,
    @SerialName("sales_by_ticket_type")
    val salesByTicketType: List<SalesByTicketType>?,
    @SerialName("offline_sales_total")
    val offlineSalesTotal: String?,
    @SerialName("offline_ticket_count")
    val offlineTicketCount: Int?,
    @SerialName("check_in_count")
    val checkInCount: Int?,
    @SerialName("total_to_scan")
    val totalToScan: Int?,
    @SerialName("pos_sales_total")
    val posSalesTotal: String?,
    @SerialName("pos_payout")
    val posPayout: String?,
    @SerialName("pos_active")
    val posActive: Boolean?,
    @SerialName("pos_ticket_count")
    val posTicketCount: Int?
)
