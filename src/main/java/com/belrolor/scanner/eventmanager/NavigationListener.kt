/*
 * Callbacks a screen fires so its host can switch workflows, manage reader discovery and
 * connection, and start or cancel a payment.
 */
package com.belrolor.scanner.eventmanager

interface NavigationListener {
    fun onSelectReadReusableCardWorkflow()
    fun onSelectUpdateWorkflow()
    fun onSelectPaymentWorkflow()
    fun onRequestExitWorkflow()
    fun onConnectReader()
    fun onDisconnectReader()
    fun onRequestDiscovery()
    fun onRequestPayment(amount: Long, currency: String)
    fun onCancelDiscovery()
    fun onGoBackFromDiscovery()
    fun onCancelCollectPaymentMethod()
}
