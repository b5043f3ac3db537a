/*
 * Models a Bluetooth device by address, name and a groupInformation bit field in which bit 7
 * (0x80) is the group flag and bit 1 (0x02) the groupable flag. The group bit is stripped when
 * stored and applied again only when formatting a hex string. Identity is the address alone.
 */
package com.cyteno.senautil.data;

public class SenaUtilBluetoothDevice {

    public static final String SBDA_DEVICE_BD_ADDRESS_NONE = "000000000000";

    static final int GROUP_INFORMATION_GROUP_MASK = 0x80;
    static final int GROUP_INFORMATION_GROUPABLE_MASK = 0x02;

    public String deviceName;
    public String deviceBDAddress;
    public int groupInformation;

    /**
     * Masks bit 7 and shifts it down, giving 0 or 1; e.g. 0x82 gives 1.
     */
    public static int getGroupFromGroupInformation(int groupInformation) {
        int group = (groupInformation & GROUP_INFORMATION_GROUP_MASK) >> 7;
        return group;
    }

    /**
     * Masks bit 1 and shifts it down, so 0x82 gives 1 and 0x80 gives 0.
     */
    public static int getGroupableFromGroupInformation(int groupInformation) {
        int groupable = (groupInformation & GROUP_INFORMATION_GROUPABLE_MASK) >> 1;

        return groupable;
    }

    /**
     * Group 1 sets bit 7 and any other value clears it, then the result prints as at least four
     * upper-case hex digits; e.g. 0x02 with group 1 gives "0082".
     */
    public static String getGroupInformationHexStringWithGroup(int groupInformation, int group) {
        int newMask;
        String newString;

        if (group == 1) {
            newMask = groupInformation | GROUP_INFORMATION_GROUP_MASK;
        }
        else {
            newMask = groupInformation & ~GROUP_INFORMATION_GROUP_MASK;
        }
        try {
            newString = String.format("%04X", newMask);
        } catch (Exception e) {
            newString = "0000";
        }
        return newString;
    }

    /**
     * Requires an address of at least four characters, otherwise substring throws; returns the
     * final four characters unchanged.
     */
    public static String getLast4DigitsFromBDAddress(String deviceBDAddress) {
        String last4Digits = deviceBDAddress.substring(deviceBDAddress.length() - 4);

        return last4Digits;
    }

    public SenaUtilBluetoothDevice() {
        initialize();
    }

    public SenaUtilBluetoothDevice(String deviceBDAddress, String deviceName) {
        setDeviceBDAddress(deviceBDAddress);
        this.deviceName = deviceName;
        groupInformation = 0;
    }

    public void initialize() {
        setDeviceBDAddress(SBDA_DEVICE_BD_ADDRESS_NONE);
        this.deviceName = null;
        groupInformation = 0;
    }

    public void setGroupInformation(int groupInformation) {
        // Drops bit 7 on store, so 0x82 is kept as 0x02; the group must be passed again when
        // formatting.
        this.groupInformation = groupInformation & ~GROUP_INFORMATION_GROUP_MASK;
    }

    public int getGroupable() {
        return getGroupableFromGroupInformation(groupInformation);
    }

    public void setGroupable(int groupable) {
        // Only ORs the value into bit 1, so 1 adds 0x02 and 0 leaves the field unchanged.
        groupInformation |= (groupable << 1);
    }

    public String getGroupInformationHexString(int group) {
        return getGroupInformationHexStringWithGroup(groupInformation, group);
    }

    public boolean isEmpty() {
        if (deviceBDAddress.equalsIgnoreCase(SenaUtilBluetoothDevice.SBDA_DEVICE_BD_ADDRESS_NONE)) {
            return true;
        }
        return false;
    }

    public void copyWith(SenaUtilBluetoothDevice bluetoothDevice) {
        setDeviceBDAddress(bluetoothDevice.deviceBDAddress);
        this.deviceName = bluetoothDevice.deviceName;
        this.groupInformation = bluetoothDevice.groupInformation;
    }

    public void copyWith(SenaUtilSPMDevice spmDevice) {
        setDeviceBDAddress(spmDevice.deviceBDAddress);
        this.deviceName = spmDevice.deviceName;
        this.groupInformation = 0;
    }

    /**
     * Upper-cases the address so stored addresses compare and hash alike; null is stored as null.
     */
    public void setDeviceBDAddress(String deviceBDAddress) {
        if (deviceBDAddress == null) {
            this.deviceBDAddress = null;
        }
        else {
            this.deviceBDAddress = deviceBDAddress.toUpperCase();
        }
    }

    /**
     * Equality is by address alone, ignoring case; null and objects of other types are not equal,
     * and hashCode matches.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SenaUtilBluetoothDevice)) {
            return false;
        }
        SenaUtilBluetoothDevice device = (SenaUtilBluetoothDevice)o;

        if (deviceBDAddress.equalsIgnoreCase(device.deviceBDAddress) == false) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Upper-casing again keeps the hash case-insensitive even when the public field was
        // assigned without the setter.
        return deviceBDAddress == null ? 0 : deviceBDAddress.toUpperCase().hashCode();
    }
}
