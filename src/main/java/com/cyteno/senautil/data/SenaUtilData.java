/*
 * Keeps the shared in-memory state of the owning MainActivity: the menu and device catalogs, the
 * selected device and its firmware version, intercom pairing and group lists, alias, saved and
 * tested device lists, and the SPM records kept in SharedPreferences. Most selection is held as
 * int indexes into these lists, with -1 for none. Many methods read deviceIndexSelected,
 * groupSettingActive or deviceListActive to decide which list they act on. Static helpers parse
 * and format version strings and Bluetooth addresses. Instance methods copy devices between lists,
 * build text commands from pairing slots and rebuild the slide menu, calling back into the owner
 * to announce selection changes. The constructor leaves the selection indexes at 0, so
 * initializeAsDeviceNotSelected must run before they are read as -1.
 */
package com.cyteno.senautil.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.adapter.SenaUtilArrayAdapterSlideMenuMenus;

import java.util.ArrayList;

/**
 * Every field is public, so state can change outside these methods. The methods here do little
 * bounds checking on the selection indexes and rely on callers to keep them in range.
 */
public class SenaUtilData {
    //variables
    public int versionXML;
    public SenaUtilProfile profile;
    /**
     * Holds one of the PROGRESS_BAR_* values and starts as PROGRESS_BAR_ACTION_DISABLED in the
     * constructor.
     */
    public int progressBarStatus;
    public ArrayList<SenaUtilProductKey> productKeys;
    public ArrayList<SenaUtilMenu> menus;
    /**
     * Each entry pairs an index into the selected device's deviceMenus with a
     * deviceSettingCategories index, or -1 when the menu has no category. setSlideMenuMenus clears
     * and refills it.
     */
    public ArrayList<SenaUtilSlideMenu> slideMenuMenus; //array for slide menu
    public ArrayList<SenaUtilSenaDevice> senaDevices; //sena devices
    /**
     * setSlideMenuDevices puts -1 first, then the senaDevices index of each device whose
     * deviceShow is enabled.
     */
    public ArrayList<Integer> slideMenuDevices; //array for slide menu devices
    public SenaUtilSenaDeviceVersion bluetoothDeviceVersion; //device version
    public SenaUtilBluetoothDevice bluetoothDevice; //selected device or connected device
    /**
     * The device-read copy and the editing copy are rebuilt from each other with new device
     * objects by setPairingListIntercomDevicesEditing and
     * recoverPairingListIntercomDevicesFromPairingListIntercomDevicesEditing.
     */
    public ArrayList<SenaUtilIntercomDevice> pairingListIntercomDevices; //intercom setting current (read from devce)
    public ArrayList<SenaUtilIntercomDevice> pairingListIntercomDevicesEditing; //intercom setting current for editing/local
    public ArrayList<SenaUtilBluetoothDevice> connectedDevices; //connected devices
    public ArrayList<SenaUtilBluetoothDevice> scannedDevices; //scanned devices
    /**
     * New or refreshed entries are inserted at index 0, so the most recently saved device comes
     * first.
     */
    public ArrayList<SenaUtilBluetoothDeviceSaved> savedDevices; //saved devices
    /**
     * setAliasOfBluetoothDeviceToAliasDevices keeps this list ordered by String.compareTo on
     * deviceBDAddress and holds at most one entry per exact address.
     */
    public ArrayList<SenaUtilAliasBluetoothDevice> aliasDevices; //alias devices
    /**
     * Kept ordered by deviceBDAddress in the same way as aliasDevices by the setTestedDevice*
     * methods.
     */
    public ArrayList<SenaUtilBluetoothDeviceTested> testedDevices; //tested device list
    public SenaUtilIntercomSetting intercomSetting; //intercom setting
    /**
     * The constructor fills exactly GROUP_SETTING_FAVORITE_GROUP_COUNT favorite slots.
     * groupSettingActive values 0 to 2 index into it.
     */
    public ArrayList<SenaUtilIntercomSetting> intercomSettingsExported;
    public SenaUtilDeviceSettingCategory deviceSettingCategoryStatus; //for status
    public ArrayList<SenaUtilDeviceSettingOperation> deviceSettingOperations; //array for device setting operation
    public ArrayList<SenaUtilDeviceSettingAction> deviceSettingActions; //array for device setting action
    public ArrayList<SenaUtilDeviceSettingCategory> deviceSettingCategories; //array for device setting category
    public String language;
    public ArrayList<String> currentQuickStartGuideURLs;
    public ArrayList<String> currentManualURLs;
    public boolean smpAddScanBarcodeViewPaused;
    public boolean spmQuickGuideOpened; //for spm quick guide is opened or not since latest time
    public boolean spmQuickGuideOpen; //spm quick guide open
    public boolean spmModeEdit; //spm devices in edit mode
    public boolean spmAddScanBarcodeViewPause;
    public boolean spmAddModeScan;
    /**
     * updateSPMRecordsWithPairingListIntercomDevices replaces a device's record and puts it at
     * index 0, so the most recently updated record comes first.
     */
    public ArrayList<SenaUtilSPMRecord> spmRecords;
    /**
     * Set to 0 after an update because the updated record is inserted at the front.
     */
    public int spmRecordIndex; //selected spmRecord index
    public int spmRecordPairingListIndexSelected;
    /**
     * The three flags stand for pairing list slots 0, 1 and 2. setSPMRecordPairingListSeledted
     * leaves at most one of them true.
     */
    public boolean spmList1Selected;
    public boolean spmList2Selected;
    public boolean spmList3Selected;
    public SenaUtilSPMDevice spmDeviceScanned;
    public boolean syncSPMRecordAndPairingListWithConfirm; //sync spm quick guide with confirm
    /**
     * getMenuIndexFromSenaDeviceMenuIndexSelected reads this as an index into the selected
     * device's deviceMenus, not into menus.
     */
    public int menuIndexSelected; //selected menu index
    public int menuURLIndexSelected; //selected menu url index
    /**
     * Index into senaDevices, -1 for none. setSPMDeviceFromBluetoothDevice,
     * setGroupableOfBluetoothDeviceFromBluetoothVersion and addProfileDevice use it without a
     * range check.
     */
    public int deviceIndexSelected; //DEVICE index
    public int connectedDeviceIndexSelected;
    /**
     * Values 0 to GROUP_SETTING_FAVORITE_GROUP_COUNT-1 pick a favorite slot in
     * intercomSettingsExported, and GROUP_SETTING_GROUP_IN_USE_ACTIVE picks intercomSetting. Any
     * other value, such as the -1 set at initialization, selects no group.
     */
    public int groupSettingActive; //for operation
    public int groupSettingMode; // for operation
    /**
     * DEVICE_LIST_ACTIVE_SCANNED_DEVICE or DEVICE_LIST_ACTIVE_SAVED_DEVICE decides whether
     * deviceListDeviceIndexSelected refers to scannedDevices or savedDevices.
     */
    public int deviceListActive; //for current device list on
    public int deviceListActiveSavedDeviceMode; //for detail of saved device
    public int groupSettingModeEditSubmode; //for operation
    public int deviceSettingCategoryIndexSelected; //category for Device Setting
    public int deviceSettingCategoryIndexToMove; //category index for move for Device Setting
    public int deviceSettingItemIndexSelected;
    /**
     * Matched against each SPM record's spmDevice and written as the address of a newly built
     * record.
     */
    public String atInfoDeviceBDAddress;
    /**
     * Set only when getDeviceIndexSelectedFromDeviceID returns SBDA_INDEX_PRODUCT_KEY.
     * getDeviceIndexSelectedFromProductKeyAndValue then uses it unchecked.
     */
    public int indexProductKeys;
    /**
     * Holds the last product key value parsed as hex. It is reset to 0 when a product key is
     * chosen or when the lookup falls back to value 0.
     */
    public int intValueProductKey;
    /**
     * Slot index into the active group's intercomDevicesEditing, used by
     * setIntercomSettingEditingFromDeviceList without a range check.
     */
    public int groupSettingIntercomDeviceIndexSelected;
    public int modeAfterDeviceSelection;
    /**
     * Both arrays have four entries, and each starts at -1, the same value the lookups here return
     * for not found.
     */
    public int[] warningPageDeviceMenuIndex = { -1, // deviceMenuIndex
            -1, // deviceMenuIndex
            -1, // deviceMenuIndex
            -1 };// deviceMenuIndex
    public int[] warningPageDeviceMenuCategoryIndex = { -1, // categoryIndexSelectd
            -1, // categoryIndexSelectd
            -1, // categoryIndexSelectd
            -1 };// categoryIndexSelectd
    public int pairingListIntercomDeviceIndexSelected;
    public int deviceListDeviceIndexSelected;
    /**
     * The status values are distinct bits, so a status can carry more than one of them.
     */
    public int bluetoothStatus; //bluetooth status, one of BLUETOOTH_STATUS_*
    public int bluetoothStatusOld; //previous bluetooth status, one of BLUETOOTH_STATUS_*

    /**
     * Holds the BLUETOOTH_AUTO_CONNECT_STATUS_* values. setSlideMenuMenus only switches to the
     * firmware-version-based menu list when this equals BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED.
     */
    public int bluetoothAutoConnectStatus;
    public int bluetoothAutoConnectStatusOld;

    //constants
    public static final String KEY_VERSION_XML = "KeyVersionXML";
    public static final String KEY_LANGUAGE = "KeyLanguage";
    public static final String KEY_QUICK_GUIDE_OPENED = "KeyQuickGuideOpened";

    public boolean ble; //BLE flag copied into SPM records

