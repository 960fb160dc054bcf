/*
 * Converts a stored UpdatedTicket into an UpdatedCheckInTicket by copying id, userId, direction
 * and scan time, dropping the primary key and eventId.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import com.belrolor.scanner.eventmanager.models.UpdatedCheckInTicket
import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper

object UpdatedTicketsMapper: Mapper<UpdatedTicket, UpdatedCheckInTicket>{
    override fun map(source: UpdatedTicket) = UpdatedCheckInTicket(source.id, source.userId,
            source.checkingInOrOut, source.deviceReportedScanningEventTime)
}
