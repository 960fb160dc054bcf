/*
 * Turns a network EventLocation into the persisted EventLocation, keeping null as null.
 * EventMapper reaches it through the shared instance, which is created on first use by the lazy
 * companion property.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.EventLocation

class EventLocationMapper: Mapper<EventLocation?, com.belrolor.scanner.eventmanager.persistence.model.EventLocation?> {

    companion object {
        /**
         * With lazy's default synchronized mode, even concurrent first calls get the same single
         * instance.
         */
        val instance by lazy {
           EventLocationMapper()
        }
    }

    /**
     * A null location maps to null. Any other location is copied field by field.
     */
    override fun map(source: EventLocation?): com.belrolor.scanner.eventmanager.persistence.model.EventLocation? {
        return source?.let { com.belrolor.scanner.eventmanager.persistence.model.EventLocation(
            id = it.id,
            address = it.address,
            address2 = it.address2,
            city = it.city,
            state = it.state,
            zip = it.zip,
            country = it.country,
            latitude = it.latitude,
            longitude = it.longitude,
            name = it.name,
            location = it.location,
            eventPageId = it.eventPageId,
            stripeLocationId = it.stripeLocationId
        ) }
    }
}
