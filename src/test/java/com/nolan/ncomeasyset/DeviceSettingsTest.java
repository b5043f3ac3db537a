/*
 * Drives the device-setting pages of MainActivity under Robolectric against a bonded headset whose
 * stored keys are preset in openCategory. Each test opens a category through the slide menu and
 * clicks views in rendered rows or in the dialogs they open. It then checks the AT commands the
 * headset received, the values it stores, and what the rows show again. The helpers idle the main
 * looper after each click, so handlers, dialogs and list layout have run before the asserts.
 */
package com.nolan.ncomeasyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyteno.senautil.data.SenaUtilDeviceSettingAction;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import headset.HeadsetStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * Slide menu rows for the categories. In the tests below, MENU_ROW_GENERAL + 1 reaches
     * category 1 and MENU_ROW_ADVANCED reaches category 3.
     */
    static final int MENU_ROW_GENERAL = 4;
    static final int MENU_ROW_ADVANCED = 7;

    /**
     * Set by openCategory. lastCommand and the asserts read the commands it received and the
     * values it stores.
     */
    HeadsetStandIn headset;

    /** Connects the X10 model and opens a category through its slide menu row. */
    MainActivity openCategory(int menuRow) throws Exception {
        Map<String, String> values = new HashMap<>();
        // Key 10 starts at 003F, so the switch on row 1 shows on. 001E is 30, the value Auto Power
        // Off holds in the advanced tests.
        values.put("10", "003F");
        values.put("20", "012F0008");
        values.put("40", "001E");
        values.put("STATUS", "0001");
        headset = HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0", values,
                Collections.emptyList(), Collections.emptyList());
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        // The menu row serves as both the position and the id of the click.
        activity.lvSlideMenuMenus.performItemClick(null, menuRow, menuRow);
        HeadsetTestSupport.waitServed(activity);
        assertEquals(MainActivity.MODE_DEVICE_SETTING_ITEMS, activity.mode);
        return activity;
    }

    /** The row the list shows at the position, once the list is laid out. */
    static View row(MainActivity activity, int position) {
        // Idling 100 ms lets the list lay out its rows. A ListView holds child views only for
        // visible rows, so the child index is the position minus the first visible position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.lvItems.getChildAt(position - activity.lvItems.getFirstVisiblePosition());
    }

    static void click(MainActivity activity, int position, int viewId) {
        row(activity, position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the minutes into Auto Power Off's dialog on Advanced and presses OK. */
    static AlertDialog enterAutoPowerOff(MainActivity activity, String minutes) {
        click(activity, 0, R.id.bt_device_setting_item_general_with_unit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(minutes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /**
     * Scans every received command in order, so the last match wins. Returns null when no command
     * starts with the prefix.
     */
    String lastCommand(String prefix) {
        String last = null;
        for (String command : headset.received) {
            if (command.startsWith(prefix)) {
                last = command;
            }
        }
        return last;
    }

    @Test
    public void aSwitchToggledReachesTheHeadsetAndShowsOnItsRow() throws Exception {
        MainActivity activity = openCategory(MENU_ROW_GENERAL);
        // Opening the page reads key 10, string 12 and the status from the headset.
        assertTrue(headset.received.contains("AT+GET,10,1"));
        assertTrue(headset.received.contains("AT+GETSTR,12"));
        assertTrue(headset.received.contains("AT+STATUS"));
        assertTrue(row(activity, 1).findViewById(R.id.bt_device_setting_item_on_off_switch).isSelected());

        click(activity, 1, R.id.bt_device_setting_item_on_off_switch);
        HeadsetTestSupport.waitServed(activity);

        // The toggle clears bit 0 (0x3F becomes 0x3E). The set is followed by a store of key 10,
        // and the headset's stored value follows.
        assertEquals("AT+SET,10,003E", lastCommand("AT+SET,10"));
        assertEquals("AT+STORE,10", lastCommand("AT+STORE,10"));
        assertEquals("003E", headset.values.get("10"));
        assertFalse(row(activity, 1).findViewById(R.id.bt_device_setting_item_on_off_switch).isSelected());

        // Back shows the categories, whose rows open their items again
        activity.onBackPressed();
        assertEquals(MainActivity.MODE_DEVICE_SETTING_CATEGORIES, activity.mode);
        // getView builds a fresh row for category 1, whose button opens that category's items
        // again.
        activity.lvCategories.getAdapter().getView(1, null, activity.lvCategories).findViewById(R.id.bt_device_setting_category).performClick();
        HeadsetTestSupport.waitServed(activity);
        assertEquals(MainActivity.MODE_DEVICE_SETTING_ITEMS, activity.mode);
        assertEquals(1, activity.data.deviceSettingCategoryIndexSelected);
    }

    @Test
    public void aValueChosenInAListDialogIsSent() throws Exception {
        MainActivity activity = openCategory(MENU_ROW_GENERAL);
        click(activity, 4, R.id.bt_device_setting_item_general);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing list item 2 and pressing OK is what sends the value.
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HeadsetTestSupport.waitServed(activity);

        // bits 5-6 of key 10 now hold 2 (High)
        assertEquals("AT+SET,10,005F", lastCommand("AT+SET,10"));
        // The row's label follows the chosen value.
        assertEquals("High", ((TextView) row(activity, 4).findViewById(R.id.bt_device_setting_item_general)).getText().toString());
    }

    @Test
    public void aRowOutOfStepWithItsBasisResyncsFromItsOwnRowAndKeepsTheSelection() throws Exception {
        MainActivity activity = openCategory(MENU_ROW_GENERAL + 1);
        List<SenaUtilDeviceSettingItem> items = activity.data.deviceSettingCategories.get(1).items;
        activity.data.deviceSettingItemIndexSelected = 5;
        // Intercom Audio Overlay, a child of row 0, is also the parent of row 2
        SenaUtilDeviceSettingItem overlay = items.get(1);
        // Marks row 1 as out of step with its basis and gives it row 0 as an extra child, so
        // building its view runs the resync.
        overlay.children.add(0);
        overlay.setValueChildren = 1;
        overlay.basisUnmatched = 1;
        // Only the adapter's getView for row 1 is called. The resync it runs sets row 4 to 1 and
        // must leave the selection at 5.
        activity.lvItems.getAdapter().getView(1, null, activity.lvItems);

        assertEquals(1, items.get(4).intCurrentValue);
        assertEquals(5, activity.data.deviceSettingItemIndexSelected);
    }

    @Test
    public void aNumberOutOfRangeShowsTheRangeAndSendsNothing() throws Exception {
        MainActivity activity = openCategory(MENU_ROW_ADVANCED);
        // 130 is above Auto Power Off's maximum of 120.
        AlertDialog dialog = enterAutoPowerOff(activity, "130");
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog stays open with the range message, no set command goes out, and the row keeps
        // 30.
        assertTrue(dialog.isShowing());
        assertEquals(String.format(activity.getString(R.string.out_of_value_range), "0", ":", "120"), shadowOf(dialog).getMessage().toString());
        assertEquals(null, lastCommand("AT+SET"));
        assertEquals(30, activity.data.deviceSettingCategories.get(3).items.get(0).intCurrentValue);
    }

    @Test
    public void anOperationSendsItsCommandAndShowsItsOkMessage() throws Exception {
        MainActivity activity = openCategory(MENU_ROW_ADVANCED);
        // 120 is sent first. After the reset the row shows 30 again, not 120.
        enterAutoPowerOff(activity, "120");
        HeadsetTestSupport.waitServed(activity);
        // Row 3 is an operation row. Clicking it sends AT+RESET and shows the operation's OK
        // message.
        click(activity, 3, R.id.bt_device_setting_item_text_view_operation);
        HeadsetTestSupport.waitServed(activity);

        assertEquals("AT+RESET", lastCommand("AT+RESET"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.data.deviceSettingOperations.get(0).responseOKMessage, shadowOf(dialog).getMessage().toString());
        // the page shows the value the headset holds again
        assertEquals("30", ((TextView) row(activity, 0).findViewById(R.id.bt_device_setting_item_general_with_unit)).getText().toString());

        // an action is marked called by its key, however few actions there are
        SenaUtilDeviceSettingAction action = new SenaUtilDeviceSettingAction();
        action.userPSKey = 60;
        activity.data.deviceSettingActions.add(action);
        // setActionCalled finds the action by its key, 60, even when the list holds a single
        // action.
        activity.data.setActionCalled(60);
        assertTrue(action.called);
    }

    @Test
    public void theHeadsetLanguageInfoOpensItsDialog() throws Exception {
        MainActivity activity = openCategory(MENU_ROW_GENERAL);
        // The info icon on row 5 opens the headset language dialog, whose volume-up line includes
        // the English volume-up string.
        click(activity, 5, R.id.iv_device_setting_item_general_info);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView volumeUp = shadowOf(dialog).getView().findViewById(R.id.tv_headset_language_info_common_volume_up);
        assertTrue(volumeUp.getText().toString().contains(activity.getString(R.string.en_volume_up)));
    }
}
