/*
 * Opens an RFCOMM connection to a Bluetooth device, first through the standard serial-port service
 * record and, if that throws, through the reflective createRfcommSocket(int) on channel 1. A
 * returned socket is already connected and belongs to the caller, who must close it; if both
 * attempts fail, an IOException is thrown.
 */
package com.brivaza.angel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothConnector {
    /**
     * Standard Serial Port Profile UUID, used to look up the device's service record.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static BluetoothSocket connect(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            socket.connect();
        } catch (Exception e) {
            // close the failed socket and fall back to the hidden createRfcommSocket(int) method
            // on channel 1
            try { if (socket != null) socket.close(); } catch (IOException e2) { }
            try {
                Method method = device.getClass().getMethod(
                        "createRfcommSocket", int.class);
                socket = (BluetoothSocket) method.invoke(device, 1);
                socket.connect();
            } catch (Exception e1) {
                try { if (socket != null) socket.close(); } catch (IOException e2) { }
                // Only the fallback's failure message is kept; the first attempt's exception is
                // discarded.
                throw new IOException(e1.getMessage());
            }
        }
        return socket;
    }
}
