/*
 * Holds one profile email with its caseSent flag and the devices recorded under it. addDevice goes
 * through existInDevices, so the same BD address is never added twice.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilProfileEmail {
    public static final String KEY_PROFILE_EMAIL_EMAIL = "KeyProfileEmailEmail";
    public static final String KEY_PROFILE_EMAIL_CASE_SENT = "KeyProfileEmailCaseSent";

    public String email;
    public boolean caseSent;
    public ArrayList<SenaUtilProfileDevice> devices;

    public SenaUtilProfileEmail() {
        email = null;
        caseSent = false;
        devices = new ArrayList<SenaUtilProfileDevice>();
    }
    /**
     * Exact, case-sensitive match on the address; -1 when absent.
     */
    public int existInDevices(String deviceBDAddress) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).deviceBDAddress.equals(deviceBDAddress)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Returns the device's position either way; an existing entry keeps its old name, so a second
     * call with a new name does not rename it.
     */
    public int addDevice(String deviceBDAddress, String deviceName) {
        int index = existInDevices(deviceBDAddress);
        if (index == -1) {
            SenaUtilProfileDevice deviceInfo = new SenaUtilProfileDevice(deviceBDAddress, deviceName);
            devices.add(deviceInfo);
            return devices.size() - 1;
        } else {
            return index;
        }
    }
}
