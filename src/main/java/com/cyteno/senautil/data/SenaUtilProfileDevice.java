/*
 * Records one device known to a profile email by BD address and name, with a caseSent flag. The
 * no-argument constructor clears all three fields, and the others set address and name with
 * caseSent false unless it is passed in.
 */
package com.cyteno.senautil.data;

public class SenaUtilProfileDevice {
    public static final String KEY_PROFILE_DEVICE_BD_ADDRESS = "KeyProfileDeviceBDAddress";
    public static final String KEY_PROFILE_DEVICE_NAME = "KeyProfileDeviceName";
    public static final String KEY_PROFILE_DEVICE_CASE_SENT = "KeyProfileDeviceCaseSent";

    public String deviceBDAddress;
    public String deviceName;
    /**
     * Devices copied by SenaUtilProfile.mergeDevicesFrom or added by
     * SenaUtilProfileEmail.addDevice start with this false.
     */
    public boolean caseSent;

    public SenaUtilProfileDevice() {
        initialize();
    }
    public SenaUtilProfileDevice(String deviceBDAddress, String deviceName) {
        this.deviceBDAddress = deviceBDAddress;
        this.deviceName = deviceName;
        this.caseSent = false;
    }
    public SenaUtilProfileDevice(String deviceBDAddress, String deviceName, boolean isCaseSent) {
        this.deviceBDAddress = deviceBDAddress;
        this.deviceName = deviceName;
        this.caseSent = isCaseSent;
    }

    public void initialize() {
        deviceBDAddress = null;
        deviceName = null;
        caseSent = false;
    }
}
