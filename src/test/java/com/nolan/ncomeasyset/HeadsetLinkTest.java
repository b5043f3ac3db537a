/*
 * Drives MainActivity against a HeadsetStandIn bonded through HeadsetTestSupport and checks what
 * the app makes of the headset's answers. It covers the model and address it reads, the firmware
 * version and groupability it derives, the slide-menu rows it builds and the my-device page texts.
 * Each test bonds first and only then calls startAndConnect, because the socket must already carry
 * the HeadsetStandIn when the activity opens it. Some tests then click device rows, or edit the
 * activity's data and rebuild the menus, idling the main looper so posted UI updates land before
 * the asserts. One test makes the socket throw on connect instead.
 */
package com.nolan.ncomeasyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.widget.TextView;

import com.cyteno.senautil.data.SenaUtilData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import headset.HeadsetStandIn;

@RunWith(RobolectricTestRunner.class)
public class HeadsetLinkTest {

    /**
     * Reads the current text of a TextView found by id in the activity's window; a view of another
     * type under that id would throw a ClassCastException here.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void connectIdentifiesTheModelAndSwitchesTheMenusToTheConnectedSet() throws Exception {
        // From this info string the assertions below expect model X10, address 001122334455 and
        // version 1.1; the empty map and lists give the headset no stored values, pairing slots or
        // nearby devices.
        HeadsetStandIn headset = HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0",
                new HashMap<>(), Collections.emptyList(), Collections.emptyList());
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        SenaUtilData data = activity.data;

        assertEquals(SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED, data.bluetoothAutoConnectStatus);
        // received keeps the commands in arrival order, so index 0 is the first command the app
        // sent once the link was up.
        assertEquals("AT+INFO", headset.received.get(0));
        // Device index 0 is X10, shown as device-menu row 1 because row 0 is Pairing Manager (see
        // StartTest).
        assertEquals(0, data.deviceIndexSelected);
        assertEquals("001122334455", data.atInfoDeviceBDAddress);
        assertEquals("1.1", data.getCurrentVersionString());
        // firmware 1.1 is past the 1.0 limit of the non-groupable type
        assertEquals(1, data.bluetoothDevice.getGroupable());
        // The connected set puts four fixed rows first, then the model's setting categories, and
        // ends with the pairing list; only the fifth row and the last are pinned because the
        // number of categories depends on the model.
        List<String> menus = StartTest.rowTexts(activity.lvSlideMenuMenus, R.id.tv_slide_menu_menus_name);
        assertEquals(Arrays.asList("My Device", "Group", "Quick Guide", "Manual"), menus.subList(0, 4));
        assertEquals(data.deviceSettingCategories.get(0).name, menus.get(4));
        assertEquals("Pairing List", menus.get(menus.size() - 1));
        assertEquals("X10 Headset", text(activity, R.id.tv_my_device_name));
        assertEquals("Current firmware: 1.1", text(activity, R.id.tv_my_device_current_version));
        assertEquals("Latest firmware: 1.2", text(activity, R.id.tv_my_device_latest_version));
        assertTrue(activity.findViewById(R.id.tv_my_device_new_firmware).isShown());
    }

    @Test
    public void anotherModelShowsAsNotConnectedAndTheConnectedModelAsConnectedAgain() throws Exception {
        HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0",
                new HashMap<>(), Collections.emptyList(), Collections.emptyList());
        MainActivity activity = HeadsetTestSupport.startAndConnect();

        // Row 3 is Z20 Plus (device index 2), a model other than the connected X10; idle lets the
        // page refresh run before its texts are read.
        activity.lvSlideMenuDevices.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.status_not_connected), text(activity, R.id.tv_my_device_status));
        assertEquals("", text(activity, R.id.tv_my_device_name));
        assertEquals("Current firmware: -", text(activity, R.id.tv_my_device_current_version));
        assertFalse(activity.findViewById(R.id.tv_my_device_new_firmware).isShown());
        // Without a connected model only the three rows that need no link remain, so Group and the
        // setting categories are gone.
        assertEquals(Arrays.asList("My Device", "Quick Guide", "Manual"), StartTest.rowTexts(activity.lvSlideMenuMenus, R.id.tv_slide_menu_menus_name));

        // Row 1 picks X10 again, which matches the connected headset, so the connected page and
        // menus return while m_status still reads connected.
        activity.lvSlideMenuDevices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.status_connected), text(activity, R.id.tv_my_device_status));
        assertEquals("X10 Headset", text(activity, R.id.tv_my_device_name));
        assertEquals(activity.data.deviceSettingCategories.get(0).name, StartTest.rowTexts(activity.lvSlideMenuMenus, R.id.tv_slide_menu_menus_name).get(4));
        assertEquals(ThreadConnect.STATUS_CONNECTED, activity.threadConnect.m_status);
    }

    @Test
    public void aProductKeyIdIsResolvedByReadingTheKeyFromTheHeadset() throws Exception {
        // The app reads key 50 after INFO, and the value stored here is what makes it settle on
        // the Z20 Plus catalog entry asserted below.
        Map<String, String> values = new HashMap<>();
        values.put("50", "0001");
        HeadsetStandIn headset = HeadsetTestSupport.bondHeadset("Z20 Headset", "Z20,0011223344BB,2.0.2.1.0",
                values, Collections.emptyList(), Collections.emptyList());
        MainActivity activity = HeadsetTestSupport.startAndConnect();

        // Exactly two commands in this order: the GET for key 50 follows INFO, so the model is
        // only known after the second answer.
        assertEquals(Arrays.asList("AT+INFO", "AT+GET,50,1"), headset.received);
        assertEquals("Z20 Plus", activity.data.senaDevices.get(activity.data.deviceIndexSelected).deviceName);
        // The version reads 2.0.1 although the info string begins 2.0.2, and it ranks below the
        // catalog's latest, so an update counts as available.
        assertEquals("2.0.1", activity.data.getCurrentVersionString());
        assertTrue(activity.data.isNewFirmwareAvailable());
    }

    @Test
    public void menusAreMatchedByTheirCatalogIndexWhenAModelListsThemInAnotherOrder() throws Exception {
        HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0",
                new HashMap<>(), Collections.emptyList(), Collections.emptyList());
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        SenaUtilData data = activity.data;
        // X10 lists its menus backwards and hides the pairing list
        Collections.reverse(data.senaDevices.get(0).deviceMenus);
        // basicType 0 on the row that is now first, the former last row, is what drops Pairing
        // List; setSlideMenuMenus must run after the edit so the adapter rows are rebuilt from the
        // changed list.
        data.senaDevices.get(0).deviceMenus.get(0).basicType = 0;
        data.setSlideMenuMenus();
        List<String> menus = StartTest.rowTexts(activity.lvSlideMenuMenus, R.id.tv_slide_menu_menus_name);
        // My Device, first in the catalog, is now last, so rows follow the model's own order while
        // each is matched to its catalog entry by index.
        assertEquals("My Device", menus.get(menus.size() - 1));
        assertFalse(menus.contains("Pairing List"));

        // a headset identified by its name while Z20, which lists them in order, is selected
        data.deviceIndexSelected = 1;
        // The name holds the model and the version after a space; parsing it returns true and
        // moves the selection from Z20 (index 1) back to X10 (index 0), with version 1.5.
        data.bluetoothDevice.deviceName = "X10 1.5";
        assertTrue(data.getBluetoothDeviceVersionFromBluetoothDeviceName());
        assertEquals(0, data.deviceIndexSelected);
        assertEquals("1.5", data.getCurrentVersionString());
    }

    @Test
    public void aFailedConnectSaysSoOnTheMyDevicePage() throws Exception {
        HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0",
                new HashMap<>(), Collections.emptyList(), Collections.emptyList());
        // Robolectric gives back the same shadow socket for this device and SPP_UUID, so the
        // exception set here reaches the socket the app opens later.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HeadsetTestSupport.ADDRESS)
                .createRfcommSocketToServiceRecord(ThreadConnect.SPP_UUID);
        shadowOf(socket).setConnectException(new IOException("headset out of range"));
        socket.close();
        MainActivity activity = HeadsetTestSupport.startAndConnect();

        // A failed connect ends in the failure status, which also ends startAndConnect's wait, and
        // the slide menu keeps no rows at all.
        assertEquals(SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED_FAILURE, activity.data.bluetoothAutoConnectStatus);
        assertEquals(ThreadConnect.STATUS_NOT_CONNECTED, activity.threadConnect.m_status);
        assertEquals(activity.getString(R.string.status_connect_failed), text(activity, R.id.tv_my_device_status));
        assertTrue(activity.data.slideMenuMenus.isEmpty());
    }
}
