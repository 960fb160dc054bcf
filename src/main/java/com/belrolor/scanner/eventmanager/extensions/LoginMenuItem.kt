/*
 * Maps a clicked menu item id to a login menu choice: the login id gives Login, and every other
 * id, help or not, gives Help.
 */
package com.belrolor.scanner.eventmanager.extensions

import com.belrolor.scanner.eventmanager.R

sealed class LoginMenuItem {
    companion object {
        fun create(menuItemId: Int): LoginMenuItem {
            if (menuItemId == R.id.login) {
                return Login
            }
            return if (menuItemId == R.id.help) {
                Help
            } else Help
        }
    }
}
