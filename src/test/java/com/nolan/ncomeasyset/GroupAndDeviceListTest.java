/*
 * Tests the group page and the scanned and saved device lists of MainActivity under Robolectric.
 * connect bonds a headset that reports two devices when it inquires. Group slots are put in the
 * headset's groupSlots map before the group page opens, because opening the page reads the group
 * with AT+PD. Tests click views in rows built by the list adapters, then check several things: the
 * slots and commands the headset got, the activity mode and the connect thread's status. They also
 * check what SenaUtilData holds, such as saved devices, aliases, test status and the group in use.
 */
package com.nolan.ncomeasyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyteno.senautil.data.SenaUtilBluetoothDevice;
import com.cyteno.senautil.data.SenaUtilBluetoothDeviceSaved;
import com.cyteno.senautil.data.SenaUtilData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import headset.HeadsetStandIn;

@RunWith(RobolectricTestRunner.class)
public class GroupAndDeviceListTest {
    /**
     * Set by connect. Holds the group slots, received commands and inquiry flag that the tests
     * read.
     */
    HeadsetStandIn headset;

    MainActivity connect() throws Exception {
        // The last list holds the two devices an inquiry finds.
        headset = HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0", new HashMap<>(),
                Collections.emptyList(), Arrays.asList("112233445566,Rider, Two,0002", "665544332211,Passenger,0000"));
        return HeadsetTestSupport.startAndConnect();
    }

    static void click(ListView listView, int row, int viewId) {
        // Builds a fresh view for the row from the adapter and clicks it, then idles the main
        // looper so the click's work has run.
        listView.getAdapter().getView(row, null, listView).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(MainActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the group page through the slide menu's group row; the group is read from the headset. */
    static void openGroupPage(MainActivity activity) {
        // Slide menu row 1 opens the group page.
        activity.lvSlideMenuMenus.performItemClick(null, 1, 1);
        HeadsetTestSupport.waitServed(activity);
        assertEquals(MainActivity.MODE_GROUP_SETTING, activity.mode);
    }

    @Test
    public void theGroupPageListsTheGroupThatTheHeadsetHolds() throws Exception {
        MainActivity activity = connect();
        headset.groupSlots.put(1, "112233445566,Rider Two,0082");
        headset.groupSlots.put(3, "665544332211,Passenger,0000");
        openGroupPage(activity);

        assertTrue(headset.received.contains("AT+PD"));
        // There are nine slots. Slots 1 and 3 fill rows 0 and 2; the rest are blank.
        assertEquals(Arrays.asList("Rider Two", "", "Passenger", "", "", "", "", "", ""),
                StartTest.rowTexts(activity.lvGroupSetting, R.id.bt_group_setting_intercom_setting_device_name));
        // Only the slot marked 0082 counts toward the group, against a cap of 7.
        assertEquals("Group: 1 / 7", ((TextView) activity.findViewById(R.id.tv_group_count)).getText().toString());
    }

    @Test
    public void aScannedDeviceAddedToASlotIsSavedToTheHeadsetAndAmongTheSavedDevices() throws Exception {
        MainActivity activity = connect();
        openGroupPage(activity);
        click(activity.lvGroupSetting, 0, R.id.iv_group_setting_intercom_setting_add);
        // Adding to slot 0 starts an inquiry. The wait ends once both reported devices are listed.
        HeadsetTestSupport.waitFor(() -> activity.data.scannedDevices.size() == 2);
        assertEquals(ThreadConnect.STATUS_INQUIRING, activity.threadConnect.m_status);
        assertTrue(headset.inquiring);
        // a found device equals another record of its address alone, in a hashed set too
        SenaUtilBluetoothDevice found = activity.data.scannedDevices.get(0);
        // The second record shares only the address, and the set keeps one element, so hashCode
        // follows the address just as equals does.
        assertEquals(1, new HashSet<>(Arrays.asList(found, new SenaUtilBluetoothDevice("112233445566", "Other"))).size());
        assertFalse(found.equals(null));
        assertFalse(found.equals("112233445566"));

        // a click while inquiring only stops the inquiry
        click(activity.lvDeviceListScanned, 0, R.id.iv_device_list_scanned_devices_add);
        // The inquiry ends, the connection returns to connected, and the device list stays open.
        HeadsetTestSupport.waitFor(() -> activity.threadConnect.m_status == ThreadConnect.STATUS_CONNECTED && !headset.inquiring);
        assertEquals(MainActivity.MODE_DEVICE_LIST, activity.mode);

        // With no inquiry running, the click adds the device to slot 0 and returns to the group
        // page.
        click(activity.lvDeviceListScanned, 0, R.id.iv_device_list_scanned_devices_add);
        assertEquals(MainActivity.MODE_GROUP_SETTING, activity.mode);
        click(activity.lvGroupSetting, 0, R.id.iv_group_setting_intercom_setting_group);
        assertEquals("Group: 1 / 7", ((TextView) activity.findViewById(R.id.tv_group_count)).getText().toString());
        // Saving writes all nine slots. Slot 1 gets the device with group mark 0082 from the check
        // above, and an empty slot gets a zero address.
        click(activity, R.id.bt_group_save);
        HeadsetTestSupport.waitServed(activity);

        assertEquals("112233445566,Rider Two,0082", headset.groupSlots.get(1));
        assertEquals("000000000000,0,0000", headset.groupSlots.get(2));
        assertEquals(9, headset.groupSlots.size());
        // The added device also becomes the first saved device.
        assertEquals("112233445566", activity.data.savedDevices.get(0).deviceBDAddress);

        // BACK from the device list while the headset inquires stops the inquiry
        click(activity.lvGroupSetting, 1, R.id.iv_group_setting_intercom_setting_add);
        HeadsetTestSupport.waitFor(() -> headset.inquiring);
        // The time from BACK to the end of the inquiry must be under five seconds.
        long back = System.currentTimeMillis();
        activity.onBackPressed();
        HeadsetTestSupport.waitFor(() -> !headset.inquiring);
        assertTrue(System.currentTimeMillis() - back < 5000);
    }

    @Test
    public void anEighthGroupCheckIsRefused() throws Exception {
        MainActivity activity = connect();
        for (int i = 0; i < 9; i++) {
            // Fills nine slots, each with a distinct address and the unchecked mark 0002.
            headset.groupSlots.put(i + 1, String.format("0000000000%02d,Rider %d,0002", i + 1, i));
        }
        openGroupPage(activity);
        // Checking the first seven rows reaches the cap of 7.
        for (int i = 0; i < 7; i++) {
            click(activity.lvGroupSetting, i, R.id.iv_group_setting_intercom_setting_group);
        }
        assertEquals(7, activity.data.getCountCurrentGroup());
        View eighth = activity.lvGroupSetting.getAdapter().getView(7, null, activity.lvGroupSetting).findViewById(R.id.iv_group_setting_intercom_setting_group);
        // At the cap, an unchecked row's check is disabled, while a checked row's check stays
        // enabled and selected.
        assertFalse(eighth.isEnabled());
        View first = activity.lvGroupSetting.getAdapter().getView(0, null, activity.lvGroupSetting).findViewById(R.id.iv_group_setting_intercom_setting_group);
        assertTrue(first.isEnabled() && first.isSelected());

        // a long press shows the group's slots
        first.performLongClick();
        AlertDialog groupInfo = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's list counts all 9 slots, not only the 7 checked.
        assertEquals(9, ((ListView) shadowOf(groupInfo).getView()).getAdapter().getCount());
    }

    @Test
    public void savedDevicesShowTheirDateInTheFormatChosenByALongPress() throws Exception {
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        SenaUtilBluetoothDeviceSaved saved = new SenaUtilBluetoothDeviceSaved();
        saved.setDataWithBluetoothDevice(new SenaUtilBluetoothDevice("AABBCCDDEEFF", "Rider Two"));
        // savedDate holds year, month and day as digits. The default format shows them year first,
        // separated by slashes.
        saved.savedDate = 20240305;
        activity.data.savedDevices.add(saved);
        activity.moveToDeviceListPage(false);
        assertEquals(Arrays.asList("2024/03/05"), StartTest.rowTexts(activity.lvDeviceListSaved, R.id.tv_device_list_saved_devices_saved_date));

        activity.lvDeviceListSaved.getAdapter().getView(0, null, activity.lvDeviceListSaved).findViewById(R.id.tv_device_list_saved_devices_saved_date).performLongClick();
        // Format choice 2 shows the same date as day/month/year.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        assertEquals(Arrays.asList("05/03/2024"), StartTest.rowTexts(activity.lvDeviceListSaved, R.id.tv_device_list_saved_devices_saved_date));
    }

    @Test
    public void aTestMarksTheDeviceTested() throws Exception {
        MainActivity activity = connect();
        SenaUtilBluetoothDeviceSaved saved = new SenaUtilBluetoothDeviceSaved();
        saved.setDataWithBluetoothDevice(new SenaUtilBluetoothDevice("112233445566", "Rider Two"));
        activity.data.savedDevices.add(saved);
        activity.moveToDeviceListPage(false);

        // The test icon sends AT+TEST with the device's address. This address is one of the two
        // the headset reports, and the test records status 2 for it.
        click(activity.lvDeviceListSaved, 0, R.id.iv_device_list_saved_devices_test);
        HeadsetTestSupport.waitServed(activity);

        assertEquals("AT+TEST,112233445566", headset.received.get(headset.received.size() - 1));
        assertEquals(2, activity.data.getTestStatusOfTestedDeviceWithBDAddress(saved));

        // a slot whose device is not nearby shows the failed mark
        headset.groupSlots.put(1, "AABBCCDDEEFF,Rider Three,0002");
        openGroupPage(activity);
        // A slot whose address the headset does not report tests to status 0 and is drawn with the
        // not-tested number background.
        click(activity.lvGroupSetting, 0, R.id.iv_group_setting_intercom_setting_test);
        HeadsetTestSupport.waitServed(activity);

        assertEquals("AT+TEST,AABBCCDDEEFF", headset.received.get(headset.received.size() - 1));
        assertEquals(0, activity.data.getTestStatusOfTestedDeviceWithBDAddress(activity.data.intercomSetting.intercomDevices.get(0)));
        View number = activity.lvGroupSetting.getAdapter().getView(0, null, activity.lvGroupSetting).findViewById(R.id.tv_group_setting_intercom_setting_number);
        assertEquals(R.drawable.round_corner_number_not_tested, shadowOf(number.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSavedDeviceDeletedInEditModeIsGoneWithItsAlias() throws Exception {
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        SenaUtilBluetoothDeviceSaved saved = new SenaUtilBluetoothDeviceSaved();
        saved.setDataWithBluetoothDevice(new SenaUtilBluetoothDevice("AABBCCDDEEFF", "Rider Two"));
        activity.data.savedDevices.add(saved);
        activity.data.setAliasOfBluetoothDeviceToAliasDevices(saved, "Anna");
        activity.moveToDeviceListPage(false);

        // In edit mode, the saved row's test icon deletes the device, and its alias goes with it.
        click(activity, R.id.bt_device_list_edit);
        click(activity.lvDeviceListSaved, 0, R.id.iv_device_list_saved_devices_test);

        assertTrue(activity.data.savedDevices.isEmpty());
        assertNull(activity.data.getAliasWithBDAddress(saved));
    }

    @Test
    public void aFavoriteSavedAndUsedComesBackIntoTheGroupInUse() throws Exception {
        MainActivity activity = connect();
        headset.groupSlots.put(1, "AABBCCDDEEFF,Rider Two,0000");
        openGroupPage(activity);

        // Use opens the favorites dialog. Choosing item 0 there stores the group, with the device
        // in slot 0, that the final asserts get back.
        click(activity, R.id.bt_group_use);
        AlertDialog favorites = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(favorites).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // the slot is cleared in the group in use
        click(activity, R.id.bt_group_edit);
        // In edit mode, the slot's test icon clears the slot from the group being edited.
        click(activity.lvGroupSetting, 0, R.id.iv_group_setting_intercom_setting_test);
        assertTrue(activity.data.intercomSetting.intercomDevicesEditing.get(0).isEmpty());

        // Selecting favorite 1 sets groupSettingActive to 0. Use then makes it the group in use,
        // bringing back the device cleared above.
        click(activity, R.id.bt_group_favorite_1);
        assertEquals(0, activity.data.groupSettingActive);
        click(activity, R.id.bt_group_use);

        assertEquals(SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE, activity.data.groupSettingActive);
        assertEquals("AABBCCDDEEFF", activity.data.intercomSetting.intercomDevicesEditing.get(0).deviceBDAddress);
    }
}
