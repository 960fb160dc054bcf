package com.belrolor.scanner.eventmanager.extensions

/**
 * The identifier is always present; contentIdentifier may be null.
 */
interface Identifiable {
    var identifier: Int
    var contentIdentifier: String?
}
