/*
 * Keeps one named intercom setting: the owning Bluetooth device and three lists of intercom
 * devices. intercomDevices is the stored list; setIntercomDevicesForDisplay copies its non-empty
 * entries for showing, and setIntercomDevicesEditing builds a working copy of the same length that
 * the group methods change. recoverFromIntercomDevicesEditing writes edits back position by
 * position, and isModified compares the two lists, so the editing list must be built before either
 * is called.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilIntercomSetting {
    public static final String KEY_INTERCOM_SETTING_NAME = "KeyIntercomSettingName";
    public static final String KEY_INTERCOM_SETTING_DEVICE_NAME = "KeyIntercomSettingDeviceName";
    public static final String KEY_INTERCOM_SETTING_DEVICE_BDADDRESS = "KeyIntercomSettingDeviceBDAddress";
    public static final String KEY_INTERCOM_SETTING_DEVICE_GROUP_INFORMATION = "KeyIntercomSettingDeviceGroupInformation";

    public static final int INTERCOM_SETTING_INTERCOM_DEVICE_DEFAULT_COUNT = 9;
    /**
     * Upper limit on group members, applied by setGroupAllIntercomDevicesEditing and
     * setSelectedGroupButton.
     */
    public static final int INTERCOM_SETTING_GROUP_DEFAULT_COUNT = 7;

    public String name;
    public SenaUtilBluetoothDevice device;
    public ArrayList<SenaUtilIntercomDevice> intercomDevices;
    public ArrayList<SenaUtilIntercomDevice> intercomDevicesForDisplay;
    public ArrayList<SenaUtilIntercomDevice> intercomDevicesEditing;
    /**
     * Reset to false when editing starts; if a caller sets it, isModified returns true without
     * comparing lists.
     */
    public boolean modified = false;

    public SenaUtilIntercomSetting() {
        name = null;
        device = new SenaUtilBluetoothDevice();
        intercomDevices = new ArrayList<SenaUtilIntercomDevice>();
        intercomDevicesForDisplay = new ArrayList<SenaUtilIntercomDevice>();
        intercomDevicesEditing = new ArrayList<SenaUtilIntercomDevice>();
    }

    public SenaUtilIntercomSetting(String name) {
        this.name = name;
        device = new SenaUtilBluetoothDevice();
        intercomDevices = new ArrayList<SenaUtilIntercomDevice>();
        intercomDevicesForDisplay = new ArrayList<SenaUtilIntercomDevice>();
        intercomDevicesEditing = new ArrayList<SenaUtilIntercomDevice>();
    }

    public void initialize() {
        modified = false;
        name = null;
        device.initialize();
        intercomDevices.clear();
        intercomDevicesForDisplay.clear();
        intercomDevicesEditing.clear();
    }

    public boolean isEmpty() {
        if (intercomDevices == null || intercomDevices.size() < 1)
            return true;
        return false;
    }

    /**
     * Copies keep display changes out of intercomDevices; empty entries are dropped, so positions
     * here need not match the stored list.
     */
    public void setIntercomDevicesForDisplay() {
        intercomDevicesForDisplay.clear();
        SenaUtilIntercomDevice intercomDevice;
        for (int i = 0; i < intercomDevices.size(); i++) {
            if (!intercomDevices.get(i).isEmpty()) {
                intercomDevice = new SenaUtilIntercomDevice();
                intercomDevice.copyWithIntercomDevice(intercomDevices.get(i));
                intercomDevicesForDisplay.add(intercomDevice);
            }
        }
    }

    public void setIntercomDevicesEditing(SenaUtilBluetoothDevice selectedDevice, int maxInboxCountIntercomSetting) {
        modified = false;
        // The selected device is adopted only when this setting has no device yet.
        if (device.isEmpty() && selectedDevice != null)
            device.copyWith(selectedDevice);
        intercomDevicesEditing.clear();
        SenaUtilIntercomDevice intercomDevice;
        // Empty stored entries still get a fresh blank slot, keeping the editing list aligned in
        // length and order with intercomDevices.
        for (int i = 0; i < intercomDevices.size(); i++) {
            intercomDevice = new SenaUtilIntercomDevice();
            if (!intercomDevices.get(i).isEmpty())
                intercomDevice.copyWithIntercomDevice(intercomDevices.get(i));
            intercomDevicesEditing.add(intercomDevice);
        }
        // A setting with no devices gets maxInboxCountIntercomSetting blank slots, and the same
        // objects go into both lists, so edits to those slots appear in intercomDevices at once.
        if (intercomDevicesEditing.size() < 1) {
            for (int i = 0; i < maxInboxCountIntercomSetting; i++) {
                intercomDevice = new SenaUtilIntercomDevice();
                intercomDevicesEditing.add(intercomDevice);
                intercomDevices.add(intercomDevice);
            }
        }
    }

    /**
     * Counts non-empty editing entries whose group flag is 1.
     */
    public int getCountGroup() {
        int count = 0;
        for (int i = 0; i < intercomDevicesEditing.size(); i++) {
            if (!intercomDevicesEditing.get(i).isEmpty()
                    && intercomDevicesEditing.get(i).group == 1)
                count++;
        }
        return count;
    }

    /**
     * True when the group is full or when no non-empty entry is outside it; e.g. three filled
     * entries all with group 1 give true, and one of them at 0 gives false.
     */
    public boolean setSelectedGroupButton() {
        if (getCountGroup() >= INTERCOM_SETTING_GROUP_DEFAULT_COUNT) {
            return true;
        } else {
            for (int i = 0; i < intercomDevicesEditing.size(); i++) {
                if (!intercomDevicesEditing.get(i).isEmpty()
                        && intercomDevicesEditing.get(i).group == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Copies only up to the shorter list's length, so extra editing entries are not written back.
     */
    public void recoverFromIntercomDevicesEditing() {
        for (int i = 0; i < intercomDevices.size() && i < intercomDevicesEditing.size(); i++)
            intercomDevices.get(i).copyWithIntercomDevice(intercomDevicesEditing.get(i));
    }

    public boolean isModified() {
        if (modified)
            return true;
        // A length difference counts as a change before any entry is compared.
        if (intercomDevices.size() != intercomDevicesEditing.size())
            return true;
        for (int i = 0; i < intercomDevices.size(); i++) {
            // Uses SenaUtilIntercomDevice.equals, so a change to either flag or to the compared
            // superclass fields counts.
            if (!intercomDevices.get(i).equals(intercomDevicesEditing.get(i)))
                return true;
        }
        return modified;
    }

    /**
     * Only entries whose getGroupable() is 1 are touched. Selecting 1 puts the first seven
     * groupable entries in the group and sets the rest to 0, e.g. with nine groupable entries the
     * last two end at 0; any other value is written to every groupable entry.
     */
    public void setGroupAllIntercomDevicesEditing(int groupSelected) {
        SenaUtilIntercomDevice intercomDevice;
        int countGroup = 0;
        for (int i = 0; i < intercomDevicesEditing.size(); i++) {
            intercomDevice = intercomDevicesEditing.get(i);
            if (intercomDevice.getGroupable() == 1) {
                if (groupSelected == 1) {
                    if (countGroup < INTERCOM_SETTING_GROUP_DEFAULT_COUNT) {
                        intercomDevice.group = groupSelected;
                        countGroup++;
                    }
                    else {
                        intercomDevice.group = 0;
                    }
                } else {
                    intercomDevice.group = groupSelected;
                }
            }
        }
    }
}
