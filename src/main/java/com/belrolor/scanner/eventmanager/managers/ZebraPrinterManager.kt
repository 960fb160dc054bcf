/*
 * Finds Zebra printers over Bluetooth and prints raw templates to one selected printer.
 * startPrintersDiscovery clears the list, then appends each Bluetooth printer the discoverer
 * reports to printersStateFlow. connectToPrinter records the chosen printer in
 * connectedPrinterStateFlow and creates a BluetoothConnection for its address without opening it.
 * printLabel opens that connection and writes the template bytes, and disconnectFromPrinter clears
 * both.
 */
package com.belrolor.scanner.eventmanager.managers

import android.annotation.SuppressLint
import android.content.Context
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.printer.discovery.BluetoothDiscoverer
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth
import com.zebra.sdk.printer.discovery.DiscoveryHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ZebraPrinterManager(private val context: Context) {
    private val _printersStateFlow = MutableStateFlow<List<DiscoveredPrinterBluetooth>>(emptyList())
    val printersStateFlow = _printersStateFlow.asStateFlow()
    private val _connectedPrinterStateFlow = MutableStateFlow<DiscoveredPrinterBluetooth?>(null)
    val connectedPrinterStateFlow = _connectedPrinterStateFlow.asStateFlow()
    private var bluetoothLeConnection: BluetoothConnection? = null

    @SuppressLint("MissingPermission")
    fun startPrintersDiscovery() {
        _printersStateFlow.value = emptyList()
        Timber.d("Zebra Discovery started")
        BluetoothDiscoverer.findPrinters(context, object : DiscoveryHandler {
            override fun foundPrinter(discoveredPrinter: DiscoveredPrinter?) {
                Timber.d("Zebra Discovery discovered: ${discoveredPrinter?.address}")
                (discoveredPrinter as? DiscoveredPrinterBluetooth)?.let { printer ->
                    _printersStateFlow.update { it + printer }
                }
            }

            override fun discoveryFinished() {
                Timber.d("Zebra Discovery finished")
            }

            override fun discoveryError(message: String?) {
                Timber.d("Zebra Discovery error")
            }
        })
    }

    fun connectToPrinter(discoveredPrinter: DiscoveredPrinterBluetooth) {
        // Closes and forgets any earlier connection first, so only one connection is held at a
        // time.
        disconnectFromPrinter()

        _connectedPrinterStateFlow.value = discoveredPrinter
        bluetoothLeConnection = BluetoothConnection(discoveredPrinter.address)
    }

    /**
     * Tries to print specified [badgeTemplate]
     * @param [badgeTemplate] template sent to the printer
     * @return [Result] success in case of called functions not throw an exceptions.
     * */
    fun printLabel(badgeTemplate: String): Result<Unit?> {
        // Any exception from open or write becomes a failure. When no printer has been chosen, the
        // block returns null and the result is still a success.
        return runCatching {
            bluetoothLeConnection?.let { connection ->
                connection.open()
                connection.write(badgeTemplate.toByteArray())
            }
        }
    }

    fun disconnectFromPrinter() {
        _connectedPrinterStateFlow.value = null
        bluetoothLeConnection?.let {
            it.close()
            bluetoothLeConnection = null
        }
    }

    /**
     * Reflects the selected printer, not a live link: it is true after connectToPrinter even
     * before printLabel opens anything.
     */
    fun isPrinterConnected() = connectedPrinterStateFlow.value != null
}
