/*
 * Realm-stored label and response pair with an optional vendor-visibility flag.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

open class CustomField(
        var label: String? = "",
        var response: String? = "",
        var visibleToVendors: Boolean? = null
) : RealmObject()
