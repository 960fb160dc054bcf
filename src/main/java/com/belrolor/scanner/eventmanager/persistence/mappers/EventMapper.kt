/*
 * Converts a network Event into the persisted Event model. Nearly every field is copied unchanged.
 * Two fields go through shared mappers. Categories pass through StringListMapper and become one
 * JSON string. eventLocation passes through EventLocationMapper, which returns null for a null
 * location.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.Event

class EventMapper : Mapper<Event, com.belrolor.scanner.eventmanager.persistence.model.Event> {

    override fun map(source: Event): com.belrolor.scanner.eventmanager.persistence.model.Event {
        // For example, categories ["music","outdoor"] are stored as the text ["music","outdoor"],
        // and a null list is stored as the text null. A field added to either Event class must
        // also be added to this call, or the persisted copy will lack it.
        return com.belrolor.scanner.eventmanager.persistence.model.Event(
            id = source.id,
            title = source.title,
            eventStart = source.eventStart,
            eventEnd = source.eventEnd,
            timeZone = source.timeZone,
            timeZoneAbbreviation = source.timeZoneAbbreviation,
            image = source.image,
            eventStatus = source.eventStatus,
            shareImage = source.shareImage,
            ticketsAvailable = source.ticketsAvailable,
            soldOut = source.soldOut,
            over = source.over,
            organizerId = source.organizerId,
            eventHashtag = source.eventHashtag,
            categories = StringListMapper.instance.map(source.categories),
            uuid = source.uuid,
            currency = source.currency,
            currencyName = source.currencyName,
            transactionFee = source.transactionFee,
            posTransactionFee = source.posTransactionFee,
            posEnabled = source.posEnabled,
            posCashSalesEnabled = source.posCashSalesEnabled,
            showMap = source.showMap,
            eventStartTime = source.eventStartTime,
            eventEndTime = source.eventEndTime,
            backgroundImage = source.backgroundImage,
            eventLocation = EventLocationMapper.instance.map(source.eventLocation),
            archivedAt = source.archivedAt,
            paymentMethod = source.paymentMethod,
            vmtToken = source.vmtToken,
            venueId = source.venueId,
            ownerId = source.ownerId,
            productManagementEnabled = source.productManagementEnabled,
            bibCodesEnabled = source.bibCodesEnabled,
            badgePrintingEnabled = source.badgePrintingEnabled,
            collaboratorRole = source.collaboratorRole,
            showPosTerms = source.showPosTerms,
            viewPosTermsUrl = source.viewPosTermsUrl,
        )
    }
}
