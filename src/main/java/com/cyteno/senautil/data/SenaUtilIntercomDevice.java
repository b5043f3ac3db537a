/*
 * Extends the Bluetooth device record with intercom and group flags for use in an intercom
 * setting. An instance is filled either from another intercom device or from an SPM pairing entry,
 * and equals adds both flags to the superclass comparison.
 */
package com.cyteno.senautil.data;

public class SenaUtilIntercomDevice extends SenaUtilBluetoothDevice {
    public static final String KEY_INTERCOM_DEVICE_DEVICE_BDADDRESS = "KeyIntercomDeviceDeviceBDAddress";
    public static final String KEY_INTERCOM_DEVICE_DEVICE_NAME = "KeyIntercomDeviceDeviceName";
    public static final String KEY_INTERCOM_DEVICE_INTERCOM = "KeyIntercomDeviceIntercom";
    public static final String KEY_INTERCOM_DEVICE_GROUP = "KeyIntercomDeviceGroup";
    public static final String KEY_INTERCOM_DEVICE_GROUP_INFORMATION = "KeyIntercomDeviceGroupInformation";
    /**
     * Used as 0/1 flags by SenaUtilIntercomSetting; initialize clears both after the superclass
     * reset.
     */
    public int intercom;
    public int group;
    public SenaUtilIntercomDevice() {
        initialize();
    }

    public void initialize() {
        super.initialize();
        intercom = 0;
        group = 0;
    }

    public void copyWithIntercomDevice(SenaUtilIntercomDevice intercomDevice) {
        copyWith(intercomDevice);
        intercom = intercomDevice.intercom;
        group = intercomDevice.group;
    }

    /**
     * An SPM entry carries no intercom data, so the flags are derived: an empty entry clears all
     * three, while a filled one becomes an intercom member outside the group with groupInformation
     * 32768.
     */
    public void copyWithSPMDevice(SenaUtilSPMDevice spmDevice) {
        copyWith(spmDevice);
        if (isEmpty()) {
            intercom = 0;
            group = 0;
            groupInformation = 0;
        } else {
            intercom = 1;
            group = 0;
            groupInformation = 32768;
        }
    }

    /**
     * Formats the group flag, not groupInformation, through the superclass hex helper.
     */
    public String getIntercomDeviceGroupInformationHexString() {
        return getGroupInformationHexString(group);
    }

    /**
     * Anything but an intercom device is not equal. groupInformation is left to the superclass
     * comparison.
     */
    public boolean equals(Object intercomDevice) {
        if (!(intercomDevice instanceof SenaUtilIntercomDevice)) {
            return false;
        }
        SenaUtilIntercomDevice other = (SenaUtilIntercomDevice)intercomDevice;
        if (!super.equals(intercomDevice)) {
            return false;
        }
        if (this.intercom != other.intercom) {
            return false;
        }
        if (this.group != other.group) {
            return false;
        }
        return true;
    }
}
