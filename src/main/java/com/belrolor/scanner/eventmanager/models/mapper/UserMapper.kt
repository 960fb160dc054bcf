/*
 * Converts a stored user into the domain User by copying its seven fields unchanged, or returns
 * null for a null user. TicketMapper uses it for each ticket's user.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.User

object UserMapper : Mapper<User?, com.belrolor.scanner.eventmanager.models.User?> {
    override fun map(source: User?): com.belrolor.scanner.eventmanager.models.User? {
        // No fallback object is built when the source is null.
        return source?.let {
            com.belrolor.scanner.eventmanager.models.User(
                    id = it.id,
                    fullName = it.fullName,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    email = it.email,
                    defaultSubdomain = it.defaultSubdomain,
                    image = it.image)
        }
    }

}
