/*
 * Converts a stored Ticket into the domain Ticket. Plain fields are copied unchanged. The nested
 * user, the purchaser and each reserved seat are passed to UserMapper, PurchaserMapper and
 * ReservedSeatMapper, which return null for null input. None of these mappers hold state, so the
 * order of the nested calls does not affect the result.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.Ticket

object TicketMapper : Mapper<Ticket, com.belrolor.scanner.eventmanager.models.Ticket> {
    /**
     * A ticket with no user or purchaser maps to one with null in the same place, not an empty
     * object. A seat list of two entries yields a two-entry domain list in the same order.
     */
    override fun map(source: Ticket): com.belrolor.scanner.eventmanager.models.Ticket {
        // A missing seat list stays null, and a null entry stays null within the list.
        return com.belrolor.scanner.eventmanager.models.Ticket(
                id = source.id,
                createdAt = source.createdAt,
                updatedAt = source.updatedAt,
                eventId = source.eventId,
                firstName = source.firstName,
                lastName = source.lastName,
                email = source.email,
                ticketTypeId = source.ticketTypeId,
                checkedInAt = source.checkedInAt,
                barcode = source.barcode,
                barcodeUrl = source.barcodeUrl,
                ticketType = source.ticketType,
                pricePaid = source.pricePaid,
                user = UserMapper.map(source.user),
                purchaser = PurchaserMapper.map(source.purchaser),
                deactivated = source.deactivated,
                deactivationReason = source.deactivationReason,
                reservedSeat = source.reservedSeat?.map { ReservedSeatMapper.map(it) },
                productType = source.productType,
                productOptionId = source.productOptionId,
                productImage = source.productImage,
                name = source.name,
                bibCodeNumber = source.bibCodeNumber,
                description = source.description,
                ticketTypeNew = source.ticketTypeNew,
                checkedInFromResponse = source.checkedInFromResponse,
                checkingInOrOut = source.checkingInOrOut,
                printCount = source.printCount,
                signatureCreatedAt = source.signatureCreatedAt,
                phoneNumber = source.phoneNumber
        )
    }
}
