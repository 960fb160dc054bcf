/*
 * Logout is a single shared object that extends EventListMenuItem.
 */
package com.belrolor.scanner.eventmanager.extensions

object Logout : EventListMenuItem()
