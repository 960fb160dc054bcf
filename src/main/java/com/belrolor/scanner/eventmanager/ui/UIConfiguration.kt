/*
 * Declares integer ids for a list fragment, a detail fragment and an activity.
 */
package com.belrolor.scanner.eventmanager.ui

interface UIConfiguration {
    val fragmentList: Int
    val fragmentDetail: Int
    val activity: Int
}
