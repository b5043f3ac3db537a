/*
 * Groups a repeat count, a user PS key and a called flag, reset by initialize to 0, the
 * invalid-key constant and false.
 */
package com.cyteno.senautil.data;

public class SenaUtilDeviceSettingAction {

    public int repeat;
    public int userPSKey;
    public boolean called;

    public SenaUtilDeviceSettingAction() {
        initialize();
    }

    public void initialize() {
        repeat = 0;
        userPSKey = SenaUtilDeviceSettingValue.USER_PS_KEY_INVALID;
        called = false;
    }
}
