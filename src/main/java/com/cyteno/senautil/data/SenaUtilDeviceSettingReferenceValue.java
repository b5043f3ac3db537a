/*
 * Pairs an integer and a string value with a name; initialize resets them to 0, null and null.
 */
package com.cyteno.senautil.data;

public class SenaUtilDeviceSettingReferenceValue {

    public int intValue;
    public String stringValue;
    public String name;

    public SenaUtilDeviceSettingReferenceValue() {
        initialize();
    }

    public void initialize() {
        this.intValue = 0;
        this.stringValue = null;
        this.name = null;
    }
}
