package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

/**
 * Open with all defaults so Realm can construct it. pricePaid and the coordinates stay strings.
 */
open class Purchaser(
        var id: Int? = null,
        var fullName: String? = null,
        var email: String? = null,
        var status: String? = null,
        var pricePaid: String? = null,
        var totalQuantity: Int? = null,
        var latitude: String? = null,
        var longitude: String? = null
) : RealmObject()
