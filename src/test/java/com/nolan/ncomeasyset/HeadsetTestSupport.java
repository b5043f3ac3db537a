/*
 * Sets up the Robolectric Bluetooth adapter with one bonded device, wires a HeadsetStandIn to that
 * device's RFCOMM socket streams, then builds MainActivity and polls the main looper until the
 * link attempt settles. bondHeadset has to run before start or startAndConnect, so that the
 * activity finds the bonded device and the wired socket. waitFor is the shared polling loop, with
 * a ten-second limit, and waitServed is built on it.
 */
package com.nolan.ncomeasyset;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.cyteno.senautil.data.SenaUtilData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import headset.HeadsetStandIn;

/** Bonds a headset, attaches the stand-in to the socket the app will open, and starts the app. */
final class HeadsetTestSupport {
    /**
     * The one address used for the bonded device and for every socket lookup in the tests.
     */
    static final String ADDRESS = "00:11:22:33:44:55";

    private HeadsetTestSupport() {
    }

    /**
     * info, values, pairingList and nearby go to HeadsetStandIn as given; it reads what the app
     * writes to the socket and feeds its replies into the socket's input.
     */
    static HeadsetStandIn bondHeadset(String name, String info, Map<String, String> values, List<String> pairingList, List<String> nearby) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        // Looking up SPP_UUID on the same device gives the socket the app later obtains, so the
        // streams wired here are the ones it uses.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(ThreadConnect.SPP_UUID);
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        HeadsetStandIn headset = new HeadsetStandIn(info, values, pairingList, nearby);
        headset.attach(shadowSocket.getOutputStreamSink(), shadowSocket.getInputStreamFeeder());
        return headset;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the app and waits until the headset link has connected or failed. */
    static MainActivity startAndConnect() {
        MainActivity activity = start();
        // Both fields are waited on because the tests read both: first the auto-connect status
        // must reach connected or failed, then ThreadConnect must leave the connecting state.
        waitFor(() -> activity.data.bluetoothAutoConnectStatus == SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED
                || activity.data.bluetoothAutoConnectStatus == SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED_FAILURE);
        waitFor(() -> activity.threadConnect.m_status != ThreadConnect.STATUS_CONNECTING);
        return activity;
    }

    /** Runs the main looper until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time; each pass idles the main looper and then
        // sleeps 5 ms so other threads can move on.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitServed(MainActivity activity) {
        // PROGRESS_BAR_NONE means no request is pending, so tests call this after clicks that send
        // commands to the headset.
        waitFor(() -> activity.data.progressBarStatus == SenaUtilData.PROGRESS_BAR_NONE);
    }
}
