/*
 * Realm-stored answer to one custom question; the all-default parameters give Realm its
 * no-argument constructor.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

open class CustomQuestionResponse(
    var label: String? = "",
    var response: String? = "",
    var visibleToVendors: Boolean? = null
): RealmObject()
