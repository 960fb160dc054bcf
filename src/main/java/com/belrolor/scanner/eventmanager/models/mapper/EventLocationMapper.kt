/*
 * Copies a stored event location into the domain EventLocation field for field and passes null
 * through as null; it also offers one shared instance, which EventMapper uses.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.EventLocation

class EventLocationMapper : Mapper<EventLocation?, com.belrolor.scanner.eventmanager.models.EventLocation?> {
  override fun map(source: EventLocation?): com.belrolor.scanner.eventmanager.models.EventLocation? {
    // A null source returns null, and no empty location is built.
    if(source != null) {
      return com.belrolor.scanner.eventmanager.models.EventLocation(
          id = source.id,
          address = source.address,
          address2 = source.address2,
          city = source.city,
          state = source.state,
          zip = source.zip,
          country = source.country,
          latitude = source.latitude,
          longitude = source.longitude,
          name = source.name,
          location = source.location,
          eventPageId = source.eventPageId,
          stripeLocationId = source.stripeLocationId)
    }
    return null
  }

  companion object {
    /**
     * The instance is built on first access and then reused. The mapper holds no state, so sharing
     * one instance between callers changes no results.
     */
    val instance: EventLocationMapper by lazy { EventLocationMapper() }
  }
}
