/*
 * Tests the pairing-list page against a HeadsetStandIn that holds two pairing slots. It covers
 * opening the page, deleting a slot, saving the list back to the headset, and the per-headset
 * records the app stores and reads when a new activity starts. connect bonds and starts the app;
 * openPairingList clicks the menu row and waits until no request is pending. Another test writes
 * records through the activity's data and reads them from a second activity, and a last one opens
 * the page from the device menu and checks the guide dialog.
 */
package com.nolan.ncomeasyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilSPMDevice;
import com.cyteno.senautil.data.SenaUtilSPMRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import headset.HeadsetStandIn;

@RunWith(RobolectricTestRunner.class)
public class PairingListTest {
    /**
     * Position of Pairing List in X10's connected menu; if the row order shifts, openPairingList's
     * mode assertion fails.
     */
    static final int MENU_ROW_PAIRING_LIST = 8;

    HeadsetStandIn headset;

    MainActivity connect() throws Exception {
        headset = HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0", new HashMap<>(),
                Arrays.asList("AABBCCDDEEFF,Rider Two,0082", "112233445566,Passenger,0002"), Collections.emptyList());
        return HeadsetTestSupport.startAndConnect();
    }

    static void openPairingList(MainActivity activity) {
        activity.lvSlideMenuMenus.performItemClick(null, MENU_ROW_PAIRING_LIST, MENU_ROW_PAIRING_LIST);
        HeadsetTestSupport.waitServed(activity);
        assertEquals(MainActivity.MODE_PAIRING_LIST, activity.mode);
    }

    @Test
    public void aDeletedSlotIsSavedToTheHeadsetStoredAndRestoredInANewActivity() throws Exception {
        MainActivity activity = connect();
        openPairingList(activity);
        assertEquals(Arrays.asList("Rider Two", "Passenger"), StartTest.rowTexts(activity.lvPairingList, R.id.tv_pairing_list_intercom_setting_device_name));

        // Deleting row 1 (Passenger) and saving leaves Rider Two in slot 1 and turns slot 2 into
        // the empty entry, as asserted next.
        GroupAndDeviceListTest.click(activity.lvPairingList, 1, R.id.iv_pairing_list_intercom_setting_delete);
        GroupAndDeviceListTest.click(activity, R.id.bt_pairing_list_save);
        HeadsetTestSupport.waitServed(activity);

        assertEquals("AABBCCDDEEFF,Rider Two,0082", headset.pairingSlots.get(1));
        assertEquals("000000000000,0,0000", headset.pairingSlots.get(2));
        // The save also stores a record for the connected headset's address, holding two entries:
        // Rider Two and the emptied one.
        SenaUtilSPMRecord record = activity.data.spmRecords.get(0);
        assertEquals("001122334455", record.spmDevice.deviceBDAddress);
        assertEquals(2, record.pairingList.size());
        assertEquals("AABBCCDDEEFF", record.pairingList.get(0).deviceBDAddress);

        // the headset's list changes behind the app's back; the stored record wins at the next start
        headset.pairingSlots.put(2, "CCCCCCCCCCCC,Stranger,8000");
        // A second activity reads the stored records at start; there is only one record because
        // only this headset was saved.
        MainActivity restarted = HeadsetTestSupport.startAndConnect();
        assertEquals(1, restarted.data.spmRecords.size());
        openPairingList(restarted);
        // The page shows the headset's current slots (Stranger at index 1), while the editing list
        // comes from the stored record, so index 1 there is empty and Rider Two stays first.
        assertEquals("CCCCCCCCCCCC", restarted.data.pairingListIntercomDevices.get(1).deviceBDAddress);
        assertTrue(restarted.data.pairingListIntercomDevicesEditing.get(1).isEmpty());
        assertEquals("AABBCCDDEEFF", restarted.data.pairingListIntercomDevicesEditing.get(0).deviceBDAddress);
    }

    /**
     * Builds one record entry; the address is set through its setter while the name is set as a
     * field.
     */
    static SenaUtilSPMDevice spmDevice(String address, String name) {
        SenaUtilSPMDevice device = new SenaUtilSPMDevice();
        device.setDeviceBDAddress(address);
        device.deviceName = name;
        return device;
    }

    @Test
    public void theRecordsOfTwoHeadsetsSurviveASaveAndARead() {
        // start is enough here: no link is waited for, since only the stored records are under
        // test.
        SenaUtilData data = HeadsetTestSupport.start().data;
        for (String headsetAddress : new String[] {"001122334455", "0011223344BB"}) {
            SenaUtilSPMRecord record = new SenaUtilSPMRecord();
            record.spmDevice = spmDevice(headsetAddress, "Headset " + headsetAddress);
            record.spmDevice.productID = "X10";
            record.pairingList.add(spmDevice("AABBCCDDEEFF", "Rider Two"));
            // The second entry has a null name and must read back as empty after the round trip,
            // as the last assertion checks.
            record.pairingList.add(spmDevice("000000000000", null));
            data.spmRecords.add(record);
        }
        // saveSPMRecords stores the list, and a new activity reads it at start, which is why the
        // second start sees both records in their order.
        data.saveSPMRecords();

        SenaUtilData read = HeadsetTestSupport.start().data;
        assertEquals(2, read.spmRecords.size());
        assertEquals("0011223344BB", read.spmRecords.get(1).spmDevice.deviceBDAddress);
        assertEquals("Headset 0011223344BB", read.spmRecords.get(1).spmDevice.deviceName);
        assertEquals("X10", read.spmRecords.get(1).spmDevice.productID);
        assertEquals(2, read.spmRecords.get(1).pairingList.size());
        assertEquals("Rider Two", read.spmRecords.get(1).pairingList.get(0).deviceName);
        assertTrue(read.spmRecords.get(1).pairingList.get(1).isEmpty());
    }

    @Test
    public void theSlideMenuSpmRowOpensThePairingListWithAnIntercomGuide() throws Exception {
        MainActivity activity = connect();
        // Row 0 of the device menu is Pairing Manager, and it opens the same page as the
        // pairing-list menu row.
        activity.lvSlideMenuDevices.performItemClick(null, 0, 0);
        HeadsetTestSupport.waitServed(activity);
        assertEquals(MainActivity.MODE_PAIRING_LIST, activity.mode);

        // Tapping a slot's name shows a guide dialog whose message names that device.
        GroupAndDeviceListTest.click(activity.lvPairingList, 0, R.id.tv_pairing_list_intercom_setting_device_name);
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(guide).getMessage().toString().contains("Rider Two"));
    }
}
