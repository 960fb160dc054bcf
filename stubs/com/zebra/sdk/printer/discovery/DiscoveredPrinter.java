// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which is not served; written for this project.
// A printer found by discovery; two are equal when their addresses are (as in the SDK).
package com.zebra.sdk.printer.discovery;

public abstract class DiscoveredPrinter {
    public final String address;

    protected DiscoveredPrinter(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DiscoveredPrinter && String.valueOf(address).equals(((DiscoveredPrinter) o).address);
    }

    @Override
    public int hashCode() {
        return String.valueOf(address).hashCode();
    }

    @Override
    public String toString() {
        return address;
    }
}
