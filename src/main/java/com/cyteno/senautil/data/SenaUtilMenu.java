/*
 * Describes one app menu entry: an id string, a numeric type, display names, a
 * Bluetooth-connection flag, icon URLs and a list of init-menu items. The KEY_ constants name the
 * fields when entries are read or stored by key, and the static helpers test the type of the entry
 * at a given list position. initialize clears every scalar field and gives each list a fresh empty
 * ArrayList, replacing any lists held before.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilMenu {
    /**
     * Id strings for the built-in entries; the kind is carried separately in type as one of the
     * SBDA_MENU_TYPE_ values.
     */
    public static final String SBDA_MENU_ID_MY_DEVICE = "myDevice";
    public static final String SBDA_MENU_ID_INTERCOM_SETTING = "intercomSetting";
    public static final String SBDA_MENU_ID_QUICK_START_GUIDE = "quickStartGuide";
    public static final String SBDA_MENU_ID_MANUAL = "manual";
    public static final String SBDA_MENU_ID_DEVICE_SETTING = "deviceSetting";
    public static final String SBDA_MENU_ID_PAIRING_LIST = "pairingList";
    public static final String SBDA_MENU_ID_SPM = "spm";

    /**
     * Built-in types run from 1 to 8, while 101 to 104 form a separate range for list and general
     * entries.
     */
    public static final int SBDA_MENU_TYPE_NONE = 0;
    public static final int SBDA_MENU_TYPE_MY_DEVICE = 1;
    public static final int SBDA_MENU_TYPE_INTERCOM_SETTING = 2;
    public static final int SBDA_MENU_TYPE_QUICK_START_GUIDE = 3;
    public static final int SBDA_MENU_TYPE_MANUAL = 4;
    public static final int SBDA_MENU_TYPE_DEVICE_SETTING = 5;
    public static final int SBDA_MENU_TYPE_FIRMWARE_UPDATE = 6;
    public static final int SBDA_MENU_TYPE_PAIRING_LIST = 7;
    public static final int SBDA_MENU_TYPE_SPM = 8;
    public static final int SBDA_MENU_TYPE_LIST_PDF = 101;
    public static final int SBDA_MENU_TYPE_LIST_WEB = 102;
    public static final int SBDA_MENU_TYPE_GENERAL_PDF = 103;
    public static final int SBDA_MENU_TYPE_GENERAL_WEB = 104;

    /**
     * Stored as an int in needBluetoothConnection; a new or reset entry defaults to TRUE.
     */
    public static final int SBDA_MENU_NEED_BLUETOOTH_CONNECTION_FALSE = 0;
    public static final int SBDA_MENU_NEED_BLUETOOTH_CONNECTION_TRUE = 1;

    public static final String KEY_MENU_ID = "KeyMenuID";
    public static final String KEY_MENU_TYPE = "KeyMenuType";
    public static final String KEY_MENU_NAME = "KeyMenuName";
    public static final String KEY_MENU_SHORT_NAME = "KeyMenuShortName";
    public static final String KEY_MENU_NEED_BLUETOOTH_CONNECTION = "KeyMenuNeedBluetoothConnection";
    public static final String KEY_MENU_ICON_URL = "KeyMenuIconURL";
    public static final String KEY_MENU_ICON_PRESSED_URL = "KeyMenuIconPressedURL";
    public static final String KEY_MENU_CATEGORY_ICON_URL = "KeyMenuCategoryIconURL";
    public static final String KEY_MENU_CATEGORY_ICON_PRESSED_URL = "KeyMenuCategoryIconPressedURL";

    public String id;
    public String name;
    public String shortName;
    public String iconURL;
    public String iconPressedURL;
    public int type;
    public int needBluetoothConnection;
    /**
     * The two category icon lists are separate, and nothing here keeps them the same length.
     */
    public ArrayList<String> categoryIconURLs;
    public ArrayList<String> categoryIconPressedURLs;
    public ArrayList<SenaUtilMenuInitMenu> initMenus;

    /**
     * id is a list position, not the id string; a negative or out-of-range position gives false
     * instead of an exception, e.g. id 3 in a list of three menus.
     */
    static boolean isQuickStartGuide(ArrayList<SenaUtilMenu> menus, int id) {
        if (id > -1 && id < menus.size() && menus.get(id).type == SBDA_MENU_TYPE_QUICK_START_GUIDE)
            return true;
        return false;
    }
    /**
     * Same bounds rule as isQuickStartGuide, testing for SBDA_MENU_TYPE_MANUAL.
     */
    static boolean isManual(ArrayList<SenaUtilMenu> menus, int id) {
        if (id > -1 && id < menus.size() && menus.get(id).type == SBDA_MENU_TYPE_MANUAL)
            return true;
        return false;
    }

    public SenaUtilMenu() {
        initialize();
    }

    public void initialize() {
        id = null;
        name = null;
        shortName = null;
        iconURL = null;
        iconPressedURL = null;
        type = SBDA_MENU_TYPE_NONE;
        needBluetoothConnection = SBDA_MENU_NEED_BLUETOOTH_CONNECTION_TRUE;
        categoryIconURLs = new ArrayList<String>();
        categoryIconPressedURLs = new ArrayList<String>();
        initMenus = new ArrayList<SenaUtilMenuInitMenu>();
    }
}
