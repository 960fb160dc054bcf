package com.belrolor.scanner.eventmanager.extensions

/**
 * The identifier and the contentIdentifier are always present.
 */
interface Identifiable {
    var identifier: Int
    var contentIdentifier: String
}
