/*
 * Converts a network Ticket into the persisted Ticket. The nested user, purchaser and reserved
 * seats go through their own mappers. Reserved seats are mapped first into a RealmList, and then
 * everything goes into one constructor call. primaryKey is set to source.id + source.eventId.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.Ticket
import io.realm.RealmList

object TicketMapper: Mapper<Ticket, com.belrolor.scanner.eventmanager.persistence.model.Ticket> {

    /**
     * The suppression covers the cast below. ReservedSeatMapper returns nullable seats, so the
     * mapped list is typed with nullable elements and must be cast to the non-null element type
     * that the RealmList holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun map(source: Ticket): com.belrolor.scanner.eventmanager.persistence.model.Ticket {
        // The RealmList starts empty, so the persisted ticket never holds a null seat list.
        val reservedSeats = RealmList<com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat>()
        // A null reservedSeat list skips the let and leaves the list empty. Otherwise each seat is
        // mapped in order and all of them are added in one addAll call.
        source.reservedSeat?.map { ReservedSeatMapper.map(it) }?.let { reservedSeats.addAll(it as List<com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat>) }
        // Null email and barcode become empty strings, and lastName loses surrounding whitespace.
        // isWaiverSigned is always false here, whatever the source says.
        return com.belrolor.scanner.eventmanager.persistence.model.Ticket(
            primaryKey = source.id + source.eventId,
            id = source.id,
            createdAt = source.createdAt,
            updatedAt = source.updatedAt,
            eventId = source.eventId,
            firstName = source.firstName,
            lastName = source.lastName?.trim(),
            email = source.email ?: "",
            ticketTypeId = source.ticketTypeId,
            checkedInAt = source.checkedInAt,
            barcode = source.barcode ?: "",
            barcodeUrl = source.barcodeUrl,
            ticketType = source.ticketType,
            pricePaid = source.pricePaid,
            user = UserMapper.map(source.user),
            purchaser = PurchaserMapper.map(source.purchaser),
            deactivated = source.deactivated,
            deactivationReason = source.deactivationReason,
            reservedSeat = reservedSeats,
            productType = source.productType,
            productOptionId = source.productOptionId,
            productImage = source.productImage,
            name = source.name,
            bibCodeNumber = source.bibCodeNumber,
            description = source.description,
            fetchedByUserId = source.fetchedByUserId,
            ticketTypeNew = source.ticketTypeNew,
            checkedInFromResponse = source.checkedInFromResponse,
            checkingInOrOut = source.checkingInOrOut,
            printCount = source.printCount,
            signatureCreatedAt = source.signatureCreatedAt,
            isWaiverSigned = false,
            phoneNumber = source.phoneNumber
        )
    }
}
