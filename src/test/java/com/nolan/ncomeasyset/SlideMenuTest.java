/*
 * Checks slide-menu behaviour through real touch dispatch. Horizontal swipes on the window open
 * and close the menu, a cancelled touch leaves the swipe detector at None, and list clicks on the
 * page underneath are ignored while the menu is open. The second test picks X10, follows a guide
 * row to its view intent and watches the row's new mark change. swipe sends a down and an up event
 * 100 ms apart, then advances the main looper three seconds so the slide finishes before
 * isSlideMenuExpanded is read.
 */
package com.nolan.ncomeasyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyteno.senautil.data.SenaUtilBluetoothDevice;
import com.cyteno.senautil.data.SenaUtilBluetoothDeviceSaved;
import com.cyteno.senautil.ui.SenaUtilSwipeDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {

    /** A swipe sent through the window, as a screen sends it; then the slide animation runs. */
    static void swipe(MainActivity activity, float fromX, float toX) {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Both events share y 300 and only x changes; in these tests a move of 200 either way is
        // used, e.g. 20 to 220 opens and 300 to 100 closes.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 300, 0));
        // Three seconds of looper time lets the slide animation end, so the expanded flag is read
        // after the menu has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void swipesOpenAndCloseTheMenuAndPageClicksWaitWhileItIsOpen() {
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        // over the my-device page the swipe stays with the main layout, not with the menu rows under it
        swipe(activity, 20, 220);
        assertTrue(activity.isSlideMenuExpanded);
        // No started activity shows that the swipe did not land as a click on a menu row beneath
        // it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the main layout now stands right of the menu
        swipe(activity, 300, 100);
        assertFalse(activity.isSlideMenuExpanded);
        // a touch that is cancelled is no swipe
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 300, 0));
        // ACTION_CANCEL stands where ACTION_UP would be, at the same point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 20, 300, 0));
        assertEquals(SenaUtilSwipeDetector.Action.None, activity.swipeDetector.getAction());

        // One saved device gives the device-list page a row 0 to click.
        SenaUtilBluetoothDeviceSaved saved = new SenaUtilBluetoothDeviceSaved();
        saved.setDataWithBluetoothDevice(new SenaUtilBluetoothDevice("AABBCCDDEEFF", "Rider Two"));
        activity.data.savedDevices.add(saved);
        activity.moveToDeviceListPage(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        swipe(activity, 20, 220);
        assertTrue(activity.isSlideMenuExpanded);
        // While the menu is open, the click on the saved device shows no dialog.
        GroupAndDeviceListTest.click(activity.lvDeviceListSaved, 0, R.id.bt_device_list_saved_devices_device_name);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        swipe(activity, 300, 100);
        assertFalse(activity.isSlideMenuExpanded);
        GroupAndDeviceListTest.click(activity.lvDeviceListSaved, 0, R.id.bt_device_list_saved_devices_device_name);
        // Once the menu is closed, the same click opens the dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The menu button opens the menu without a swipe.
        GroupAndDeviceListTest.click(activity, R.id.bt_menu);
        assertTrue(activity.isSlideMenuExpanded);
    }

    @Test
    public void aGuideRowOpensItsUrlAndItsNewMarkGoes() {
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        // Row 1 selects X10 (device index 0), whose guide is menu row 1.
        activity.lvSlideMenuDevices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Each call inflates the row afresh from the adapter, so the new mark shows the data as it
        // stands now.
        View guideRow = activity.lvSlideMenuMenus.getAdapter().getView(1, null, activity.lvSlideMenuMenus);
        assertEquals(View.VISIBLE, guideRow.findViewById(R.id.iv_slide_menu_menus_image_new).getVisibility());

        // Opening the guide starts a view intent with the model's guide address and hides only
        // that row's new mark; the manual row keeps its own.
        activity.lvSlideMenuMenus.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/x10/quick-start-guide.pdf", intent.getDataString());
        guideRow = activity.lvSlideMenuMenus.getAdapter().getView(1, null, activity.lvSlideMenuMenus);
        assertEquals(View.INVISIBLE, guideRow.findViewById(R.id.iv_slide_menu_menus_image_new).getVisibility());
        View manualRow = activity.lvSlideMenuMenus.getAdapter().getView(2, null, activity.lvSlideMenuMenus);
        assertEquals(View.VISIBLE, manualRow.findViewById(R.id.iv_slide_menu_menus_image_new).getVisibility());
    }
}
