// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which is not served (a printer device); written
// for this project. A connection to a simulated printer: what is written while it is open is appended
// to the file <dir>/<address with every character other than letters, digits, '.' and '-' replaced by
// '_'> (e.g. AC_3F_A4_00_00_01), where <dir> is the system property "zebra.output.dir", default
// <java.io.tmpdir>/zebra-printers. So a printed label can be read back.
package com.zebra.sdk.comm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BluetoothConnection {
    private final String macAddress;
    private volatile boolean connected;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    /** Opens the link; opening an open connection does nothing. */
    public void open() throws ConnectionException {
        if (connected) return;
        File dir = outputFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new ConnectionException("Could not connect to device: " + macAddress);
        }
        connected = true;
    }

    public void write(byte[] data) throws ConnectionException {
        if (!connected) throw new ConnectionException("The connection is not open");
        synchronized (BluetoothConnection.class) {
            try (FileOutputStream out = new FileOutputStream(outputFile(), true)) {
                out.write(data);
            } catch (IOException e) {
                throw new ConnectionException("Write to device failed: " + macAddress, e);
            }
        }
    }

    public void close() throws ConnectionException {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    private File outputFile() {
        String dir = System.getProperty("zebra.output.dir",
                new File(System.getProperty("java.io.tmpdir"), "zebra-printers").getPath());
        return new File(dir, String.valueOf(macAddress).replaceAll("[^A-Za-z0-9.-]", "_"));
    }

    @Override
    public String toString() {
        return "Bluetooth:" + macAddress;
    }
}
