/*
 * Realm-stored user profile whose fields are all nullable, so the no-argument constructor Realm
 * requires passes null for each.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

open class User(
        var id: Int?,
        var fullName: String?,
        var firstName: String?,
        var lastName: String?,
        var email: String?,
        var defaultSubdomain: String?,
        var image: String?) : RealmObject() {
    constructor() : this(null, null, null, null, null, null, null)
}
