/*
 * Pairs a discovered Bluetooth printer with whether its list row shows as selected.
 */
package com.belrolor.scanner.eventmanager.ui.zebra

import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth

data class PrinterViewHolderModel(
    val discoveredPrinterBluetooth: DiscoveredPrinterBluetooth,
    val isSelected: Boolean,
)
