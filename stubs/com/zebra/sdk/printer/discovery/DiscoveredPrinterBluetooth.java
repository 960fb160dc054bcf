// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which is not served; written for this project.
// A printer found by Bluetooth discovery: MAC address and the device's friendly name.
package com.zebra.sdk.printer.discovery;

public class DiscoveredPrinterBluetooth extends DiscoveredPrinter {
    public String friendlyName;

    public DiscoveredPrinterBluetooth(String macAddress, String friendlyName) {
        super(macAddress);
        this.friendlyName = friendlyName;
    }
}
