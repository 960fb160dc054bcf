/*
 * Converts a stored Event into the domain Event. Most fields are copied unchanged, and two are
 * handed to other mappers through their shared lazy instances: the categories JSON string goes
 * through ListToStringMapper, and the nested location goes through EventLocationMapper. The mapper
 * keeps no state of its own, so calls can come in any order.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.Event

class EventMapper : Mapper<Event, com.belrolor.scanner.eventmanager.models.Event> {
    /**
     * A null categories value is swapped for an empty string before parsing, so ListToStringMapper
     * never receives null. Whenever Gson yields null it returns an empty list instead, and a JSON
     * array of two names gives a two-item list. Malformed JSON makes Gson throw, which fails the
     * whole Event mapping.
     */
    override fun map(source: Event): com.belrolor.scanner.eventmanager.models.Event {
        // categories is a JSON string decoded into a list, and a null location stays null.
        return com.belrolor.scanner.eventmanager.models.Event(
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
                categories = ListToStringMapper.instance.map(source.categories ?: ""),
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
                viewPosTermsUrl = source.viewPosTermsUrl)
    }

    companion object {
        /**
         * Built once on first access and reused by every caller.
         */
        val instance: EventMapper by lazy {
            EventMapper()
        }
    }
}
