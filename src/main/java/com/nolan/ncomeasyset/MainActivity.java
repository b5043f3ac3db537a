/*
 * Drives the app's single screen. onCreate looks up the views, builds the data object and fills it
 * from the catalog asset, attaches adapters and click listeners, then starts the ThreadConnect
 * worker. Navigation pairs a mode value with a page index of the scroll view group, and moveToPage
 * keeps the two in step. Requests to the headset go out through threadConnect.write, and the UI is
 * redrawn through the main-looper handler or the public page setters. Catalog and device setting
 * XML are read with a pull parser, and setFields copies each element's attributes onto public
 * fields by reflection.
 */
package com.nolan.ncomeasyset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyteno.senautil.adapter.SenaUtilArrayAdapterDeviceListSavedDevices;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterDeviceListScannedDevices;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterDeviceSettingCategories;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterDeviceSettingItems;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterGroupSettingIntercomDevices;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterMyGroupIntercomDevices;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterPairingListIntercomDevices;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterSlideMenuDevices;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterSlideMenuMenus;
import com.cyteno.senautil.data.SenaUtilBluetoothDevice;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;
import com.cyteno.senautil.data.SenaUtilDeviceSettingOperation;
import com.cyteno.senautil.data.SenaUtilDeviceSettingReferenceValue;
import com.cyteno.senautil.data.SenaUtilDeviceSettingValue;
import com.cyteno.senautil.data.SenaUtilIntercomDevice;
import com.cyteno.senautil.data.SenaUtilIntercomSetting;
import com.cyteno.senautil.data.SenaUtilMenu;
import com.cyteno.senautil.data.SenaUtilProductKey;
import com.cyteno.senautil.data.SenaUtilSenaDevice;
import com.cyteno.senautil.data.SenaUtilSenaDeviceGroupableType;
import com.cyteno.senautil.data.SenaUtilSenaDeviceMenu;
import com.cyteno.senautil.data.SenaUtilSenaDeviceMenuType;
import com.cyteno.senautil.data.SenaUtilSenaDeviceVersion;
import com.cyteno.senautil.data.SenaUtilSlideMenu;
import com.cyteno.senautil.ui.OpenAnimation;
import com.cyteno.senautil.ui.SenaUtilScrollViewGroup;
import com.cyteno.senautil.ui.SenaUtilSwipeDetector;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity: lays out the slide menu and the pages, loads the device catalog shipped in the
 * assets, and starts the headset link.
 */
public class MainActivity extends Activity {
    /**
     * Asset name of the catalog XML that loadCatalog reads during onCreate.
     */
    public static final String CATALOG = "catalog.xml";

    /**
     * Values of mode. They are not consecutive and differ from the PAGE_ indexes, so moveToPage
     * takes one of each and stores them as a pair.
     */
    public static final int MODE_MY_DEVICE = 1;
    public static final int MODE_GROUP_SETTING = 4;
    public static final int MODE_DEVICE_LIST = 5;
    public static final int MODE_DEVICE_SETTING_CATEGORIES = 7;
    public static final int MODE_DEVICE_SETTING_ITEMS = 8;
    public static final int MODE_PAIRING_LIST = 9;

    // pages of the scroll view group, in layout order
    static final int PAGE_MY_DEVICE = 0;
    /**
     * These also index the titles array in setTitleText, so a new page needs a title added there
     * in the same order.
     */
    static final int PAGE_GROUP_SETTING = 1;
    static final int PAGE_DEVICE_LIST = 2;
    static final int PAGE_DEVICE_SETTING_CATEGORIES = 3;
    static final int PAGE_DEVICE_SETTING_ITEMS = 4;
    static final int PAGE_PAIRING_LIST = 5;

    /** The group in use, then favorites 1 to 3. */
    static final int[] GROUP_BUTTONS = {R.id.bt_group_in_use, R.id.bt_group_favorite_1, R.id.bt_group_favorite_2, R.id.bt_group_favorite_3};

    /**
     * The only message code the handler acts on; a message with any other code is consumed and
     * does nothing.
     */
    static final int MESSAGE_DEVICE_INDEX_SELECTED_CHANGE = 1;
    /**
     * Duration handed to both slide menu animations.
     */
    static final int SLIDE_MENU_DURATION = 250;

    /**
     * Shared model. Each adapter gets this same object through setData, so a change to one of its
     * lists shows once that list's adapter is notified.
     */
    public SenaUtilData data;
    /**
     * Created and started at the end of onCreate; the listeners that call write can only fire
     * after onCreate returns. It is closed in onDestroy.
     */
    public ThreadConnect threadConnect;
    /**
     * Current page mode. pageActionEnabled compares against it, so buttons on a page that has
     * scrolled away do nothing.
     */
    public int mode = MODE_MY_DEVICE;
    /**
     * Set before each animation starts, so swipe and button handlers see the new state at once.
     */
    public boolean isSlideMenuExpanded = false;
    public int dateFormat = 0;
    public ListView lvSlideMenuMenus;
    public ListView lvSlideMenuDevices;
    /**
     * The main layout, the page group and every list share this listener, so a horizontal swipe
     * opens or closes the menu wherever it starts.
     */
    public View.OnTouchListener slideMenuTouchListener;

