// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which is not served; written for this project.
// Thrown by the simulated BluetoothConnection when it cannot open or write.
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
