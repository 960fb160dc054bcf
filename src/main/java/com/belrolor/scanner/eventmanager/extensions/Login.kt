/*
 * Declares Login as a single object of LoginMenuItem.
 */
package com.belrolor.scanner.eventmanager.extensions

object Login: LoginMenuItem()
