// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which is not served (a printer device); written
// for this project. Bluetooth discovery of simulated printers. They come from the system property
// "zebra.printers": entries "ADDRESS=Friendly name" (or just "ADDRESS") separated by ',' or ';'; an
// empty value means no printer is in range. Without the property two simulated printers are reported.
// As on a device the results arrive later, on the main thread: each foundPrinter, then
// discoveryFinished, are posted to the main looper.
package com.zebra.sdk.printer.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.zebra.sdk.comm.ConnectionException;

public class BluetoothDiscoverer {
    private static final String DEFAULT_PRINTERS =
            "AC:3F:A4:00:00:01=Zebra ZD410 (simulated);AC:3F:A4:00:00:02=Zebra ZQ520 (simulated)";

    private BluetoothDiscoverer() {
    }

    public static void findPrinters(Context context, DiscoveryHandler handler) throws ConnectionException {
        Handler main = new Handler(Looper.getMainLooper());
        for (String entry : System.getProperty("zebra.printers", DEFAULT_PRINTERS).split("[,;]")) {
            String trimmed = entry.trim();
            if (trimmed.isEmpty()) continue;
            int eq = trimmed.indexOf('=');
            String address = eq < 0 ? trimmed : trimmed.substring(0, eq).trim();
            String name = eq < 0 ? trimmed : trimmed.substring(eq + 1).trim();
            DiscoveredPrinterBluetooth printer = new DiscoveredPrinterBluetooth(address, name);
            main.post(() -> handler.foundPrinter(printer));
        }
        main.post(handler::discoveryFinished);
    }
}
