/*
 * Stores an event venue's address, coordinates and name as a Realm object keyed by id, with
 * latitude and longitude kept as strings.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every field defaults to null, so Realm can create an empty instance.
 */
open class EventLocation(
    @PrimaryKey var id: Int? = null,
    var address: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var country: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var name: String? = null,
    var location: String? = null,
    var eventPageId: Int? = null,
    var stripeLocationId: String? = null
) : RealmObject()
