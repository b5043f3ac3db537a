/*
 * Extends the base Bluetooth device record with a nullable alias string. initialize resets the
 * alias. copyWithAliasDevice copies it along with the address, name and group fields that copyWith
 * carries over.
 */
package com.cyteno.senautil.data;

public class SenaUtilAliasBluetoothDevice extends SenaUtilBluetoothDevice {

    public static final String KEY_ALIAS_BLUETOOTH_DEVICE_DEVICE_ALIAS = "KeyAliasBluetoothDeviceDeviceAlias";
    public static final String KEY_ALIAS_BLUETOOTH_DEVICE_DEVICE_NAME = "KeyAliasBluetoothDeviceDeviceName";
    public static final String KEY_ALIAS_BLUETOOTH_DEVICE_DEVICE_BDADDRESS = "KeyAliasBluetoothDeviceDeviceBDAddress";
    public static final String KEY_ALIAS_BLUETOOTH_DEVICE_GROUP_INFORMATION = "KeyAliasBluetoothDeviceGroupInformation";

    public String deviceAlias;

    /**
     * The superclass constructor already dispatches to the overriding initialize, so the reset
     * runs twice here; both passes leave the same state.
     */
    public SenaUtilAliasBluetoothDevice() {
        initialize();
    }

    public SenaUtilAliasBluetoothDevice(String deviceBDAddress, String deviceName) {
        super(deviceBDAddress, deviceName);
        deviceAlias = null;
    }

    @Override
    public void initialize() {
        super.initialize();
        deviceAlias = null;
    }

    public void copyWithAliasDevice(SenaUtilAliasBluetoothDevice aliasBluetoothDevice) {
        copyWith(aliasBluetoothDevice);
        deviceAlias = aliasBluetoothDevice.deviceAlias;
    }
}
