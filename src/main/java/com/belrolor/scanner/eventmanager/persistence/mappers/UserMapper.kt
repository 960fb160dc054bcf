/*
 * Converts a nullable app-level User into the persistence User model by passing id, names, email,
 * default subdomain and image in constructor order.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.User
import com.belrolor.scanner.eventmanager.persistence.model.User as CoreUserModel

object UserMapper : Mapper<User?, CoreUserModel> {

    override fun map(source: User?): CoreUserModel {
        // Null input never yields null: a model built from constructor defaults is returned.
        return if (source == null) {
            CoreUserModel()
        } else {
            CoreUserModel(
                    source.id,
                    source.fullName,
                    source.firstName,
                    source.lastName,
                    source.email,
                    source.defaultSubdomain,
                    source.image
            )
        }
    }
}