    LinearLayout llMain;
    LinearLayout llSlideMenu;
    SenaUtilScrollViewGroup svgPages;
    TextView tvTitle;
    ListView lvGroupSetting, lvDeviceListScanned, lvDeviceListSaved, lvCategories, lvItems, lvPairingList;
    /**
     * Kept so that the previous items adapter can close its dialog before a new category's adapter
     * replaces it.
     */
    SenaUtilArrayAdapterDeviceSettingItems itemsAdapter;

    /**
     * One detector serves every view, so its last action belongs to whichever view received the
     * latest touch.
     */
    final SenaUtilSwipeDetector swipeDetector = new SenaUtilSwipeDetector();

    /**
     * Bound to the main looper, so a selection change posted from any thread redraws views on the
     * UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // A device selection change refreshes the slide menu, then the title, then the my-device
        // page.
        if (message.what == MESSAGE_DEVICE_INDEX_SELECTED_CHANGE) {
            refreshSlideMenu();
            setTitleText();
            setMyDevicePage();
        }
        return true;
    });

    /**
     * Language code of the current configuration locale, such as "en".
     */
    public static String getLanguageString(MainActivity activity) {
        return activity.getResources().getConfiguration().locale.getLanguage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up once here and reused by every page method afterwards.
        setContentView(R.layout.activity_main);
        llMain = findViewById(R.id.ll_main);
        llSlideMenu = findViewById(R.id.ll_slide_menu);
        svgPages = findViewById(R.id.svg_pages);
        tvTitle = findViewById(R.id.tv_title);
        lvSlideMenuDevices = findViewById(R.id.lv_slide_menu_devices);
        lvSlideMenuMenus = findViewById(R.id.lv_slide_menu_menus);
        lvGroupSetting = findViewById(R.id.lv_group_setting);
        lvDeviceListScanned = findViewById(R.id.lv_device_list_scanned);
        lvDeviceListSaved = findViewById(R.id.lv_device_list_saved);
        lvCategories = findViewById(R.id.lv_device_setting_categories);
        lvItems = findViewById(R.id.lv_device_setting_items);
        lvPairingList = findViewById(R.id.lv_pairing_list);

        // The data object must exist before the catalog loads, because loadCatalog appends to its
        // lists.
        data = new SenaUtilData(this);
        // A catalog that cannot be read ends onCreate with an unchecked exception, since no model
        // or menu would exist without it.
        try {
            loadCatalog();
        } catch (Exception e) {
            throw new IllegalStateException("device catalog unreadable", e);
        }
        data.readSPMRecords();
        data.setSlideMenuDevices();
        data.initializeAsDeviceNotSelected();
        // Adds one null slot per loaded model to both URL lists. set(deviceIndexSelected, url) in
        // onSlideMenuMenuClick then replaces an existing slot instead of going out of range.
        for (int i = 0; i < data.senaDevices.size(); i++) {
            data.currentQuickStartGuideURLs.add(null);
            data.currentManualURLs.add(null);
        }

        // Returning false leaves the event to the view itself, so lists still scroll and take
        // clicks. A left-to-right swipe opens the menu only when it is closed, and a right-to-left
        // swipe closes it only when it is open.
        slideMenuTouchListener = (v, event) -> {
            swipeDetector.onTouch(v, event);
            if (swipeDetector.getAction() == SenaUtilSwipeDetector.Action.LR && !isSlideMenuExpanded) {
                openSlideMenu();
            } else if (swipeDetector.getAction() == SenaUtilSwipeDetector.Action.RL && isSlideMenuExpanded) {
                closeSlideMenu();
            }
            return false;
        };
        llMain.setOnTouchListener(slideMenuTouchListener);
        svgPages.setOnTouchListener(slideMenuTouchListener);
        // The lists get the listener too, because touches over a list go to the list and not to
        // the layout behind it.
        for (ListView listView : new ListView[] {lvSlideMenuDevices, lvSlideMenuMenus, lvGroupSetting, lvDeviceListScanned, lvDeviceListSaved, lvCategories, lvItems, lvPairingList}) {
            listView.setOnTouchListener(slideMenuTouchListener);
        }

        // Each adapter wraps a list owned by data. Later changes to that list appear after
        // notifyDataSetChanged without building a new adapter.
        SenaUtilArrayAdapterSlideMenuDevices devicesAdapter = new SenaUtilArrayAdapterSlideMenuDevices(this, 0, data.slideMenuDevices);
        devicesAdapter.setData(data);
        lvSlideMenuDevices.setAdapter(devicesAdapter);
        lvSlideMenuDevices.setOnItemClickListener((parent, view, position, id) -> onSlideMenuDeviceClick(position));
        SenaUtilArrayAdapterSlideMenuMenus menusAdapter = new SenaUtilArrayAdapterSlideMenuMenus(this, 0, data.slideMenuMenus);
        menusAdapter.setData(data);
        lvSlideMenuMenus.setAdapter(menusAdapter);
        lvSlideMenuMenus.setOnItemClickListener((parent, view, position, id) -> onSlideMenuMenuClick(position));

        // The group list starts on the in-use group's editing list; showGroup later swaps in a new
        // adapter for another group.
        setGroupSettingAdapter(data.intercomSetting.intercomDevicesEditing);
        SenaUtilArrayAdapterDeviceListScannedDevices scannedAdapter = new SenaUtilArrayAdapterDeviceListScannedDevices(this, 0, data.scannedDevices);
        scannedAdapter.setData(data);
        lvDeviceListScanned.setAdapter(scannedAdapter);
        SenaUtilArrayAdapterDeviceListSavedDevices savedAdapter = new SenaUtilArrayAdapterDeviceListSavedDevices(this, 0, data.savedDevices);
        savedAdapter.setData(data);
        lvDeviceListSaved.setAdapter(savedAdapter);
        SenaUtilArrayAdapterDeviceSettingCategories categoriesAdapter = new SenaUtilArrayAdapterDeviceSettingCategories(this, 0, data.deviceSettingCategories);
        categoriesAdapter.setData(data);
        lvCategories.setAdapter(categoriesAdapter);
        SenaUtilArrayAdapterPairingListIntercomDevices pairingListAdapter = new SenaUtilArrayAdapterPairingListIntercomDevices(this, 0, data.pairingListIntercomDevicesEditing);
        pairingListAdapter.setData(data);
        lvPairingList.setAdapter(pairingListAdapter);

        findViewById(R.id.bt_menu).setOnClickListener(v -> {
            if (isSlideMenuExpanded) {
                closeSlideMenu();
            } else {
                openSlideMenu();
            }
        });
        findViewById(R.id.bt_back).setOnClickListener(v -> onBackPressed());
        // Button 0 maps to the in-use constant and button i to favorite index i-1. For example,
        // the third button (favorite 2) selects exported group 1.
        for (int i = 0; i < GROUP_BUTTONS.length; i++) {
            final int groupActive = i == 0 ? SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE : i - 1;
            findViewById(GROUP_BUTTONS[i]).setOnClickListener(v -> {
                // pageActionEnabled drops the click while actions are disabled, while the menu is
                // open, or while another page is showing.
                if (pageActionEnabled(MODE_GROUP_SETTING)) {
                    showGroup(groupActive);
                }
            });
        }
        findViewById(R.id.bt_group_edit).setOnClickListener(v -> {
            if (pageActionEnabled(MODE_GROUP_SETTING)) {
                // Flips between no mode and edit mode, then redraws the rows and relabels the edit
                // button.
                data.groupSettingMode = data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_NONE ? SenaUtilData.GROUP_SETTING_MODE_EDIT : SenaUtilData.GROUP_SETTING_MODE_NONE;
                redrawGroupSettingPage();
                setGroupSettingPage();
            }
        });
        findViewById(R.id.bt_group_save).setOnClickListener(v -> {
            if (!pageActionEnabled(MODE_GROUP_SETTING)) {
                return;
            }
            // The in-use group is written to the headset through the worker; a favorite is saved
            // through the data object instead.
            if (data.groupSettingActive == SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE) {
                threadConnect.write(ThreadConnect.REQUEST_SAVE_GROUP);
            } else {
                data.saveFavoriteGroup();
            }
        });
        findViewById(R.id.bt_group_use).setOnClickListener(v -> {
            if (!pageActionEnabled(MODE_GROUP_SETTING)) {
                return;
            }
            if (data.groupSettingActive == SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE) {
                // Dialog rows are numbered from 1, but which is 0-based. Picking a row passes the
                // exported setting at that same index to saveAsFavoriteGroup.
                CharSequence[] favorites = new CharSequence[SenaUtilData.GROUP_SETTING_FAVORITE_GROUP_COUNT];
                for (int i = 0; i < favorites.length; i++) {
                    favorites[i] = String.format(getString(R.string.favorite_group), i + 1);
                }
                new AlertDialog.Builder(this).setTitle(R.string.save_as_favorite_group).setItems(favorites, (dialogInterface, which) -> {
                    data.saveAsFavoriteGroup(data.intercomSettingsExported.get(which));
                }).setNegativeButton(R.string.dialog_cancel, null).show();
            } else if (data.useThisGroup()) {
                // The page switches to the in-use group only when useThisGroup returns true.
                showGroup(SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE);
            }
        });
        findViewById(R.id.bt_device_list_scanned).setOnClickListener(v -> {
            if (pageActionEnabled(MODE_DEVICE_LIST)) {
                showDeviceList(SenaUtilData.DEVICE_LIST_ACTIVE_SCANNED_DEVICE);
            }
        });
        findViewById(R.id.bt_device_list_saved).setOnClickListener(v -> {
            if (pageActionEnabled(MODE_DEVICE_LIST)) {
                showDeviceList(SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE);
            }
        });
        findViewById(R.id.bt_device_list_edit).setOnClickListener(v -> {
            if (pageActionEnabled(MODE_DEVICE_LIST)) {
                // Toggles edit mode for saved devices; showDeviceList then shows the saved list
                // and relabels the button.
                data.deviceListActiveSavedDeviceMode = data.deviceListActiveSavedDeviceMode == SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE ? SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_EDIT : SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE;
                showDeviceList(SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE);
            }
        });
        findViewById(R.id.bt_pairing_list_save).setOnClickListener(v -> {
            if (pageActionEnabled(MODE_PAIRING_LIST)) {
                threadConnect.write(ThreadConnect.REQUEST_SAVE_PAIRING_LIST);
            }
        });

        // The title and the my-device page are drawn before the worker starts.
        setTitleText();
        setMyDevicePage();
        // Clears the progress state before the worker thread is created and started.
        data.progressBarStatus = SenaUtilData.PROGRESS_BAR_NONE;
        threadConnect = new ThreadConnect(this);
        threadConnect.start();
    }

