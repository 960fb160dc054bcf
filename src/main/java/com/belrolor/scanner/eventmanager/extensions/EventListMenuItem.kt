/*
 * Sealed type for event-list menu actions, with a factory that maps a menu item id to one of its
 * objects.
 */
package com.belrolor.scanner.eventmanager.extensions

import com.belrolor.scanner.eventmanager.R

sealed class EventListMenuItem {

    companion object {

        /**
         * Any unrecognized id falls back to Logout.
         */
        fun create(value: Int): EventListMenuItem {
            return when (value) {
                R.id.refresh -> Refresh
                R.id.logout -> Logout
                R.id.search -> Search
                else -> Logout
            }
        }
    }
}
