/*
 * Covers the app with no headset bonded: the auto-connect ends in failure, the device menu lists
 * the Pairing Manager row and then the catalog models, and picking a model shows only the menus
 * that need no link. rowTexts, which the other test classes also use, reads list rows by asking
 * the adapter for a fresh view at each position. A second test renames a saved device through the
 * dialog and checks that an empty name brings back the device name.
 */
package com.nolan.ncomeasyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyteno.senautil.data.SenaUtilBluetoothDevice;
import com.cyteno.senautil.data.SenaUtilBluetoothDeviceSaved;
import com.cyteno.senautil.data.SenaUtilData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds each row with getView and no recycled view, so it works without the list being laid
     * out; every row must hold a TextView under textViewId.
     */
    static List<String> rowTexts(ListView listView, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            texts.add(((TextView) row.findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void startListsTheCatalogModelsAndAChosenModelShowsTheMenusThatNeedNoConnection() {
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        // Nothing is bonded in this test, so the connect attempt fails and no model is connected.
        assertEquals(SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED_FAILURE, activity.data.bluetoothAutoConnectStatus);
        assertEquals(Arrays.asList("Pairing Manager", "X10", "Z20", "Z20 Plus"), rowTexts(activity.lvSlideMenuDevices, R.id.tv_slide_menu_devices_name));
        assertTrue(activity.data.slideMenuMenus.isEmpty());

        // Row 2 is Z20; the device index is the row minus one because row 0 is Pairing Manager,
        // giving 1.
        activity.lvSlideMenuDevices.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.data.deviceIndexSelected);
        assertEquals(Arrays.asList("My Device", "Quick Guide", "Manual"), rowTexts(activity.lvSlideMenuMenus, R.id.tv_slide_menu_menus_name));
        assertTrue(((TextView) activity.findViewById(R.id.tv_title)).getText().toString().startsWith("Z20"));

        // the pages fill the page group wherever it stands in its parent
        ((ViewGroup.MarginLayoutParams) activity.svgPages.getLayoutParams()).leftMargin = 40;
        // requestLayout and idle apply the 40-pixel margin; the first page still sits at 0 inside
        // the group and takes the group's full width.
        activity.svgPages.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.svgPages.getChildAt(0);
        assertEquals(40, activity.svgPages.getLeft());
        assertEquals(0, page.getLeft());
        assertEquals(activity.svgPages.getWidth(), page.getWidth());
    }

    /**
     * Clicks the row's rename button, types into the dialog's EditText and confirms; idle lets the
     * list refresh before rowTexts reads it.
     */
    static void rename(MainActivity activity, ListView listView, int row, int buttonId, String name) {
        listView.getAdapter().getView(row, null, listView).findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText editText = (EditText) shadowOf(dialog).getView();
        editText.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameShowsTheAliasAndAnEmptyNameBringsBackTheDeviceName() {
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        SenaUtilBluetoothDeviceSaved saved = new SenaUtilBluetoothDeviceSaved();
        saved.setDataWithBluetoothDevice(new SenaUtilBluetoothDevice("AABBCCDDEEFF", "Rider Two"));
        // The entry is added straight to savedDevices, and moveToDeviceListPage(false) then shows
        // it as row 0.
        saved.setSavedDate();
        activity.data.savedDevices.add(saved);
        activity.moveToDeviceListPage(false);

        rename(activity, activity.lvDeviceListSaved, 0, R.id.bt_device_list_saved_devices_device_name, "Anna");
        assertEquals(Arrays.asList("Anna"), rowTexts(activity.lvDeviceListSaved, R.id.bt_device_list_saved_devices_device_name));

        rename(activity, activity.lvDeviceListSaved, 0, R.id.bt_device_list_saved_devices_device_name, "");
        assertEquals(Arrays.asList("Rider Two"), rowTexts(activity.lvDeviceListSaved, R.id.bt_device_list_saved_devices_device_name));
    }
}
