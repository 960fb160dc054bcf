/*
 * Callback through which a fragment reports a chosen item and optional position.
 */
package com.belrolor.scanner.eventmanager.ui

interface GenericFragmentInteractionListener<in T> {
    fun onListFragmentInteraction(item: T, position: Int? = null)
}