    public boolean actionEnabled() {
        // Any progress state except the action-disabled one lets user actions through.
        return data.progressBarStatus != SenaUtilData.PROGRESS_BAR_ACTION_DISABLED;
    }

    boolean pageActionEnabled(int pageMode) {
        return actionEnabled() && !isSlideMenuExpanded && mode == pageMode;
    }

    public void sendMessageOfDeviceIndexSelectedChange() {
        // Can be called from any thread. The redraw runs later on the main looper through the
        // handler.
        handler.sendEmptyMessage(MESSAGE_DEVICE_INDEX_SELECTED_CHANGE);
    }

    void refreshSlideMenu() {
        ((ArrayAdapter<?>) lvSlideMenuDevices.getAdapter()).notifyDataSetChanged();
        ((ArrayAdapter<?>) lvSlideMenuMenus.getAdapter()).notifyDataSetChanged();
    }

    boolean isDeviceSelected() {
        // Any index outside 0 to size-1 counts as no model selected.
        return data.deviceIndexSelected > -1 && data.deviceIndexSelected < data.senaDevices.size();
    }

    void setTitleText() {
        // Indexed by the current scroll page, so its order follows the PAGE_ constants. Both
        // setting pages share one title.
        int[] titles = {R.string.my_device, R.string.group_setting, R.string.device_list, R.string.device_setting, R.string.device_setting, R.string.pairing_list};
        String title = getString(titles[svgPages.getCurPage()]);
        // On the items page a valid selected category's name replaces the title. With a model
        // selected, the model's name is prefixed, giving for example "Model - Category".
        if (mode == MODE_DEVICE_SETTING_ITEMS && data.deviceSettingCategoryIndexSelected > -1 && data.deviceSettingCategoryIndexSelected < data.deviceSettingCategories.size()) {
            title = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).name;
        }
        if (isDeviceSelected()) {
            title = data.senaDevices.get(data.deviceIndexSelected).deviceName + " - " + title;
        }
        tvTitle.setText(title);
    }

    // ------------------------------------------------------------------ slide menu

    void openSlideMenu() {
        isSlideMenuExpanded = true;
        // The panel width from its layout params is the distance handed to OpenAnimation; closing
        // passes its negative.
        int panelWidth = llSlideMenu.getLayoutParams().width;
        new OpenAnimation(llMain, panelWidth, SLIDE_MENU_DURATION, llMain.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, panelWidth, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
    }

    void closeSlideMenu() {
        isSlideMenuExpanded = false;
        int panelWidth = llSlideMenu.getLayoutParams().width;
        new OpenAnimation(llMain, 0, SLIDE_MENU_DURATION, llMain.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -panelWidth, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
    }

    void onSlideMenuDeviceClick(int position) {
        // slideMenuDevices holds model indexes plus a marker value for the pairing-list entry.
        // That entry opens the pairing page instead of selecting a model.
        int deviceIndex = data.slideMenuDevices.get(position);
        if (deviceIndex == SenaUtilSlideMenu.SLIDE_MENU_INDEX_SPM) {
            closeSlideMenu();
            moveToPairingListPage();
            return;
        }
        data.deviceIndexSelected = deviceIndex;
        // Only while some model is marked connected: picking that model shows connected, and
        // picking any other shows not connected.
        if (data.connectedDeviceIndexSelected > -1) {
            // only the connected headset's model shows as connected; the link stays open
            data.bluetoothAutoConnectStatus = deviceIndex == data.connectedDeviceIndexSelected
                    ? SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED : SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED;
        }
        // The menus are rebuilt for the new model before the handler redraws the slide menu.
        data.setSlideMenuMenus();
        sendMessageOfDeviceIndexSelectedChange();
    }

    void onSlideMenuMenuClick(int position) {
        SenaUtilSlideMenu slideMenu = data.slideMenuMenus.get(position);
        // slideMenu.menuIndex indexes the model's own device menus, and the result here indexes
        // the global menus list. A result of -1 ignores the click.
        int menuIndex = data.getMenuIndexWithSenaDeviceMenuIndex(slideMenu.menuIndex);
        if (menuIndex == -1) {
            return;
        }
        data.menuIndexSelected = slideMenu.menuIndex;
        closeSlideMenu();
        switch (data.menus.get(menuIndex).type) {
            case SenaUtilMenu.SBDA_MENU_TYPE_MY_DEVICE:
                moveToMyDevicePage();
                break;
            case SenaUtilMenu.SBDA_MENU_TYPE_INTERCOM_SETTING:
                moveToGroupSettingPage(true);
                break;
            case SenaUtilMenu.SBDA_MENU_TYPE_QUICK_START_GUIDE:
            case SenaUtilMenu.SBDA_MENU_TYPE_MANUAL:
                // The URL comes from the selected model's own device menu. It is stored per model
                // in the manual list or the guide list, matching the menu type, before the slide
                // menu is refreshed.
                String url = data.senaDevices.get(data.deviceIndexSelected).deviceMenus.get(slideMenu.menuIndex).basicURL;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                (data.menus.get(menuIndex).type == SenaUtilMenu.SBDA_MENU_TYPE_MANUAL ? data.currentManualURLs : data.currentQuickStartGuideURLs).set(data.deviceIndexSelected, url);
                refreshSlideMenu();
                break;
            case SenaUtilMenu.SBDA_MENU_TYPE_DEVICE_SETTING:
                // This only stores the category and requests a read from the headset; the page
                // itself does not change here.
                moveToDeviceSettingItemsPage(slideMenu.categoryIndex);
                break;
            case SenaUtilMenu.SBDA_MENU_TYPE_PAIRING_LIST:
                moveToPairingListPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one level at a time: an open menu closes, the items page goes to
        // categories, any other page goes to my-device, and only my-device leaves the activity.
        if (isSlideMenuExpanded) {
            closeSlideMenu();
        } else if (mode == MODE_DEVICE_SETTING_ITEMS) {
            moveToDeviceSettingCategoriesPage();
        } else if (mode != MODE_MY_DEVICE) {
            moveToMyDevicePage();
        } else {
            super.onBackPressed();
        }
    }

    // ------------------------------------------------------------------ pages

    void moveToPage(int newMode, int page) {
        // Leaving the device list while the worker is inquiring asks it to stop, so a scan does
        // not keep running behind another page.
        if (mode == MODE_DEVICE_LIST && newMode != MODE_DEVICE_LIST && threadConnect.m_status == ThreadConnect.STATUS_INQUIRING) {
            threadConnect.write(ThreadConnect.REQUEST_INQUIRY_STOP);
        }
        // Mode is set before setTitleText runs, because that method reads it.
        mode = newMode;
        svgPages.scrollToPage(page);
        setTitleText();
    }

    void moveToMyDevicePage() {
        // The page is filled before the view scrolls to it.
        setMyDevicePage();
        moveToPage(MODE_MY_DEVICE, PAGE_MY_DEVICE);
    }

    void setMyDevicePage() {
        TextView tvName = findViewById(R.id.tv_my_device_name);
        TextView tvStatus = findViewById(R.id.tv_my_device_status);
        TextView tvCurrent = findViewById(R.id.tv_my_device_current_version);
        TextView tvLatest = findViewById(R.id.tv_my_device_latest_version);
        // Status picks one of four texts. Any value other than the three checked shows connecting.
        int status = data.bluetoothAutoConnectStatus;
        boolean connected = status == SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED;
        tvName.setText(connected ? data.getBluetoothDeviceName(data.bluetoothDevice) : "");
        tvStatus.setText(connected ? R.string.status_connected
                : status == SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED_FAILURE ? R.string.status_connect_failed
                : status == SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED ? R.string.status_not_connected : R.string.status_connecting);
        // The current version is read only while connected. A null from either getter shows "-".
        String current = connected ? data.getCurrentVersionString() : null;
        String latest = data.getLatestVersionString();
        tvCurrent.setText(getString(R.string.current_version, current == null ? "-" : current));
        tvLatest.setText(getString(R.string.latest_version, latest == null ? "-" : latest));
        // The new-firmware note needs both a connection and isNewFirmwareAvailable returning true.
        findViewById(R.id.tv_my_device_new_firmware).setVisibility(connected && data.isNewFirmwareAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the group page: restart reads the headset's group and starts a fresh edit of it,
     * otherwise the edit in progress goes on.
     */
    public void moveToGroupSettingPage(boolean restart) {
        // Restart leaves edit mode and asks the worker to read the group; otherwise the current
        // lists are redrawn as they are.
        if (restart) {
            data.groupSettingMode = SenaUtilData.GROUP_SETTING_MODE_NONE;
            threadConnect.write(ThreadConnect.REQUEST_READ_GROUP);
        } else {
            redrawGroupSettingPage();
            setGroupSettingPage();
        }
        moveToPage(MODE_GROUP_SETTING, PAGE_GROUP_SETTING);
    }

    SenaUtilIntercomSetting getActiveIntercomSetting() {
        // groupSettingActive is either the in-use constant or an index into
        // intercomSettingsExported.
        if (data.groupSettingActive == SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE) {
            return data.intercomSetting;
        }
        return data.intercomSettingsExported.get(data.groupSettingActive);
    }

    void showGroup(int groupActive) {
        data.groupSettingActive = groupActive;
        SenaUtilIntercomSetting setting = getActiveIntercomSetting();
        // Compares by reference. Each time a favorite is shown, its editing list is rebuilt from
        // the connected device with the default slot count; the in-use group keeps its own list.
        if (setting != data.intercomSetting) {
            setting.setIntercomDevicesEditing(data.bluetoothDevice, SenaUtilIntercomSetting.INTERCOM_SETTING_INTERCOM_DEVICE_DEFAULT_COUNT);
        }
        setGroupSettingAdapter(setting.intercomDevicesEditing);
        setGroupSettingPage();
    }

    void setGroupSettingAdapter(ArrayList<SenaUtilIntercomDevice> intercomDevices) {
        // A new adapter is needed because the backing list changes with the active group.
        SenaUtilArrayAdapterGroupSettingIntercomDevices adapter = new SenaUtilArrayAdapterGroupSettingIntercomDevices(this, 0, intercomDevices);
        adapter.setData(data);
        lvGroupSetting.setAdapter(adapter);
    }

    public void setGroupSettingPage() {
        boolean inUse = data.groupSettingActive == SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE;
        for (int i = 0; i < GROUP_BUTTONS.length; i++) {
            // Button 0 is selected for the in-use group, otherwise button groupSettingActive+1.
            // For example, favorite index 2 selects the fourth button.
            findViewById(GROUP_BUTTONS[i]).setSelected(inUse ? i == 0 : i == data.groupSettingActive + 1);
        }
        ((TextView) findViewById(R.id.tv_group_count)).setText(getString(R.string.group_count, data.getCountCurrentGroup(), SenaUtilIntercomSetting.INTERCOM_SETTING_GROUP_DEFAULT_COUNT));
        ((Button) findViewById(R.id.bt_group_edit)).setText(data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_EDIT ? R.string.done : R.string.edit);
        ((Button) findViewById(R.id.bt_group_save)).setText(inUse ? R.string.save_to_headset : R.string.save_favorite_group);
        ((Button) findViewById(R.id.bt_group_use)).setText(inUse ? R.string.save_as_favorite_group : R.string.use_this_group);
    }

    public void redrawGroupSettingPage() {
        ((ArrayAdapter<?>) lvGroupSetting.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Shows the active group's editing devices in a dialog titled with the current group count out
     * of the default count.
     */
    public void openGroupInfo() {
        ListView listView = new ListView(this);
        SenaUtilArrayAdapterMyGroupIntercomDevices adapter = new SenaUtilArrayAdapterMyGroupIntercomDevices(this, 0, getActiveIntercomSetting().intercomDevicesEditing);
        adapter.setData(data);
        listView.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle(getString(R.string.group_count, data.getCountCurrentGroup(), SenaUtilIntercomSetting.INTERCOM_SETTING_GROUP_DEFAULT_COUNT))
                .setView(listView).setPositiveButton(R.string.dialog_ok, null).show();
    }

    public void moveToDeviceListPage(boolean inquire) {
        // Opening the page always leaves edit mode for saved devices.
        data.deviceListActiveSavedDeviceMode = SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE;
        showDeviceList(inquire ? SenaUtilData.DEVICE_LIST_ACTIVE_SCANNED_DEVICE : SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE);
        moveToPage(MODE_DEVICE_LIST, PAGE_DEVICE_LIST);
        // The inquiry is requested only when asked, and only after the page has been shown.
        if (inquire) {
            threadConnect.write(ThreadConnect.REQUEST_INQUIRY);
        }
    }

    void showDeviceList(int deviceListActive) {
        data.deviceListActive = deviceListActive;
        boolean scanned = deviceListActive == SenaUtilData.DEVICE_LIST_ACTIVE_SCANNED_DEVICE;
        findViewById(R.id.bt_device_list_scanned).setSelected(scanned);
        findViewById(R.id.bt_device_list_saved).setSelected(!scanned);
        // Only one of the two lists is visible at a time, and the edit button appears only with
        // saved devices.
        lvDeviceListScanned.setVisibility(scanned ? View.VISIBLE : View.GONE);
        lvDeviceListSaved.setVisibility(scanned ? View.GONE : View.VISIBLE);
        Button btEdit = findViewById(R.id.bt_device_list_edit);
        btEdit.setVisibility(scanned ? View.GONE : View.VISIBLE);
        btEdit.setText(data.deviceListActiveSavedDeviceMode == SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_EDIT ? R.string.done : R.string.edit);
        redrawDeviceList();
    }

    void redrawDeviceList() {
        ((ArrayAdapter<?>) lvDeviceListScanned.getAdapter()).notifyDataSetChanged();
        ((ArrayAdapter<?>) lvDeviceListSaved.getAdapter()).notifyDataSetChanged();
    }

    void moveToDeviceSettingCategoriesPage() {
        ((ArrayAdapter<?>) lvCategories.getAdapter()).notifyDataSetChanged();
        moveToPage(MODE_DEVICE_SETTING_CATEGORIES, PAGE_DEVICE_SETTING_CATEGORIES);
    }

    public void moveToDeviceSettingItemsPage(int category) {
        // The category is stored first, so the read and the later items page both use this index.
        data.deviceSettingCategoryIndexSelected = category;
        threadConnect.write(ThreadConnect.REQUEST_READ_CATEGORY);
    }

    /** Shows the selected category's items once its values are read from the headset. */
    void showDeviceSettingItemsPage() {
        // Any dialog the old adapter still has open is closed before that adapter is dropped.
        if (itemsAdapter != null) {
            itemsAdapter.closeDialog();
        }
        // Uses the category stored by moveToDeviceSettingItemsPage; that index must be valid when
        // this runs.
        itemsAdapter = new SenaUtilArrayAdapterDeviceSettingItems(this, 0, data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items);
        itemsAdapter.setData(data);
        lvItems.setAdapter(itemsAdapter);
        moveToPage(MODE_DEVICE_SETTING_ITEMS, PAGE_DEVICE_SETTING_ITEMS);
    }

    void moveToPairingListPage() {
        // The page is shown and redrawn with the current lists before the read is requested.
        moveToPage(MODE_PAIRING_LIST, PAGE_PAIRING_LIST);
        setPairingListPage();
        threadConnect.write(ThreadConnect.REQUEST_READ_PAIRING_LIST);
    }

    public void setPairingListPage() {
        ((ArrayAdapter<?>) lvPairingList.getAdapter()).notifyDataSetChanged();
        // Save is enabled only when the editing list differs from the list read from the headset.
        findViewById(R.id.bt_pairing_list_save).setEnabled(
                SenaUtilData.isIntercomDevicesModified(data.pairingListIntercomDevicesEditing, data.pairingListIntercomDevices));
    }

    public void openSPMBluetoothIntercomGuide(int slot) {
        SenaUtilIntercomDevice device = data.pairingListIntercomDevicesEditing.get(slot);
        // Slots are shown to the user numbered from 1, so slot 0 reads as 1.
        String message = device.isEmpty() ? getString(R.string.intercom_guide_empty, slot + 1)
                : getString(R.string.intercom_guide, data.getBluetoothDeviceName(device), slot + 1);
        new AlertDialog.Builder(this).setTitle(R.string.intercom_guide_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null).show();
    }

    /**
     * Opens an edit-text dialog; types 3 (group slot), 4 (device list) and 6 (pairing list) rename
     * the selected device. A title and a cancel action may be given.
     */
    public void openEditTextDialog(final int type, String title, String message, int inputType, String ok, String cancel, String text, String hint, DialogInterface.OnClickListener cancelListener) {
        final EditText editText = new EditText(this);
        // An inputType of 0 falls back to plain text.
        editText.setInputType(inputType == 0 ? InputType.TYPE_CLASS_TEXT : inputType);
        editText.setText(text);
        editText.setHint(hint);
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setView(editText)
                .setPositiveButton(ok, (dialogInterface, which) -> {
                    // The target is looked up when OK is pressed, using the selection indexes as
                    // they are at that moment.
                    SenaUtilBluetoothDevice device = getDeviceToRename(type);
                    if (device == null) {
                        return;
                    }
                    String name = editText.getText().toString().trim();
                    // A name that is empty after trimming deletes the alias instead of storing it.
                    if (name.length() < 1) {
                        data.deleteAliasWithBDAddress(device);
                    } else {
                        data.setAliasOfBluetoothDeviceToAliasDevices(device, name);
                    }
                    // All three views redraw, since the renamed device can appear on any of them.
                    redrawGroupSettingPage();
                    redrawDeviceList();
                    setPairingListPage();
                }).setNegativeButton(cancel, cancelListener).show();
    }

    SenaUtilBluetoothDevice getDeviceToRename(int type) {
        // Any other type returns null, and the OK handler then changes nothing.
        switch (type) {
            case 3:
                return getActiveIntercomSetting().intercomDevicesEditing.get(data.groupSettingIntercomDeviceIndexSelected);
            case 4:
                // The same selected index is read from the scanned list or the saved list,
                // whichever is active.
                return data.deviceListActive == SenaUtilData.DEVICE_LIST_ACTIVE_SCANNED_DEVICE
                        ? data.scannedDevices.get(data.deviceListDeviceIndexSelected) : data.savedDevices.get(data.deviceListDeviceIndexSelected);
            case 6:
                return data.pairingListIntercomDevicesEditing.get(data.pairingListIntercomDeviceIndexSelected);
            default:
                return null;
        }
    }

    /** Shows a headset answer, such as an operation's OK or error message. */
    void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show();
    }

    // ------------------------------------------------------------------ icons

    public String getIconFileNameOfSenaDeviceFromIndex(int index) {
        return data.senaDevices.get(index).deviceIconURL;
    }

    public String getIconGrayFileNameOfSenaDeviceFromIndex(int index) {
        return data.senaDevices.get(index).deviceIconGrayURL;
    }

    public String getIconFileNameOfMenuFromIndex(int index) {
        return data.menus.get(index).iconURL;
    }

    public String getIconPressedFileNameOfMenuFromIndex(int index) {
        return data.menus.get(index).iconPressedURL;
    }

    /**
     * The category's indexIconURL picks the icon from the menu's list. menuIndex indexes menus,
     * while categoryIndex indexes the loaded setting categories.
     */
    public String getCategoryIconFileNameFromDeviceSettingsCategoryIndex(int menuIndex, int categoryIndex) {
        return data.menus.get(menuIndex).categoryIconURLs.get(data.deviceSettingCategories.get(categoryIndex).indexIconURL);
    }

    public String getCategoryIconPressedFileNameFromDeviceSettingsCategoryIndex(int menuIndex, int categoryIndex) {
        return data.menus.get(menuIndex).categoryIconPressedURLs.get(data.deviceSettingCategories.get(categoryIndex).indexIconURL);
    }

    // ------------------------------------------------------------------ catalog and device setting files

    /** Sets the public fields named by the element's attributes; a dotted name reaches a field's field. */
    static void setFields(Object target, XmlPullParser parser) throws Exception {
        // Each attribute name is a field path. Every part but the last walks public fields from
        // target, so "a.b" reads target.a and then sets b on it.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            Object object = target;
            String[] path = parser.getAttributeName(i).split("\\.");
            for (int j = 0; j < path.length - 1; j++) {
                object = object.getClass().getField(path[j]).get(object);
            }
            Field field = object.getClass().getField(path[path.length - 1]);
            String value = parser.getAttributeValue(i);
            // int values go through Integer.decode, so "0x1F" gives 31 and "010" gives 8 as octal.
            if (field.getType() == int.class) {
                field.setInt(object, Integer.decode(value));
            } else if (field.getType() == SenaUtilSenaDeviceVersion.class) {
                SenaUtilData.getVersionFromString((SenaUtilSenaDeviceVersion) field.get(object), value);
            } else if (field.getType() == ArrayList.class) {
                Class<?> type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) field.get(object);
                for (String token : value.trim().split("\\s+")) {
                    list.add(type.getConstructor(String.class).newInstance(token));
                }
            } else {
                // Any other field type gets the raw attribute string through field.set, so it must
                // accept a String.
                field.set(object, value);
            }
        }
    }

    XmlPullParser openAsset(String name) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // The asset is read as UTF-8, and its stream stays open inside the parser.
        parser.setInput(getAssets().open(name), "UTF-8");
        return parser;
    }

    void copyAssetToFiles(String name) throws Exception {
        // A null name is skipped and an existing file is never overwritten, so each name is copied
        // at most once.
        if (name == null || new File(getFilesDir(), name).exists()) {
            return;
        }
        try (InputStream in = getAssets().open(name); OutputStream out = new FileOutputStream(new File(getFilesDir(), name))) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the asset.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        }
    }

    /** Reads the device catalog: product keys, menus and models, and puts their icons in the files folder. */
    void loadCatalog() throws Exception {
        // Elements are handled as flat start tags. deviceMenu and groupableType attach to the most
        // recent device, and deviceMenuType to the most recent deviceMenu, so the XML must list
        // parents first.
        XmlPullParser parser = openAsset(CATALOG);
        SenaUtilSenaDevice device = null;
        SenaUtilSenaDeviceMenu deviceMenu = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "productKey":
                    SenaUtilProductKey productKey = new SenaUtilProductKey();
                    setFields(productKey, parser);
                    data.productKeys.add(productKey);
                    break;
                case "menu":
                    SenaUtilMenu menu = new SenaUtilMenu();
                    setFields(menu, parser);
                    data.menus.add(menu);
                    copyAssetToFiles(menu.iconURL);
                    copyAssetToFiles(menu.iconPressedURL);
                    // Both category icon lists are walked by the unpressed list's size, so the
                    // pressed list needs at least as many entries.
                    for (int i = 0; i < menu.categoryIconURLs.size(); i++) {
                        copyAssetToFiles(menu.categoryIconURLs.get(i));
                        copyAssetToFiles(menu.categoryIconPressedURLs.get(i));
                    }
                    break;
                case "device":
                    device = new SenaUtilSenaDevice();
                    setFields(device, parser);
                    data.senaDevices.add(device);
                    copyAssetToFiles(device.deviceIconURL);
                    copyAssetToFiles(device.deviceIconGrayURL);
                    break;
                case "deviceMenu":
                    deviceMenu = new SenaUtilSenaDeviceMenu();
                    // indexMenus is set to the menu's position in the device's list before
                    // setFields, so an attribute can still override it.
                    deviceMenu.indexMenus = device.deviceMenus.size();
                    setFields(deviceMenu, parser);
                    device.deviceMenus.add(deviceMenu);
                    break;
                case "deviceMenuType":
                    SenaUtilSenaDeviceMenuType menuType = new SenaUtilSenaDeviceMenuType();
                    setFields(menuType, parser);
                    deviceMenu.types.add(menuType);
                    break;
                case "groupableType":
                    SenaUtilSenaDeviceGroupableType groupableType = new SenaUtilSenaDeviceGroupableType();
                    setFields(groupableType, parser);
                    device.groupable.types.add(groupableType);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the selected model's device setting file, named by its deviceSetting menu's URL:
     * categories with their values and items, the status category and the operations.
     */
    void loadDeviceSetting() throws Exception {
        // Old categories and operations are cleared and the status category is reset before the
        // early return, so a model without a setting menu ends up with none.
        data.deviceSettingCategories.clear();
        data.deviceSettingOperations.clear();
        data.deviceSettingCategoryStatus.initialize(data);
        int deviceMenuIndex = data.getSenaDeviceMenuIndexSelectedWithId(SenaUtilMenu.SBDA_MENU_ID_DEVICE_SETTING);
        if (deviceMenuIndex == -1) {
            return;
        }
        // The setting file is the asset named by that device menu's basicURL.
        XmlPullParser parser = openAsset(data.senaDevices.get(data.deviceIndexSelected).deviceMenus.get(deviceMenuIndex).basicURL);
        SenaUtilDeviceSettingCategory category = null;
        SenaUtilDeviceSettingItem item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "category":
                    category = new SenaUtilDeviceSettingCategory(data);
                    setFields(category, parser);
                    data.deviceSettingCategories.add(category);
                    break;
                case "status":
                    // After a status tag, value and item tags go to the status category instead of
                    // a new one.
                    category = data.deviceSettingCategoryStatus;
                    break;
                case "value":
                    SenaUtilDeviceSettingValue value = new SenaUtilDeviceSettingValue();
                    setFields(value, parser);
                    category.values.add(value);
                    break;
                case "item":
                    item = new SenaUtilDeviceSettingItem();
                    // The owning category is set before setFields; later reference tags attach to
                    // the most recent item.
                    item.category = category;
                    setFields(item, parser);
                    category.items.add(item);
                    break;
                case "reference":
                    SenaUtilDeviceSettingReferenceValue referenceValue = new SenaUtilDeviceSettingReferenceValue();
                    setFields(referenceValue, parser);
                    item.referenceValues.add(referenceValue);
                    break;
                case "operation":
                    SenaUtilDeviceSettingOperation operation = new SenaUtilDeviceSettingOperation();
                    setFields(operation, parser);
                    data.deviceSettingOperations.add(operation);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The worker is closed before the activity is torn down.
        threadConnect.close();
        super.onDestroy();
    }
}
