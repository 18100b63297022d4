/*
 * Checks the order in which BluetoothConnector tries sockets and the list of commands
 * AnalyzerRegistry builds, using Robolectric's Bluetooth shadows.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Test
    public void connectUsesTheSerialPortThenChannelOne() throws Exception {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        BluetoothSocket serial = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // While the serial socket can connect, connect returns that very socket.
        assertSame(serial, BluetoothConnector.connect(device));
        assertTrue(serial.isConnected());

        // With the serial socket closed and the adapter enabled, connect falls back to a new
        // socket whose port field is 1.
        serial.close();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothSocket channel1 = BluetoothConnector.connect(device);
        assertNotSame(serial, channel1);
        assertTrue(channel1.isConnected());
        assertEquals(1, (int) ReflectionHelpers.getField(channel1, "mPort"));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // With the adapter disabled no attempt succeeds, so connect throws IOException.
        assertThrows(IOException.class, () -> BluetoothConnector.connect(device));
    }

    @Test
    public void createAllListsTheCommandsInOrder() {
        List<String> names = new ArrayList<>();
        // Drops the first ten characters of each class name, leaving the part that the expected
        // string lists.
        for (Object c : AnalyzerRegistry.createAll()) names.add(c.getClass().getName().substring(10));
        // Order matters and duplicates count: h.e_2 appears four times in a row.
        assertEquals("[f.d_2, f.c_2, f.a_2, f.b_2, f.e_2, f.f_2, f.g_2, g.a_2, g.d_2, g.e_2, g.b_2, g.f_2, h.c_2, h.b_2, "
                + "h.d_2, h.e_2, h.e_2, h.e_2, h.e_2, h.a_2, h.f_2, g.c_2, i.a_2, i.b_2, i.c_2, i.d_2, k.a_2, k.b_2, k.c_2, d_2]",
                names.toString());
        // A new TaskItem has no state yet.
        assertNull(new TaskItem().getState());
    }
}