    public static final int PROGRESS_BAR_NONE = 0;
    public static final int PROGRESS_BAR_ACTION_ENABLED = 1;
    public static final int PROGRESS_BAR_ACTION_DISABLED = 2;
    /**
     * Values for deviceListActive. DEVICE_LIST_ACTIVE_NONE (0) makes
     * setIntercomSettingEditingFromDeviceList return without copying.
     */
    public static final int DEVICE_LIST_ACTIVE_SCANNED_DEVICE = 1;
    public static final int DEVICE_LIST_ACTIVE_SAVED_DEVICE = 2;
    public static final int DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE = 0;
    public static final int DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_EDIT = 1;
    public static final int DEVICE_LIST_ACTIVE_NONE = 0;
    /**
     * Set at 1001, well outside the favorite slot range 0 to 2, so one groupSettingActive value
     * can name either a favorite slot or the in-use group without clashing.
     */
    public static final int GROUP_SETTING_GROUP_IN_USE_ACTIVE = 1001; //used in current
    public static final int GROUP_SETTING_MODE_NONE = 0;
    public static final int GROUP_SETTING_MODE_EDIT = 1;
    //group setting edit mode submode
    public static final int GROUP_SETTING_MODE_EDIT_SUBMODE_MOVE = 1;
    public static final int GROUP_SETTING_MODE_EDIT_SUBMODE_GROUP = 2;
    /**
     * Number of favorite slots created in intercomSettingsExported, and the exclusive upper bound
     * checked against groupSettingActive.
     */
    public static final int GROUP_SETTING_FAVORITE_GROUP_COUNT = 3;
    public static final int SBDA_DISABLED = 0;
    public static final int SBDA_ENABLED = 1;
    public static final int SBDA_INDEX_NOT_AVAILABLE = -1;
    /**
     * Returned by getDeviceIndexSelectedFromDeviceID when the ID names a product key rather than a
     * device, so the caller knows to resolve the device with
     * getDeviceIndexSelectedFromProductKeyAndValue.
     */
    public static final int SBDA_INDEX_PRODUCT_KEY = -2;
    public static final String KEY_CURRENT_QUICK_START_GUIDE_URLS = "KeyCurrentQuickStartGuideURLs";
    public static final String KEY_CURRENT_MANUAL_URLS = "KeyCurrentManualURLs";
    public static final String QRCODE_START = "SPM\n";
    public static final String QRCODE_END = "\nMPS";
    public static final int BLUETOOTH_STATUS_NONE = 0;
    public static final int BLUETOOTH_STATUS_STANDBY = 1;
    public static final int BLUETOOTH_STATUS_CONNECTING = 2;
    public static final int BLUETOOTH_STATUS_INQUIRING = 4;
    public static final int BLUETOOTH_STATUS_MASTER_CONNECTED = 8;


    /**
     * CONNECTING (2) | INQUIRING (4) gives 6. Masking a status with it tests whether either bit is
     * set.
     */
    public static final int BLUETOOTH_STATUS_PENDING = BLUETOOTH_STATUS_CONNECTING | BLUETOOTH_STATUS_INQUIRING;

    public static final int BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED = 0;
    public static final int BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTING_HEADSET = 1;
    /**
     * 1 << 1 gives 2, a bit separate from CONNECTING_HEADSET (1).
     */
    public static final int BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTING_A2DP = 1<<(BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTING_HEADSET);
    /**
     * 2 | 1 gives 3, both connection steps together. The remaining statuses, 4, 8 and 16, are
     * further single bits.
     */
    public static final int BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTING = BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTING_A2DP | BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTING_HEADSET;
    public static final int BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED_DEVICE_VERSION_READ = 4;
    public static final int BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED_FAILURE = 8;
    public static final int BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED = 16;

    public static final int BLUETOOTH_COUNT_MASTER_REPEAT = 1;

    /**
     * Supplies the context for resources, toasts and SharedPreferences, and receives the
     * selection-change message and slide menu refreshes.
     */
    MainActivity owner;

    /**
     * Returns null, not an empty string, for null or empty input. The text searched for is the
     * four literal characters backslash, r, backslash, n, not real CR/LF bytes.
     */
    public static String replaceCRLF(String str) {
        if (str == null || str.length() < 1) {
            return null;
        }
        String retStr = "";
        try {
            int prevPos = 0;
            while (true) {
                int curPos = str.indexOf("\\r\\n", prevPos);
                if (curPos == -1) {
                    retStr += str.substring(prevPos);
                    break;
                }
                // A sequence found right where the last one ended is dropped without adding a
                // newline, so runs collapse. Tracing "a\r\n\r\nb" gives "a\n" at the first match,
                // skips the second, and then appends "b", so the result is "a\nb". A sequence at
                // the very start is dropped the same way.
                if (prevPos == curPos) {
                    prevPos += "\\r\\n".length();
                } else {
                    retStr += str.substring(prevPos, curPos)+"\n";
                    prevPos = curPos + "\\r\\n".length();
                }
            }
        } catch (Exception e) {
        }
        return retStr;
    }

    /**
     * Returns null for null or empty input, otherwise the text with every comma removed, for
     * example "a,,b" becomes "ab". Both branches drop the comma found at curPos and only differ in
     * whether text precedes it.
     */
    public static String removeComma(String str) {
        if (str == null || str.length() < 1) {
            return null;
        }
        String retStr = "";
        try {
            int prevPos = 0;
            while (true) {
                int curPos = str.indexOf(',', prevPos);
                if (curPos == -1) {
                    retStr += str.substring(prevPos);
                    break;
                }
                if (prevPos == curPos) {
                    prevPos++;
                } else {
                    retStr += str.substring(prevPos, curPos);
                    prevPos = curPos+1;
                }
            }
        } catch (Exception e) {
        }
        return retStr;
    }

