/*
 * Extends the base device record with a package-private testStatus holding one of the TEST_STATUS
 * constants. initialize resets it to not tested, and copyWithTestedDevice copies it with the base
 * fields.
 */
package com.cyteno.senautil.data;

public class SenaUtilBluetoothDeviceTested extends SenaUtilBluetoothDevice {

    public static final int TEST_STATUS_INVALID = -1;
    public static final int TEST_STATUS_NOT_TESTED = 0;
    public static final int TEST_STATUS_TESTING = 1;
    public static final int TEST_STATUS_TESTED = 2;

    int testStatus;

    public SenaUtilBluetoothDeviceTested() {
        initialize();
    }

    @Override
    public void initialize() {
        super.initialize();
        testStatus = TEST_STATUS_NOT_TESTED;
    }

    public void copyWithTestedDevice(SenaUtilBluetoothDeviceTested testedBluetoothDevice) {
        copyWith(testedBluetoothDevice);
        testStatus = testedBluetoothDevice.testStatus;
    }
}
