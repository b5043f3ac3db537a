/*
 * Holds one SPM pairing-list entry: product code, id and name, device name, a BLE flag and a
 * changed flag, identified by BD address. setDeviceBDAddress stores addresses uppercased, and
 * isEmpty, equalsWith and equals compare them ignoring case, so an entry reset to
 * SenaUtilBluetoothDevice.SBDA_DEVICE_BD_ADDRESS_NONE counts as an empty slot.
 */
package com.cyteno.senautil.data;

public class SenaUtilSPMDevice {
    public static final String KEY_PRODUCT_CODE = "ProductCode";
    public static final String KEY_PRODUCT_ID = "ProductID";
    public static final String KEY_PRODUCT_NAME = "ProductName";
    public static final String KEY_DEVICE_BDADDRESS = "DeviceBDAddress";
    public static final String KEY_DEVICE_NAME = "DeviceName";
    public static final String KEY_BLE = "BLE";
    public static final String KEY_CHANGED = "Changed";

    public String deviceBDAddress;
    public String productCode;
    public String productID;
    public String productName;
    public String deviceName;
    public boolean ble;
    public boolean changed;

    public SenaUtilSPMDevice() {
        initialize();
    }

    /**
     * changed is cleared here but copyWith leaves it alone.
     */
    public void initialize() {
        setDeviceBDAddress(SenaUtilBluetoothDevice.SBDA_DEVICE_BD_ADDRESS_NONE);
        productCode = null;
        productID = null;
        productName = null;
        deviceName = null;
        ble = false;
        changed = false;
    }

    public boolean isEmpty() {
        if (deviceBDAddress.equalsIgnoreCase(SenaUtilBluetoothDevice.SBDA_DEVICE_BD_ADDRESS_NONE))
            return true;
        return false;
    }

    /**
     * changed is not copied, so shifting entries within a list does not move the flag.
     */
    public void copyWith(SenaUtilSPMDevice spmDevice) {
        setDeviceBDAddress(spmDevice.deviceBDAddress);
        this.productCode = spmDevice.productCode;
        this.productID = spmDevice.productID;
        this.productName = spmDevice.productName;
        this.deviceName = spmDevice.deviceName;
        this.ble = spmDevice.ble;
    }

    /**
     * Uppercasing gives one stored form for every address; null stays null.
     */
    public void setDeviceBDAddress(String deviceBDAddress) {
        if (deviceBDAddress == null)
            this.deviceBDAddress = null;
        else
            this.deviceBDAddress = deviceBDAddress.toUpperCase();
    }

    public boolean equalsWith(String deviceBDAddress) {
        if (!this.deviceBDAddress.equalsIgnoreCase(deviceBDAddress))
            return false;
        return true;
    }

    @Override
    public boolean equals(Object device) {
        // Two entries are equal when their addresses match ignoring case; no other field is
        // compared.
        return equalsWith(((SenaUtilSPMDevice)device).deviceBDAddress);
    }
}