    /**
     * Returns the first menu whose id equals the given id exactly, or -1. A null or empty id
     * returns -1 without looking at the list.
     */
    public static int getIndexOfSenaUtilMenusWithID(String id, ArrayList<SenaUtilMenu> allMenus) {
        if (id == null || id.length() < 1) {
            return -1;
        }
        for (int i=0; i<allMenus.size(); i++) {
            if (allMenus.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when the id is not found, so callers cannot tell a missing menu from a menu
     * whose name is null.
     */
    static String getNameOfSenaUtilMenusWithID(String id, ArrayList<SenaUtilMenu> allMenus) {
        String name = null;
        int index = getIndexOfSenaUtilMenusWithID(id, allMenus);
        if (index > -1 && index < allMenus.size()) {
            name = allMenus.get(index).name;
        }
        return name;
    }

    static String getShortNameOfSenaUtilMenusWithID(String id, ArrayList<SenaUtilMenu> allMenus) {
        String shortName = null;
        int index = getIndexOfSenaUtilMenusWithID(id, allMenus);
        if (index > -1 && index < allMenus.size()) {
            shortName = allMenus.get(index).shortName;
        }
        return shortName;
    }

    /**
     * Linear scan using case-sensitive equals. It does not rely on the list's address ordering.
     */
    static int getIndexOfDeviceWithBDAddressInAliasDevices(String bdAddress, ArrayList<SenaUtilAliasBluetoothDevice> allDevices) {
        if (bdAddress == null || bdAddress.length() < 1) {
            return -1;
        }
        for (int i=0; i<allDevices.size(); i++) {
            if (bdAddress.equals(allDevices.get(i).deviceBDAddress)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares position by position with SenaUtilIntercomDevice.equals, so the same devices in
     * another order count as modified, as does any difference in size.
     */
    public static boolean isIntercomDevicesModified(ArrayList<SenaUtilIntercomDevice> devices, ArrayList<SenaUtilIntercomDevice> compare) {
        if (devices.size() != compare.size()) {
            return true;
        } else {
            for (int i = 0; i < devices.size(); i++) {
                if (!devices.get(i).equals(compare.get(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Rebuilds dest from scratch with one new device per src entry, keeping positions aligned.
     * countToFill only applies when src is empty: the same new objects are then added to both
     * lists, so those entries are shared. The instance methods in this file pass 0.
     */
    static void copyIntercomDevicesWithIntercomDevices(ArrayList<SenaUtilIntercomDevice> dest, ArrayList<SenaUtilIntercomDevice> src, int countToFill) {
        dest.clear();
        for (int i = 0; i < src.size(); i++) {
            SenaUtilIntercomDevice device = new SenaUtilIntercomDevice();
            // Empty source entries are not copied, so the matching slot stays a freshly
            // constructed device.
            if (!src.get(i).isEmpty()) {
                device.copyWithIntercomDevice(src.get(i));
            }
            dest.add(device);
        }
        if (dest.size() < 1) {
            for (int i = 0; i < countToFill; i++) {
                SenaUtilIntercomDevice device = new SenaUtilIntercomDevice();
                dest.add(device);
                src.add(device);
            }
        }
    }

    /**
     * Takes a separate editing copy of the device-read pairing list, so edits can later be
     * compared with isIntercomDevicesModified or thrown away.
     */
    public void setPairingListIntercomDevicesEditing() {
        copyIntercomDevicesWithIntercomDevices(pairingListIntercomDevicesEditing, pairingListIntercomDevices, 0);
    }

    /**
     * Copies the editing list back over the device-read list, the reverse of
     * setPairingListIntercomDevicesEditing.
     */
    public void recoverPairingListIntercomDevicesFromPairingListIntercomDevicesEditing() {
        copyIntercomDevicesWithIntercomDevices(pairingListIntercomDevices, pairingListIntercomDevicesEditing, 0);
    }

    /**
     * Returns the first record whose main device matches atInfoDeviceBDAddress through
     * spmDevice.equalsWith, or -1.
     */
    public int getSPMRecordIndexForBluetoothDevice() {
        for (int i=0; i<spmRecords.size(); i++) {
            if (spmRecords.get(i).spmDevice.equalsWith(atInfoDeviceBDAddress)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches the selected device's deviceID against each record's productID, ignoring case. An
     * invalid deviceIndexSelected or a null field throws inside the try and ends up as -1.
     */
    public int getSPMRecordIndexSenaDeviceSelected() {
        try {
            String productID = senaDevices.get(deviceIndexSelected).deviceID;
            for (int i = 0; i < spmRecords.size(); i++) {
                if (spmRecords.get(i).spmDevice.productID.equalsIgnoreCase(productID)) {
                    return i;
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public static void setSPMDeviceFromPairingListIntercomDevice(SenaUtilSPMDevice spmDevice, SenaUtilIntercomDevice device) {
        spmDevice.setDeviceBDAddress(device.deviceBDAddress);
        spmDevice.deviceName = device.deviceName;
    }

    /**
     * The index is not range-checked, so it must be valid for pairingListIntercomDevices.
     */
    public void setSPMDeviceFromPairingListIntercomDeviceAt(SenaUtilSPMDevice spmDevice, int index) {
        SenaUtilIntercomDevice device = pairingListIntercomDevices.get(index);
        setSPMDeviceFromPairingListIntercomDevice(spmDevice, device);
    }

    /**
     * Replaces the record's main device with a new one built from atInfoDeviceBDAddress, the
     * selected catalog device and the connected device's name. The selected device must have at
     * least one product ID, since the first one becomes productCode.
     */
    public void setSPMDeviceFromBluetoothDevice(SenaUtilSPMRecord spmRecord) {
        spmRecord.spmDevice = new SenaUtilSPMDevice();
        spmRecord.spmDevice.setDeviceBDAddress(atInfoDeviceBDAddress);
        spmRecord.spmDevice.productCode = senaDevices.get(deviceIndexSelected).deviceProductIDs.get(0);
        spmRecord.spmDevice.productID = senaDevices.get(deviceIndexSelected).deviceID;
        spmRecord.spmDevice.productName = senaDevices.get(deviceIndexSelected).deviceName;
        spmRecord.spmDevice.deviceName = bluetoothDevice.deviceName;
        spmRecord.spmDevice.ble = ble;
        // New records start as not changed.
        spmRecord.spmDevice.changed = false;
    }

    /**
     * Drops any existing record for the current device, builds a fresh one from the device-read
     * pairing list (not the editing copy), and inserts it at the front before writing every record
     * back to SharedPreferences.
     */
    public void updateSPMRecordsWithPairingListIntercomDevices() {
        int index = getSPMRecordIndexForBluetoothDevice();
        if (index > -1 && index < spmRecords.size()) {
            spmRecords.remove(index);
        }
        SenaUtilSPMRecord spmRecord = new SenaUtilSPMRecord();
        //device bd address
        setSPMDeviceFromBluetoothDevice(spmRecord);
        for (int i=0; i<pairingListIntercomDevices.size(); i++) {
            SenaUtilSPMDevice spmDevice = new SenaUtilSPMDevice();
            setSPMDeviceFromPairingListIntercomDeviceAt(spmDevice, i);
            spmRecord.pairingList.add(spmDevice);
        }
        spmRecords.add(0, spmRecord);
        spmRecordIndex = 0;
        saveSPMRecords();
    }

    /**
     * Loads the editing pairing list from the current device's saved record. It returns false and
     * leaves the list untouched when no record matches, and true after replacing the list
     * otherwise.
     */
    public boolean updatePairingListIntercomDevicesEditingWithSPMRecords() {
        int index = getSPMRecordIndexForBluetoothDevice();
        SenaUtilSPMRecord spmRecord = null;
        if (index > -1 && index < spmRecords.size()) {
            spmRecord = spmRecords.get(index);
        }
        boolean available = false;
        if (spmRecord == null) {
            available = false;
        } else {
            pairingListIntercomDevicesEditing.clear();
            for (int i=0; i<spmRecord.pairingList.size(); i++) {
                SenaUtilIntercomDevice device = new SenaUtilIntercomDevice();
                device.copyWithSPMDevice(spmRecord.pairingList.get(i));
                pairingListIntercomDevicesEditing.add(device);
            }
            available = true;
        }
        return available;
    }

    /////////////////////////// Handle Version /////////////////////////////////
    public static String getVersionStringFrom(SenaUtilSenaDeviceVersion version) {
        // Formats major.minor, then adds ".n" for a patch or "rcn" for a release candidate. Major
        // 1, minor 2 and patch 1 give "1.2.1", and RC 3 gives "1.2rc3". An empty version gives
        // null.
        if (version.isEmpty()) {
            return null;
        }
        String versionString = Integer.toString(version.versionMajor)+"."+Integer.toString(version.versionMinor);
        if (version.versionSecondaryType != SenaUtilSenaDeviceVersion.SBDA_DEVICE_VERSION_SECONDARY_TYPE_NONE) {
            if (version.versionSecondaryType == SenaUtilSenaDeviceVersion.SBDA_DEVICE_VERSION_SECONDARY_TYPE_PATCH) {
                versionString += ".";
            } else if (version.versionSecondaryType == SenaUtilSenaDeviceVersion.SBDA_DEVICE_VERSION_SECONDARY_TYPE_RC) {
                versionString += "rc";
            }
            versionString += Integer.toString(version.versionSecondary);
        }
        return versionString;
    }

    /**
     * Needs exactly eight hex digits: four for major and minor combined, two for the secondary
     * type and two for the secondary number. The version object is only written once all parts
     * parse, so on false it is left as it was.
     */
    public static boolean getVersionFromHexString(SenaUtilSenaDeviceVersion version, String hexVersionString) {
        if (hexVersionString == null || hexVersionString.length() != 8) {
            return false;
        }
        int thisVersionMajor = 0;
        int thisVersionMinor = 0;
        int thisVersionSecondaryType = 0;
        int thisVersionSecondary = 0;
        try {
            String hexPart = hexVersionString.substring(0, 4);
            int majorMinor = Integer.parseInt(hexPart, 16);
            // The first four digits are one number split into decimal digits: "000C" is 12, which
            // gives major 1 and minor 2. Any value of 100 or more leaves more than one digit in
            // major.
            thisVersionMajor = majorMinor / 10;
            thisVersionMinor = majorMinor % 10;
            hexPart = hexVersionString.substring(4, 6);
            thisVersionSecondaryType = Integer.parseInt(hexPart, 16);
            hexPart = hexVersionString.substring(6);
            thisVersionSecondary = Integer.parseInt(hexPart, 16);
        } catch (Exception e) {
            return false;
        }
        version.versionMajor = thisVersionMajor;
        version.versionMinor = thisVersionMinor;
        version.versionSecondaryType = thisVersionSecondaryType;
        version.versionSecondary = thisVersionSecondary;
        return true;
    }

    /**
     * The minimum length of 9 is five one-character fields plus four dots, for example
     * "1.2.0.3.0". The fifth field must be present but is never parsed, and the version is only
     * written on success.
     */
    public static boolean getVersionFromInfoVersionString(SenaUtilSenaDeviceVersion version, String infoVersionString) {
        //five dot-separated fields, the first four are major, minor, secondaryType, secondary
        if (infoVersionString == null || infoVersionString.length() < 9) {
            return false;
        }

        int thisVersionMajor = 0;
        int thisVersionMinor = 0;
        int thisVersionSecondaryType = 0;
        int thisVersionSecondary = 0;
        try {
            // split takes a regular expression, so the dot is escaped to split on literal dots.
            String versions[] = infoVersionString.split("\\.");
            if (versions.length != 5) {
                return false;
            }
            thisVersionMajor = Integer.parseInt(versions[0]);
            thisVersionMinor = Integer.parseInt(versions[1]);
            thisVersionSecondaryType = Integer.parseInt(versions[2]);
            thisVersionSecondary = Integer.parseInt(versions[3]);
        } catch (Exception e) {
            return false;
        }
        version.versionMajor = thisVersionMajor;
        version.versionMinor = thisVersionMinor;
        version.versionSecondaryType = thisVersionSecondaryType;
        version.versionSecondary = thisVersionSecondary;
        return true;
    }

    /**
     * Parses forms such as "v1.2", "1.2.1" or "1.2rc3". A leading v or V is dropped, and at least
     * three characters and one dot must remain. The version is only written when major, minor and
     * secondary all parse.
     */
    public static boolean getVersionFromString(SenaUtilSenaDeviceVersion version, String strParam) {
        if (strParam == null || strParam.length() < 1) {
            return false;
        }
        String str = strParam;
        if (str.length() < 1) {
            return false;
        }
        if (str.charAt(0) == 'v' || str.charAt(0) == 'V') {
            str = str.substring(1);
        }
        if (str.length() < 3) {
            return false;
        }
        int pos = str.indexOf('.');
        if (pos == -1) {
            return false;
        }
        String majorString = str.substring(0, pos);
        String minorString = str.substring(pos+1);
        int secondaryType = SenaUtilSenaDeviceVersion.SBDA_DEVICE_VERSION_SECONDARY_TYPE_NONE;
        String secondaryVersion = "0";
        // The "rc" form is checked before a second dot, so "1.2rc3" gives RC 3. "1.2.1" gives
        // patch 1, and "1.2" gives type NONE with secondary 0. With both present, as in
        // "1.2.3rc4", the minor text "2.3" does not parse and false is returned.
        pos = minorString.indexOf("rc");
        if (pos == -1) {
            pos = minorString.indexOf('.');
            if (pos == -1) {
                secondaryType = SenaUtilSenaDeviceVersion.SBDA_DEVICE_VERSION_SECONDARY_TYPE_NONE;
                secondaryVersion = "0";
            } else {
                secondaryType = SenaUtilSenaDeviceVersion.SBDA_DEVICE_VERSION_SECONDARY_TYPE_PATCH;
                secondaryVersion = minorString.substring(pos+1);
                minorString = minorString.substring(0, pos);
            }
        } else {
            secondaryType = SenaUtilSenaDeviceVersion.SBDA_DEVICE_VERSION_SECONDARY_TYPE_RC;
            secondaryVersion = minorString.substring(pos+2);
            minorString = minorString.substring(0, pos);
        }
        int thisVersionMajor = 0;
        int thisVersionMinor = 0;
        int thisVersionSecondary = 0;
        try {
            thisVersionMajor = Integer.parseInt(majorString);
            thisVersionMinor = Integer.parseInt(minorString);
            thisVersionSecondary = Integer.parseInt(secondaryVersion);
        } catch (Exception e) {
            return false;
        }
        version.versionMajor = thisVersionMajor;
        version.versionMinor = thisVersionMinor;
        version.versionSecondaryType = secondaryType;
        version.versionSecondary = thisVersionSecondary;
        return true;

    }

    /**
     * Creates every list and helper object so no field used by the methods is null. The int
     * selection fields keep Java's default of 0 until initializeAsDeviceNotSelected sets them.
     */
    public SenaUtilData(MainActivity owner) {
        this.owner = owner;
        versionXML = 0;
        profile = new SenaUtilProfile();
        progressBarStatus = PROGRESS_BAR_ACTION_DISABLED;
        productKeys = new ArrayList<SenaUtilProductKey>();
        menus = new ArrayList<SenaUtilMenu>();
        slideMenuMenus = new ArrayList<SenaUtilSlideMenu>();
        senaDevices = new ArrayList<SenaUtilSenaDevice>();
        slideMenuDevices = new ArrayList<Integer>();
        bluetoothDeviceVersion = new SenaUtilSenaDeviceVersion();
        bluetoothDevice = new SenaUtilBluetoothDevice();
        pairingListIntercomDevices = new ArrayList<SenaUtilIntercomDevice>();
        pairingListIntercomDevicesEditing = new ArrayList<SenaUtilIntercomDevice>();
        connectedDevices = new ArrayList<SenaUtilBluetoothDevice>();
        scannedDevices = new ArrayList<SenaUtilBluetoothDevice>();
        savedDevices = new ArrayList<SenaUtilBluetoothDeviceSaved>();
        aliasDevices = new ArrayList<SenaUtilAliasBluetoothDevice>();
        testedDevices = new ArrayList<SenaUtilBluetoothDeviceTested>();
        intercomSetting = new SenaUtilIntercomSetting();
        intercomSettingsExported = new ArrayList<SenaUtilIntercomSetting>();
        // Creates the fixed favorite slots once, so later code can index intercomSettingsExported
        // by groupSettingActive without adding entries.
        for (int i=0;i<GROUP_SETTING_FAVORITE_GROUP_COUNT;i++) {
            SenaUtilIntercomSetting intercomSetting = new SenaUtilIntercomSetting();
            intercomSettingsExported.add(intercomSetting);
        }
        // this is passed before the constructor finishes, so fields assigned after this line, such
        // as language and the URL lists, are still null at that point.
        deviceSettingCategoryStatus = new SenaUtilDeviceSettingCategory(this);
        deviceSettingOperations = new ArrayList<SenaUtilDeviceSettingOperation>();
        deviceSettingActions = new ArrayList<SenaUtilDeviceSettingAction>();
        deviceSettingCategories = new ArrayList<SenaUtilDeviceSettingCategory>();
        language = MainActivity.getLanguageString(owner);
        currentQuickStartGuideURLs = new ArrayList<String>();
        currentManualURLs = new ArrayList<String>();
        // spmRecords is always null in a new instance, so this creates the list, and the clear
        // leaves it empty until readSPMRecords fills it.
        if (spmRecords == null) {
            spmRecords = new ArrayList<SenaUtilSPMRecord>();
        }
        spmRecords.clear();
        spmDeviceScanned = new SenaUtilSPMDevice();
    }

    /**
     * Empties both URL lists in place, so any code holding a reference to these lists sees the
     * change.
     */
    public void initializeQuickStartGuideAndManualURLs() {
        currentQuickStartGuideURLs.clear();
        currentManualURLs.clear();
    }

    /**
     * Returns the session to no device selected: indexes go to -1, statuses to none or not
     * connected, and per-device lists are cleared. Catalog data, saved devices, aliases and SPM
     * records are kept. The owner is told about the selection change before the slide menu is
     * rebuilt and refreshed.
     */
    public void initializeAsDeviceNotSelected() {
        bluetoothAutoConnectStatus = BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED;
        bluetoothAutoConnectStatusOld = bluetoothAutoConnectStatus;
        connectedDeviceIndexSelected = -1;
        bluetoothStatus = BLUETOOTH_STATUS_NONE;
        bluetoothStatusOld = bluetoothStatus;
        deviceIndexSelected = -1;
        menuIndexSelected = -1;
        menuURLIndexSelected = -1;
        groupSettingActive = -1;
        groupSettingMode = GROUP_SETTING_MODE_NONE;
        deviceListActive = DEVICE_LIST_ACTIVE_NONE;
        deviceListActiveSavedDeviceMode = DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE;
        groupSettingModeEditSubmode = GROUP_SETTING_MODE_EDIT_SUBMODE_MOVE;
        deviceSettingCategoryIndexSelected = -1;
        deviceSettingCategoryIndexToMove = -1;
        deviceSettingItemIndexSelected = -1;
        bluetoothDevice.initialize();
        bluetoothDeviceVersion.initialize();
        slideMenuMenus.clear();
        pairingListIntercomDevices.clear();
        pairingListIntercomDevicesEditing.clear();
        connectedDevices.clear();
        scannedDevices.clear();
        // Tested devices are kept so their names survive, and only their test status is reset.
        setTestedDevicesAsNotTested();
        intercomSetting.initialize();
        deviceSettingCategoryStatus.initialize(this);
        deviceSettingOperations.clear();
        deviceSettingActions.clear();
        deviceSettingCategories.clear();
        owner.sendMessageOfDeviceIndexSelectedChange();
        // Can still pick a device: when the catalog holds exactly one device, setSlideMenuMenus
        // sets deviceIndexSelected to 0 even though it was just set to -1.
        setSlideMenuMenus();
        // The adapter is only refreshed when one is already attached to the list view.
        if (owner.lvSlideMenuMenus.getAdapter() != null) {
            ((SenaUtilArrayAdapterSlideMenuMenus) owner.lvSlideMenuMenus.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the slide menu for the selected device. It returns with an empty list when no
     * device is selected, and auto-selects index 0 when the catalog has exactly one device.
     */
    public void setSlideMenuMenus() {
        slideMenuMenus.clear();
        if (senaDevices.size()==1) {
            deviceIndexSelected = 0;
        }
        if (deviceIndexSelected == -1) {
            return;
        }
        // Without a full connection, only catalog menus flagged as not needing Bluetooth are
        // listed, in catalog order, and only if the device's own entry for that menu has basicType
        // above 0.
        if (bluetoothAutoConnectStatus != BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED) {
            for (int i=0;i<menus.size();i++) {
                if (menus.get(i).needBluetoothConnection == SenaUtilMenu.SBDA_MENU_NEED_BLUETOOTH_CONNECTION_FALSE) {
                    int senaDeviceMenuIndexSelected = getSenaDeviceMenuIndexSelectedWithMenuIndex(i);
                    if (senaDeviceMenuIndexSelected != -1) {
                        if (senaDevices.get(deviceIndexSelected).deviceMenus.get(senaDeviceMenuIndexSelected).basicType > 0) {
                            if (menus.get(i).type == SenaUtilMenu.SBDA_MENU_TYPE_DEVICE_SETTING) {
                                // A device-setting menu expands to one entry per category.
                                // deviceSettingCategories is cleared by
                                // initializeAsDeviceNotSelected, so it contributes nothing until
                                // categories are loaded.
                                for (int j=0; j<deviceSettingCategories.size(); j++) {
                                    slideMenuMenus.add(new SenaUtilSlideMenu(senaDeviceMenuIndexSelected, j));
                                }
                            } else {
                                slideMenuMenus.add(new SenaUtilSlideMenu(senaDeviceMenuIndexSelected, -1));
                            }
                        }
                    }
                }
            }
        } else {
            // When connected, the device's own menu order is used, and each menu is kept only if
            // getType for the current firmware version is above 0.
            for (int i=0; i<senaDevices.get(deviceIndexSelected).deviceMenus.size(); i++) {
                if (senaDevices.get(deviceIndexSelected).deviceMenus.get(i).getType(bluetoothDeviceVersion) > 0) {
                    int menuIndex = senaDevices.get(deviceIndexSelected).deviceMenus.get(i).indexMenus;
                    int senaDeviceMenuIndexSelected = getSenaDeviceMenuIndexSelectedWithMenuIndex(menuIndex);
                    if (senaDeviceMenuIndexSelected != -1) {
                        if (menus.get(menuIndex).type == SenaUtilMenu.SBDA_MENU_TYPE_DEVICE_SETTING) {
                            for (int j=0; j<deviceSettingCategories.size(); j++) {
                                slideMenuMenus.add(new SenaUtilSlideMenu(senaDeviceMenuIndexSelected, j));
                            }
                        } else {
                            slideMenuMenus.add(new SenaUtilSlideMenu(senaDeviceMenuIndexSelected, -1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not clear the list first, so each call appends another -1 marker and another set of
     * indexes.
     */
    public void setSlideMenuDevices() {
        slideMenuDevices.add(-1);
        for (int i=0; i<senaDevices.size(); i++) {
            if (senaDevices.get(i).deviceShow == SenaUtilSenaDevice.SBDA_SENA_DEVICE_MENU_ENABLED) {
                slideMenuDevices.add(i);
            }
        }
    }

    /**
     * Returns null when no valid device is selected or when its latestVersion is empty.
     */
    public String getLatestVersionString() {
        if (deviceIndexSelected > -1 && deviceIndexSelected < senaDevices.size()) {
            return getVersionStringFrom(senaDevices.get(deviceIndexSelected).latestVersion);
        } else {
            return null;
        }
    }

    public String getCurrentVersionString() {
        return getVersionStringFrom(bluetoothDeviceVersion);
    }

    public int getIndexOfMenusWithId(String id) {
        return getIndexOfSenaUtilMenusWithID(id, menus);
    }

    public String getNameOfMenusWithId(String id) {
        return getNameOfSenaUtilMenusWithID(id, menus);
    }

    public String getShortNameOfMenusWithId(String id) {
        return getShortNameOfSenaUtilMenusWithID(id, menus);
    }

    /**
     * Maps an index into the selected device's deviceMenus to the catalog index stored in its
     * indexMenus, or -1 when either index is out of range.
     */
    public int getMenuIndexWithSenaDeviceMenuIndex(int senaDeviceMenuIndex) {
        int menuIndex = -1;
        if (deviceIndexSelected > -1 && deviceIndexSelected < senaDevices.size()) {
            if (senaDeviceMenuIndex > -1 && senaDeviceMenuIndex < senaDevices.get(deviceIndexSelected).deviceMenus.size()) {
                menuIndex = senaDevices.get(deviceIndexSelected).deviceMenus.get(senaDeviceMenuIndex).indexMenus;
            }
        }
        return menuIndex;
    }

    public int getMenuIndexFromSenaDeviceMenuIndexSelected() {
        return getMenuIndexWithSenaDeviceMenuIndex(menuIndexSelected);
    }

    /**
     * Reverse of getMenuIndexWithSenaDeviceMenuIndex: returns the first device menu position whose
     * indexMenus equals menuIndex, or -1 when nothing matches, no device is selected or menuIndex
     * is -1.
     */
    public int getSenaDeviceMenuIndexSelectedWithMenuIndex(int menuIndex) {
        int senaDeviceMenuIndexSelected = -1;
        if (deviceIndexSelected > -1 && deviceIndexSelected < senaDevices.size() && menuIndex != -1) {
            for (int i=0; i<senaDevices.get(deviceIndexSelected).deviceMenus.size(); i++) {
                if (menuIndex == senaDevices.get(deviceIndexSelected).deviceMenus.get(i).indexMenus) {
                    senaDeviceMenuIndexSelected = i;
                    break;
                }
            }
        }
        return senaDeviceMenuIndexSelected;
    }

    /**
     * A missing id gives -1 from getIndexOfMenusWithId, which this lookup passes through as -1.
     */
    public int getSenaDeviceMenuIndexSelectedWithId(String id) {
        return getSenaDeviceMenuIndexSelectedWithMenuIndex(getIndexOfMenusWithId(id));
    }

    /**
     * Uses the groupable type of the first version entry, in list order, for which the current
     * firmware compares as zero or less. When no entry qualifies it uses basicType.
     * deviceIndexSelected must be valid.
     */
    public void setGroupableOfBluetoothDeviceFromBluetoothVersion() {
        int index = -1;
        for (int i=0; i<senaDevices.get(deviceIndexSelected).groupable.types.size(); i++) {
            if (bluetoothDeviceVersion.compare(senaDevices.get(deviceIndexSelected).groupable.types.get(i).deviceGroupableTypeVersion, true) <= 0) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            bluetoothDevice.setGroupable(senaDevices.get(deviceIndexSelected).groupable.basicType);
        } else {
            bluetoothDevice.setGroupable(senaDevices.get(deviceIndexSelected).groupable.types.get(index).deviceGroupableType);
        }
    }

    /**
     * True when any of the three pairing list slots is selected.
     */
    public boolean spmRecordPairingListSelected() {
        return spmList1Selected || spmList2Selected || spmList3Selected;
    }

    /**
     * Returns the lowest selected slot, 0 to 2, or -1 when none is selected.
     */
    public int getSPMRecordPairingListSelectedIndex() {
        int index = -1;
        if (spmList1Selected) {
            index = 0;
        } else if (spmList2Selected) {
            index = 1;
        } else if (spmList3Selected) {
            index = 2;
        }
        return index;
    }

    /**
     * Clears all three flags first, so an index outside 0 to 2 leaves none selected.
     */
    public void setSPMRecordPairingListSeledted(int index) {
        spmList1Selected = false;
        spmList2Selected = false;
        spmList3Selected = false;
        if (index == 0) {
            spmList1Selected = true;
        } else if (index == 1) {
            spmList2Selected = true;
        } else if (index == 2) {
            spmList3Selected = true;
        }
    }

    /**
     * Wraps the SPM device's address and name in a temporary Bluetooth device, so the usual alias
     * lookup applies to it.
     */
    public String getBluetoothDeviceName(SenaUtilSPMDevice device) {
        SenaUtilBluetoothDevice bluetoothDevice = new SenaUtilBluetoothDevice(device.deviceBDAddress, device.deviceName);
        return getBluetoothDeviceName(bluetoothDevice);
    }

    public String getBluetoothDeviceName(SenaUtilBluetoothDevice device) {
        return getBluetoothDeviceNameIncludingAlias(device, true);
    }

    public String getBluetoothDeviceNameIncludingAlias(SenaUtilBluetoothDevice device, boolean includeAlias) {
        return getBluetoothDeviceNameIncludingAliasIncludingTested(device, includeAlias, false);
    }

    /**
     * Picks the first non-empty name in this order: alias (if includeAlias), tested-device name
     * (if includeTested), the device's own name, and last the localized unknown string. Null and
     * empty values are treated the same.
     */
    public String getBluetoothDeviceNameIncludingAliasIncludingTested(SenaUtilBluetoothDevice device, boolean includeAlias, boolean includeTested) {
        String bluetoothDeviceName = null;
        String alias = null;
        if (includeAlias) {
            alias = getAliasWithBDAddress(device);
        }
        if (alias != null && alias.length() >= 1) {
            bluetoothDeviceName = alias;
        } else {
            if (includeTested) {
                String tested = getTestedDeviceNameWithBDAddress(device);
                if (tested != null && tested.length() >= 1) {
                    bluetoothDeviceName = tested;
                } else {
                    if (device.deviceName == null || device.deviceName.length() < 1) {
                        bluetoothDeviceName = owner.getResources().getString(R.string.unknown);
                    } else {
                        bluetoothDeviceName = device.deviceName;
                    }
                }
            } else {
                if (device.deviceName == null || device.deviceName.length() < 1) {
                    bluetoothDeviceName = owner.getResources().getString(R.string.unknown);
                } else {
                    bluetoothDeviceName = device.deviceName;
                }
            }
        }
        return bluetoothDeviceName;
    }

    /**
     * Counts groups in the favorite slot or the in-use setting that groupSettingActive names, and
     * returns 0 when no group is active.
     */
    public int getCountCurrentGroup() {
        int count = 0;
        if (groupSettingActive > -1 && groupSettingActive < GROUP_SETTING_FAVORITE_GROUP_COUNT) {
            count = intercomSettingsExported.get(groupSettingActive).getCountGroup();
        } else if (groupSettingActive == GROUP_SETTING_GROUP_IN_USE_ACTIVE) {
            count = intercomSetting.getCountGroup();
        }
        return count;
    }

    /**
     * Returns true when no group is active, the same answer as when the button was already
     * checked, so callers take no further action.
     */
    public boolean setSelectedCurrentGroupButton() {
        boolean isAlreadyChecked = false;
        if (groupSettingActive > -1 && groupSettingActive < GROUP_SETTING_FAVORITE_GROUP_COUNT) {
            isAlreadyChecked = intercomSettingsExported.get(groupSettingActive).setSelectedGroupButton();
        } else if (groupSettingActive == GROUP_SETTING_GROUP_IN_USE_ACTIVE) {
            isAlreadyChecked = intercomSetting.setSelectedGroupButton();
        } else {
            isAlreadyChecked = true;
        }
        return isAlreadyChecked;
    }

    /**
     * Searches the editing list of whichever group groupSettingActive names, using the Bluetooth
     * device's equals against each intercom device. It returns -1 when nothing matches or no group
     * is active.
     */
    public int getIndexOfIntercomSettingEditingWithBluetoothDevice(SenaUtilBluetoothDevice device) {
        int index = -1;
        ArrayList<SenaUtilIntercomDevice> intercomSettingEditing = null;
        if (groupSettingActive == GROUP_SETTING_GROUP_IN_USE_ACTIVE) {
            intercomSettingEditing = intercomSetting.intercomDevicesEditing;
        } else if (groupSettingActive > -1 && groupSettingActive < GROUP_SETTING_FAVORITE_GROUP_COUNT) {
            intercomSettingEditing = intercomSettingsExported.get(groupSettingActive).intercomDevicesEditing;
        }
        if (intercomSettingEditing != null) {
            for (int i=0; i<intercomSettingEditing.size(); i++) {
                if (device.equals(intercomSettingEditing.get(i))) {
                    index = i;
                    break;
                }
            }
        } else {
            index = -1;
        }
        return index;
    }

    /**
     * Copies the device chosen in the scanned or saved list into the chosen slot of the active
     * group's editing list, and marks that slot as intercom. It returns early when no group or no
     * device list is active. Both selected indexes must be in range for their lists.
     */
    public void setIntercomSettingEditingFromDeviceList() {
        SenaUtilIntercomDevice targetDevice = null;
        if (groupSettingActive == GROUP_SETTING_GROUP_IN_USE_ACTIVE) {
            targetDevice = intercomSetting.intercomDevicesEditing.get(groupSettingIntercomDeviceIndexSelected);
        } else if (groupSettingActive > -1 && groupSettingActive < GROUP_SETTING_FAVORITE_GROUP_COUNT) {
            targetDevice = intercomSettingsExported.get(groupSettingActive).intercomDevicesEditing.get(groupSettingIntercomDeviceIndexSelected);
        } else {
            return;
        }
        SenaUtilBluetoothDevice sourceDevice = null;
        if (deviceListActive == DEVICE_LIST_ACTIVE_SCANNED_DEVICE) {
            sourceDevice = scannedDevices.get(deviceListDeviceIndexSelected);
        } else if (deviceListActive == DEVICE_LIST_ACTIVE_SAVED_DEVICE) {
            sourceDevice = savedDevices.get(deviceListDeviceIndexSelected);
        } else {
            return;
        }
        // The slot is initialized first, so no field of its previous occupant remains when
        // copyWith does not set it.
        targetDevice.initialize();
        targetDevice.copyWith(sourceDevice);
        targetDevice.intercom = 1;
    }

    /**
     * Copies the in-use group's name, device and editing devices into the given setting's
     * intercomDevices, using new device objects. The target's own editing list is not touched.
     */
    public void saveAsFavoriteGroup(SenaUtilIntercomSetting thisIntercomSetting) {
        thisIntercomSetting.name = intercomSetting.name;
        thisIntercomSetting.device.copyWith(intercomSetting.device);
        thisIntercomSetting.intercomDevices.clear();
        for (int i=0; i<intercomSetting.intercomDevicesEditing.size(); i++) {
            SenaUtilIntercomDevice intercomDevice = new SenaUtilIntercomDevice();
            intercomDevice.copyWithIntercomDevice(intercomSetting.intercomDevicesEditing.get(i));
            thisIntercomSetting.intercomDevices.add(intercomDevice);
        }
    }

    /**
     * Only acts for favorite slots. The toast shows the slot number counted from 1, so
     * groupSettingActive 0 shows 1.
     */
    public void saveFavoriteGroup() {
        if (groupSettingActive > -1 && groupSettingActive < GROUP_SETTING_FAVORITE_GROUP_COUNT) {
            intercomSettingsExported.get(groupSettingActive).recoverFromIntercomDevicesEditing();
            Toast.makeText(owner, String.format(owner.getResources().getString(R.string.favorite_group_saved), groupSettingActive+1), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the active favorite group to the in-use setting and returns true, or returns false
     * when no favorite slot is active. Devices are copied over the shorter of the two lists, so
     * extra slots on either side are left as they are.
     */
    public boolean useThisGroup() {
        boolean retValue = false;
        if (groupSettingActive > -1 && groupSettingActive < GROUP_SETTING_FAVORITE_GROUP_COUNT) {
            retValue = true;
        } else {
            return false;
        }
        // Prepares the in-use setting's editing state for the current device with a count of 9
        // before the favorite's devices are copied in.
        intercomSetting.setIntercomDevicesEditing(bluetoothDevice, 9);
        SenaUtilIntercomSetting favoriteGroup = intercomSettingsExported.get(groupSettingActive);
        intercomSetting.name = favoriteGroup.name;
        for (int i=0; i<intercomSetting.intercomDevices.size() && i<favoriteGroup.intercomDevicesEditing.size(); i++) {
            intercomSetting.intercomDevices.get(i).copyWithIntercomDevice(favoriteGroup.intercomDevicesEditing.get(i));
        }
        // The modified flag is computed after the copy and written back after the second setup
        // call, so it reflects the comparison with the copied devices.
        boolean modified = intercomSetting.isModified();
        intercomSetting.setIntercomDevicesEditing(bluetoothDevice, 9);
        intercomSetting.modified = modified;
        return retValue;
    }

    public int getIndexOfAliasDeviceWithBDAddress(SenaUtilBluetoothDevice device) {
        return getIndexOfDeviceWithBDAddressInAliasDevices(device.deviceBDAddress, aliasDevices);
    }

    public String getAliasWithBDAddress(SenaUtilBluetoothDevice device) {
        int index = getIndexOfAliasDeviceWithBDAddress(device);
        if (index == -1) {
            return null;
        } else {
            return aliasDevices.get(index).deviceAlias;
        }
    }

    /**
     * Unlike the other alias lookups it ignores case, and it removes only the first match.
     */
    public void deleteAliasWithBDAddress(SenaUtilBluetoothDevice device) {
        for (int i=0; i<aliasDevices.size(); i++) {
            if (aliasDevices.get(i).deviceBDAddress.equalsIgnoreCase(device.deviceBDAddress)) {
                aliasDevices.remove(i);
                break;
            }
        }
    }

    public int setAliasOfSPMDeviceToAliasDevices(SenaUtilSPMDevice device, String alias) {
        return setAliasOfBluetoothDeviceToAliasDevices(new SenaUtilBluetoothDevice(device.deviceBDAddress, device.deviceName), alias);
    }

    /**
     * Walks the address-ordered list. An equal address updates that entry in place, and otherwise
     * a new entry is inserted before the first larger address or appended. With "A", "C",
     * inserting "B" stops at index 1. Returns the position of the entry, and needs a non-null
     * address.
     */
    public int setAliasOfBluetoothDeviceToAliasDevices(SenaUtilBluetoothDevice device, String alias) {
        int index = 0;
        while (true) {
            if (index >= aliasDevices.size()) {
                SenaUtilAliasBluetoothDevice aliasBluetoothDevice = new SenaUtilAliasBluetoothDevice();
                aliasBluetoothDevice.copyWith(device);
                aliasBluetoothDevice.deviceAlias = alias;
                aliasDevices.add(index, aliasBluetoothDevice);
                break;
            }
            SenaUtilAliasBluetoothDevice item = aliasDevices.get(index);
            int cmp = device.deviceBDAddress.compareTo(item.deviceBDAddress);
            if (cmp == 0) {
                item.copyWith(device);
                item.deviceAlias = alias;
                break;
            }
            if (cmp < 0) {
                SenaUtilAliasBluetoothDevice aliasBluetoothDevice = new SenaUtilAliasBluetoothDevice();
                aliasBluetoothDevice.copyWith(device);
                aliasBluetoothDevice.deviceAlias = alias;
                aliasDevices.add(index, aliasBluetoothDevice);
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * An entry with the same address and savedDate is updated in place. A different savedDate
     * removes the old entry and the new one goes to the front. An unknown address is added at the
     * front.
     */
    public void setSavedDevicesWithSavedDevice(SenaUtilBluetoothDeviceSaved device) {
        boolean needToAdd = true;
        for (int i=0; i<savedDevices.size(); i++) {
            if (device.deviceBDAddress.equals(savedDevices.get(i).deviceBDAddress)) {
                if (device.savedDate == savedDevices.get(i).savedDate) {
                    savedDevices.get(i).copyWithSavedDevice(device);
                    needToAdd = false;
                    break;
                } else {
                    savedDevices.remove(i);
                    needToAdd = true;
                    break;
                }
            }
        }
        if (needToAdd) {
            savedDevices.add(0, device);
        }
    }

    /**
     * Moves every non-empty in-use intercom device to the front of savedDevices with a new saved
     * date, dropping its older entry first. Walking backwards means that for slots A, B, C the
     * inserts happen as C, B, A, so the list ends up starting A, B, C.
     */
    public void setSavedDevicesWithIntercomSetting() {
        for (int i=intercomSetting.intercomDevices.size()-1; i>-1; i--) {
            SenaUtilIntercomDevice intercomDevice = intercomSetting.intercomDevices.get(i);
            if (intercomDevice.isEmpty()) {
                continue;
            }
            // Only the first entry with the same address is removed before the new one is added.
            for (int j=0; j<savedDevices.size(); j++) {
                SenaUtilBluetoothDeviceSaved thisDevice = savedDevices.get(j);
                if (intercomDevice.deviceBDAddress.equals(thisDevice.deviceBDAddress)) {
                    savedDevices.remove(j);
                    break;
                }
            }
            SenaUtilBluetoothDeviceSaved thisDevice = new SenaUtilBluetoothDeviceSaved();
            thisDevice.setDataWithBluetoothDevice(intercomDevice);
            thisDevice.setSavedDate();
            savedDevices.add(0, thisDevice);
        }
    }

    /**
     * Deletes only while the saved list is shown in edit mode with a valid index. The device's
     * alias is removed too, so it does not reappear under an old name.
     */
    public void deleteSavedDevice() {
        if ( (deviceListActive == DEVICE_LIST_ACTIVE_SAVED_DEVICE) &&
                (deviceListActiveSavedDeviceMode == DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_EDIT) ) {
            if (deviceListDeviceIndexSelected>-1 && deviceListDeviceIndexSelected < savedDevices.size()) {
                deleteAliasWithBDAddress(savedDevices.get(deviceListDeviceIndexSelected));
                savedDevices.remove(deviceListDeviceIndexSelected);
            }
        }
    }

    public void setTestedDevicesAsNotTested() {
        for (int i=0; i<testedDevices.size(); i++) {
            testedDevices.get(i).testStatus = SenaUtilBluetoothDeviceTested.TEST_STATUS_NOT_TESTED;
        }
    }

    /**
     * Returns TEST_STATUS_INVALID for a device with no address or no tested entry.
     */
    public int getTestStatusOfTestedDeviceWithBDAddress(SenaUtilBluetoothDevice device) {
        int status = SenaUtilBluetoothDeviceTested.TEST_STATUS_INVALID;
        if (device.deviceBDAddress != null && device.deviceBDAddress.length() >= 1) {
            for (int i=0; i<testedDevices.size(); i++) {
                if (device.deviceBDAddress.equals(testedDevices.get(i).deviceBDAddress)) {
                    status = testedDevices.get(i).testStatus;
                    break;
                }
            }
        }
        return status;
    }

    public int getIndexOfTestedDeviceWithBDAddress(SenaUtilBluetoothDevice device) {
        int index = -1;
        if (device.deviceBDAddress != null && device.deviceBDAddress.length() >= 1) {
            for (int i=0; i<testedDevices.size(); i++) {
                if (device.deviceBDAddress.equals(testedDevices.get(i).deviceBDAddress)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns null both when the device is not in the tested list and when its stored name is
     * null.
     */
    public String getTestedDeviceNameWithBDAddress(SenaUtilBluetoothDevice device) {
        String name = null;
        int index = getIndexOfTestedDeviceWithBDAddress(device);
        if (index == -1) {
            name = null;
        } else {
            name = testedDevices.get(index).deviceName;
        }
        return name;
    }

    /**
     * Uses the same ordered insert as the alias list. An existing entry takes the device's data
     * but keeps whatever status copyWith leaves it, and a new entry starts as not tested. Returns
     * the entry's index.
     */
    public int setTestedDeviceWithBluetoothDevice(SenaUtilBluetoothDevice device) {
        int index = 0;
        while (true) {
            if (index >= testedDevices.size()) {
                SenaUtilBluetoothDeviceTested testedBluetoothDevice = new SenaUtilBluetoothDeviceTested();
                testedBluetoothDevice.copyWith(device);
                testedBluetoothDevice.testStatus = SenaUtilBluetoothDeviceTested.TEST_STATUS_NOT_TESTED;
                testedDevices.add(index, testedBluetoothDevice);
                break;
            }
            SenaUtilBluetoothDeviceTested item = testedDevices.get(index);
            int cmp = device.deviceBDAddress.compareTo(item.deviceBDAddress);
            if (cmp == 0) {
                item.copyWith(device);
                break;
            }
            if (cmp < 0) {
                SenaUtilBluetoothDeviceTested testedBluetoothDevice = new SenaUtilBluetoothDeviceTested();
                testedBluetoothDevice.copyWith(device);
                testedBluetoothDevice.testStatus = SenaUtilBluetoothDeviceTested.TEST_STATUS_NOT_TESTED;
                testedDevices.add(index, testedBluetoothDevice);
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * Same ordered insert as setTestedDeviceWithBluetoothDevice, but the status is also set on an
     * existing entry.
     */
    public int setTestedDeviceTestStatusWithBluetoothDevice(SenaUtilBluetoothDevice device, int status) {
        int index = 0;
        while (true) {
            if (index >= testedDevices.size()) {
                SenaUtilBluetoothDeviceTested testedBluetoothDevice = new SenaUtilBluetoothDeviceTested();
                testedBluetoothDevice.copyWith(device);
                testedBluetoothDevice.testStatus = status;
                testedDevices.add(index, testedBluetoothDevice);
                break;
            }
            SenaUtilBluetoothDeviceTested item = testedDevices.get(index);
            int cmp = device.deviceBDAddress.compareTo(item.deviceBDAddress);
            if (cmp == 0) {
                item.copyWith(device);
                item.testStatus = status;
                break;
            }
            if (cmp < 0) {
                SenaUtilBluetoothDeviceTested testedBluetoothDevice = new SenaUtilBluetoothDeviceTested();
                testedBluetoothDevice.copyWith(device);
                testedBluetoothDevice.testStatus = status;
                testedDevices.add(index, testedBluetoothDevice);
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * Adds one command per in-use slot, numbered from 1, for example "PD,1,<address>,<name>,<group
     * hex>". The return value is the list's total size, which also counts any commands already in
     * it.
     */
    public int getATCommandGroupIntercom(ArrayList<String> commands) {
        String command;
        for (int i=0; i<intercomSetting.intercomDevices.size(); i++) {
            command = "PD,"+Integer.toString(i+1)+",";
            if (intercomSetting.intercomDevices.get(i).intercom == 0) {
                // An empty slot sends an all-zero address, name "0" and group "0000" so the slot
                // is cleared.
                command += "000000000000,0,0000";
            } else {
                command += intercomSetting.intercomDevices.get(i).deviceBDAddress+",";
                // The alias is left out and commas are removed, since commas separate the fields
                // of the command.
                command += removeComma(getBluetoothDeviceNameIncludingAlias(intercomSetting.intercomDevices.get(i), false))+",";
                command += intercomSetting.intercomDevices.get(i).getIntercomDeviceGroupInformationHexString();
            }
            commands.add(command);
        }
        return commands.size();
    }

    /**
     * Same layout as getATCommandGroupIntercom, but with the "PDL" prefix and built from the
     * editing pairing list.
     */
    public int getATCommandPairingList(ArrayList<String> commands) {
        String command;
        for (int i=0; i<pairingListIntercomDevicesEditing.size(); i++) {
            command = "PDL,"+Integer.toString(i+1)+",";
            if (pairingListIntercomDevicesEditing.get(i).intercom == 0) {
                command += "000000000000,0,0000";
            } else {
                command += pairingListIntercomDevicesEditing.get(i).deviceBDAddress+",";
                command += removeComma(getBluetoothDeviceNameIncludingAlias(pairingListIntercomDevicesEditing.get(i), false))+",";
                command += pairingListIntercomDevicesEditing.get(i).getIntercomDeviceGroupInformationHexString();
            }
            commands.add(command);
        }
        return commands.size();
    }

    /**
     * Parses into a temporary version, so bluetoothDeviceVersion is only overwritten when parsing
     * succeeds. The hex and info variants below follow the same pattern.
     */
    public boolean getBluetoothDeviceVersionFromString(String strParam) {
        boolean success = false;
        SenaUtilSenaDeviceVersion version = new SenaUtilSenaDeviceVersion();
        success = getVersionFromString(version, strParam);
        if (success) {
            bluetoothDeviceVersion.copyWith(version);
        }
        return success;
    }

    public boolean getBluetoothDeviceVersionFromHexString(String strParam) {
        boolean success = false;
        SenaUtilSenaDeviceVersion version = new SenaUtilSenaDeviceVersion();
        success = getVersionFromHexString(version, strParam);
        if (success) {
            bluetoothDeviceVersion.copyWith(version);
        }
        return success;
    }

    public boolean getBluetoothDeviceVersionFromInfoVersionString(String strParam) {
        boolean success = false;
        SenaUtilSenaDeviceVersion version = new SenaUtilSenaDeviceVersion();
        success = getVersionFromInfoVersionString(version, strParam);
        if (success) {
            bluetoothDeviceVersion.copyWith(version);
        }
        return success;
    }

    /**
     * Null, empty and the SBDA_DEVICE_BD_ADDRESS_NONE marker all count as not set.
     */
    static boolean isBDAddressSet(String bdAddress) {
        if (bdAddress == null || bdAddress.length() < 1) {
            return false;
        }
        return !bdAddress.equals(SenaUtilBluetoothDevice.SBDA_DEVICE_BD_ADDRESS_NONE);
    }

    /**
     * Removes every colon, so "AB:CD:EF:01:23:45" becomes "ABCDEF012345". Null or empty input
     * gives "" rather than null.
     */
    public static String getPureAddress(String bdAddress) {
        String pureAddress = "";
        if (bdAddress == null || bdAddress.length() < 1) {
            return pureAddress;
        }
        for (int i=0; i<bdAddress.length(); i++) {
            char c = bdAddress.charAt(i);
            if (c == ':') {
                continue;
            }
            pureAddress += c;
        }
        return pureAddress;
    }

    /**
     * Accepts only twelve characters that Long.parseLong reads as hex, and returns null otherwise.
     * It inserts a colon before every even position after the first and upper-cases the result, so
     * "abcdef012345" becomes "AB:CD:EF:01:23:45".
     */
    public static String getAddressFromPureAddress(String pureAddress) {
        if (pureAddress == null) {
            return null;
        }
        if (pureAddress.length() != "000000000000".length()) {
            return null;
        }
        try {
            Long.parseLong(pureAddress, 16);
        } catch (Exception e) {
            return null;
        }
        String address = "";
        for (int i=0; i<pureAddress.length(); i++) {
            if (i > 0 && i%2 == 0) {
                address += ":";
            }
            address += pureAddress.charAt(i);
        }
        address = address.toUpperCase();
        return address;
    }

    /**
     * Resolves a catalog device from the product key chosen by getDeviceIndexSelectedFromDeviceID,
     * which must run first to set indexProductKeys. userPSKeyStr is decimal and must equal the
     * key's userPSKey. valueStr is hex: "1A" gives 26. The first device with a product ID equal to
     * the key's id and a deviceProductKey equal to the value is returned.
     */
    public int getDeviceIndexSelectedFromProductKeyAndValue(String userPSKeyStr, String valueStr) {
        SenaUtilProductKey productKey = productKeys.get(indexProductKeys);
        int userPSKey = -1;
        try {
            userPSKey = Integer.parseInt(userPSKeyStr);
            if (userPSKey != productKey.userPSKey) {
                return -1;
            }
            intValueProductKey = Integer.parseInt(valueStr, 16); //because it is hex
            String productKeyIDString = productKey.id;
            for (int i=0; i<senaDevices.size(); i++) {
                SenaUtilSenaDevice senaDevice = senaDevices.get(i);
                for (int j=0; j<senaDevice.deviceProductIDs.size(); j++) {
                    String thisProductIDString = senaDevice.deviceProductIDs.get(j);
                    if (thisProductIDString.compareToIgnoreCase(productKeyIDString) != 0) {
                        continue;
                    }
                    if (senaDevice.deviceProductKey == intValueProductKey) {
                        return i;
                    }
                }
            }

            // With no exact match the lookup is retried once with value 0. On that retry
            // intValueProductKey is 0, so the recursion stops there. Any parse error returns -1.
            if (intValueProductKey != 0) {
                //no device with this value, retry with value 0
                return getDeviceIndexSelectedFromProductKeyAndValue(userPSKeyStr, "0");
            }
        } catch (Exception e) {}
        return -1;
    }

    /**
     * Product keys are checked before devices, so an ID that is both a key and a product ID
     * resolves to SBDA_INDEX_PRODUCT_KEY, with indexProductKeys set and the value reset to 0.
     */
    public int getDeviceIndexSelectedFromDeviceID(String deviceID) {
        for (int i = 0; i < productKeys.size(); i++) {
            SenaUtilProductKey productKey = productKeys.get(i);
            if (productKey.id.compareToIgnoreCase(deviceID) == 0) {
                indexProductKeys = i;
                intValueProductKey = 0;
                return SBDA_INDEX_PRODUCT_KEY;
            }
        }
        for (int i = 0; i < senaDevices.size(); i++) {
            SenaUtilSenaDevice device = senaDevices.get(i);
            for (int j = 0; j < device.deviceProductIDs.size(); j++) {
                if (device.deviceProductIDs.get(j).compareToIgnoreCase(deviceID) == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean getBluetoothDeviceVersionFromBluetoothDeviceName() {
        //if myDevice does not set return false
        int menuIndex = getIndexOfMenusWithId("myDevice");
        // Returns false unless the currently selected device has a "myDevice" menu, even though
        // the loop below then checks every catalog device.
        int senaDeviceMenuIndexSelected = getSenaDeviceMenuIndexSelectedWithMenuIndex(menuIndex);
        if (bluetoothDevice.deviceName == null || bluetoothDevice.deviceName.length() < 1) {
            return false;
        }
        if (senaDeviceMenuIndexSelected == -1) {
            return false;
        }
        for (int i=0; i<senaDevices.size(); i++) {
            SenaUtilSenaDevice senaDevice = senaDevices.get(i);
            // Only devices whose "myDevice" menu has basicType 2 are matched by name. Each device's
            // own "myDevice" menu is found by its catalog menu index.
            int senaDeviceMenuIndex = -1;
            for (int j=0; j<senaDevice.deviceMenus.size(); j++) {
                if (senaDevice.deviceMenus.get(j).indexMenus == menuIndex) {
                    senaDeviceMenuIndex = j;
                    break;
                }
            }
            // Devices without a "myDevice" entry of basicType 2, or with no product IDs, are
            // skipped.
            if (senaDeviceMenuIndex == -1 || senaDevice.deviceMenus.get(senaDeviceMenuIndex).basicType != 2) {
                continue;
            }
            if (senaDevice.deviceProductIDs.size() < 1) {
                continue;
            }
            boolean matches = false;
            for (int j=0; j<senaDevice.deviceProductIDs.size(); j++) {
                String thisProductIDString = senaDevice.deviceProductIDs.get(j);
                if (thisProductIDString == null || thisProductIDString.length() < 1) {
                    continue;
                }
                // The text after the last occurrence of the product ID, trimmed, must parse as a
                // version. With product ID "XYZ", the name "XYZ v1.2" leaves "v1.2", which sets
                // the version to 1.2. A failed parse tries the device's next product ID.
                int pos = bluetoothDevice.deviceName.lastIndexOf(thisProductIDString);
                if (pos == -1) {
                    continue;
                }
                int newPos = pos + thisProductIDString.length();
                // On success this has already stored the version in bluetoothDeviceVersion.
                if (getBluetoothDeviceVersionFromString(bluetoothDevice.deviceName.substring(newPos).trim())) {
                    deviceIndexSelected = i;
                    matches = true;
                    break;
                }
            }
            if (matches) {
                // Needs an adapter already attached to the slide menu list, since it is cast and
                // refreshed without a null check.
                owner.sendMessageOfDeviceIndexSelectedChange();
                setSlideMenuMenus();
                ((SenaUtilArrayAdapterSlideMenuMenus)owner.lvSlideMenuMenus.getAdapter()).notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * True only when a valid device is selected and its latestVersion compares above the connected
     * firmware version.
     */
    public boolean isNewFirmwareAvailable() {
        if (deviceIndexSelected > -1 && deviceIndexSelected < senaDevices.size()) {
            return (senaDevices.get(deviceIndexSelected).latestVersion.compare(bluetoothDeviceVersion, true) > 0);
        }
        return false;
    }

    /**
     * Despite its parameter name, this matches the argument against each action's userPSKey and
     * returns the first match, or -1.
     */
    public int getActionIndexFromOperationIndex(int userPSKeyToFind) {
        int index = -1;
        for (int i=0; i<deviceSettingActions.size(); i++) {
            int userPSKey = deviceSettingActions.get(i).userPSKey;
            if (userPSKey == userPSKeyToFind) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Negative keys are ignored.
     */
    public void setActionCalled(int userPSKeyToFind) {
        // Every matching action is marked, not just the first.
        if (userPSKeyToFind > -1) {
            for (int i=0; i<deviceSettingActions.size(); i++) {
                int userPSKey = deviceSettingActions.get(i).userPSKey;
                if (userPSKey == userPSKeyToFind) {
                    deviceSettingActions.get(i).called = true;
                }
            }
        }
    }

    /**
     * Does nothing when no profile email is selected or no device is connected.
     * deviceIndexSelected must be valid, since the catalog device name is read without a check.
     */
    public void addProfileDevice() {
        if (profile.emailIndex == -1) {
            return;
        }
        if (bluetoothDevice.isEmpty()) {
            return;
        }
        profile.emails.get(profile.emailIndex).addDevice(bluetoothDevice.deviceBDAddress, senaDevices.get(deviceIndexSelected).deviceName);
    }

    /**
     * Appends to spmRecords without clearing it, so it relies on the list being empty, as the
     * constructor leaves it. Records are read from index 0 until the first missing main address,
     * so the stored indexes must be contiguous. The quick guide flag defaults to true when absent.
     */
    public void readSPMRecords() {
        SharedPreferences pref = owner.getSharedPreferences(owner.getText(R.string.app_name).toString() + SenaUtilSPMRecord.PREFERENCES_NAME_SPM, Context.MODE_PRIVATE);
        spmQuickGuideOpened = pref.getBoolean(KEY_QUICK_GUIDE_OPENED, true);
        String bdAddress;
        for (int i=0; ; i++) {
            // Keys carry a two-digit zero-padded index: record 3 uses the prefix plus "03".
            bdAddress = pref.getString(String.format("%s%02d", "MyDeviceDeviceBDAddress", i), null);
            if (bdAddress == null) {
                break;
            }
            SenaUtilSPMRecord spmRecord = new SenaUtilSPMRecord();
            SenaUtilSPMDevice spmDevice = new SenaUtilSPMDevice();
            spmDevice.deviceBDAddress = bdAddress;
            spmDevice.productCode = pref.getString(String.format("%s%02d", "MyDeviceProductCode", i), null);
            spmDevice.productID = pref.getString(String.format("%s%02d", "MyDeviceProductID", i), null);
            spmDevice.productName = pref.getString(String.format("%s%02d", "MyDeviceProductName", i), null);
            spmDevice.deviceName = pref.getString(String.format("%s%02d", "MyDeviceDeviceName", i), null);
            spmDevice.ble = pref.getBoolean(String.format("%s%02d", "MyDeviceBLE", i), false);
            spmDevice.changed = pref.getBoolean(String.format("%s%02d", "MyDeviceChanged", i), false);
            spmRecord.spmDevice = spmDevice;
            String bdAddressPairingList;
            for (int j=0; ; j++) {
                // Pairing list keys add a second two-digit index, so entry 12 of record 3 uses the
                // prefix plus "0312". Reading stops at the first missing address.
                bdAddressPairingList = pref.getString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_DEVICE_BDADDRESS, i, j), null);
                if (bdAddressPairingList == null) {
                    break;
                }
                spmDevice = new SenaUtilSPMDevice();
                spmDevice.deviceBDAddress = bdAddressPairingList;
                spmDevice.productCode = pref.getString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_PRODUCT_CODE, i, j), null);
                spmDevice.productID = pref.getString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_PRODUCT_ID, i, j), null);
                spmDevice.productName = pref.getString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_PRODUCT_NAME, i, j), null);
                spmDevice.deviceName = pref.getString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_DEVICE_NAME, i, j), null);
                spmDevice.ble = pref.getBoolean(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_BLE, i, j), false);
                spmDevice.changed = pref.getBoolean(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_CHANGED, i, j), false);
                spmRecord.pairingList.add(spmDevice);
            }
            // Records are appended in stored order, which keeps the most-recent-first order that
            // saveSPMRecords wrote.
            spmRecords.add(spmRecord);
        }
    }

    /**
     * Rewrites the whole preference file from spmRecords, so records removed from the list
     * disappear from storage too. Any exception is swallowed, so a failed save gives the caller no
     * signal.
     */
    public void saveSPMRecords() {
        try {
            SharedPreferences pref = owner.getSharedPreferences(owner.getText(R.string.app_name).toString() + SenaUtilSPMRecord.PREFERENCES_NAME_SPM, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            // clear removes every key in the file before the current records are written, so no
            // key from a longer earlier list survives.
            edit.clear();
            int spmRecordsCount = spmRecords.size();
            edit.putBoolean(KEY_QUICK_GUIDE_OPENED, spmQuickGuideOpened);
            for (int i = 0; i < spmRecordsCount; i++) {
                SenaUtilSPMRecord spmRecord = spmRecords.get(i);
                SenaUtilSPMDevice spmBluetoothDevice = spmRecord.spmDevice;
                edit.putString(String.format("%s%02d", "MyDeviceDeviceBDAddress", i), spmBluetoothDevice.deviceBDAddress);
                // Null product fields of the main device are not written, so readSPMRecords gets
                // its null default back for them.
                if (spmBluetoothDevice.productCode != null) {
                    edit.putString(String.format("%s%02d", "MyDeviceProductCode", i), spmBluetoothDevice.productCode);
                }
                if (spmBluetoothDevice.productID != null) {
                    edit.putString(String.format("%s%02d", "MyDeviceProductID", i), spmBluetoothDevice.productID);
                }
                if (spmBluetoothDevice.productName != null) {
                    edit.putString(String.format("%s%02d", "MyDeviceProductName", i), spmBluetoothDevice.productName);
                }
                if (spmBluetoothDevice.deviceName != null) {
                    edit.putString(String.format("%s%02d", "MyDeviceDeviceName", i), spmBluetoothDevice.deviceName);
                }
                edit.putBoolean(String.format("%s%02d", "MyDeviceBLE", i), spmBluetoothDevice.ble);
                edit.putBoolean(String.format("%s%02d", "MyDeviceChanged", i), spmBluetoothDevice.changed);
                int count = spmRecord.pairingList.size();
                for (int j = 0; j < count; j++) {
                    SenaUtilSPMDevice pairingListSpmDevice = spmRecord.pairingList.get(j);
                    edit.putString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_DEVICE_BDADDRESS, i, j), pairingListSpmDevice.deviceBDAddress);
                    edit.putString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_PRODUCT_CODE, i, j), pairingListSpmDevice.productCode);
                    edit.putString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_PRODUCT_ID, i, j), pairingListSpmDevice.productID);
                    edit.putString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_PRODUCT_NAME, i, j), pairingListSpmDevice.productName);
                    edit.putString(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_DEVICE_NAME, i, j), pairingListSpmDevice.deviceName);
                    edit.putBoolean(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_BLE, i, j), pairingListSpmDevice.ble);
                    edit.putBoolean(String.format("%s%02d%02d", SenaUtilSPMDevice.KEY_CHANGED, i, j), pairingListSpmDevice.changed);
                }
            }
            // commit writes synchronously on the calling thread before the method returns.
            edit.commit();
        } catch (Exception e) {}
    }
}
