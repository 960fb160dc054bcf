// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which is not served; written for this project.
// Callbacks of a printer discovery (see BluetoothDiscoverer).
package com.zebra.sdk.printer.discovery;

public interface DiscoveryHandler {
    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();

    void discoveryError(String message);
}
