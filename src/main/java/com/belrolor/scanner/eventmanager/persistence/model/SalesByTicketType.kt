package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

/**
 * Open with all defaults so Realm can construct it; every field may be null.
 */
open class SalesByTicketType(
    var available: Int? = null,
    var id: Int? = null,
    var name: String? = null,
    var quantity: Int? = null,
    var sold: Int? = null
) : RealmObject()
