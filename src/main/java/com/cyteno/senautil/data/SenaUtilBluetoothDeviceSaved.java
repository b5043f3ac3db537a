/*
 * Extends the base device record with savedDate, an integer packed as year*10000 + month*100 +
 * day, stamped from the current calendar and rendered in one of three orders. The setData methods
 * copy address, name and group bits without touching savedDate, while copyWithSavedDevice also
 * copies the date.
 */
package com.cyteno.senautil.data;

import java.util.Calendar;

public class SenaUtilBluetoothDeviceSaved extends SenaUtilBluetoothDevice {

    public static final String KEY_BLUETOOTH_DEVICE_SAVED_NAME = "KeyBluetoothDeviceSavedName";
    public static final String KEY_BLUETOOTH_DEVICE_SAVED_BDADDRESS = "KeyBluetoothDeviceSavedDeviceBDAddress";
    public static final String KEY_BLUETOOTH_DEVICE_SAVED_GROUP_INFORMATION = "KeyBluetoothDeviceSavedGroupInformation";
    public static final String KEY_BLUETOOTH_DEVICE_SAVED_DATE = "KeyBluetoothDeviceSavedDate";


    public int savedDate;

    public SenaUtilBluetoothDeviceSaved() {
        initialize();
    }

    @Override
    public void initialize() {
        super.initialize();
        this.savedDate = 0;
    }

    public void setDataWithSPMDevice(SenaUtilSPMDevice spmDevice) {
        // An SPM device enters through a temporary base device whose groupInformation is 0.
        setDataWithBluetoothDevice(new SenaUtilBluetoothDevice(spmDevice.deviceBDAddress, spmDevice.deviceName));
    }

    public void setDataWithBluetoothDevice(SenaUtilBluetoothDevice bluetoothDevice) {
        setDeviceBDAddress(bluetoothDevice.deviceBDAddress);
        deviceName = bluetoothDevice.deviceName;
        groupInformation = bluetoothDevice.groupInformation;
    }

    public void setSavedDate() {
        Calendar now = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the +1; month 3, day 7 contributes 307 to the packed
        // value.
        savedDate = (now.get(Calendar.YEAR)) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + (now.get(Calendar.DAY_OF_MONTH));
    }

    public void copyWithSavedDevice(SenaUtilBluetoothDeviceSaved savedBluetoothDevice) {
        copyWith(savedBluetoothDevice);
        savedDate =  savedBluetoothDevice.savedDate;
    }

    public String getSavedDateString(int dateFormat) {
        /* DateFormat 0 : yyyy/MM/dd
         * DateFormat 1 : MM/dd/yyyy
         * DateFormat 2 : dd/MM/yyyy
         */
        String savedDateString;
        int year;
        int month;
        int day;

        // Values under eight digits are read as a seven-digit form with a one-digit month and
        // widened by inserting a zero, e.g. trailing digits 307 become 0307; the widened value is
        // written back to savedDate. A savedDate of 0 formats as zeros.
        if (savedDate < 10000000) {
           savedDate = (savedDate / 1000) * 10000 + (savedDate % 1000);
        }

        year = savedDate / 10000;
        month = (savedDate % 10000) / 100;
        day = (savedDate % 10000) % 100;

        switch (dateFormat) {
            case 1:
                savedDateString = String.format("%02d/%02d/%04d", month, day, year);
                break;
            case 2:
                savedDateString = String.format("%02d/%02d/%04d", day, month, year);
                break;
            // Any dateFormat other than 1 or 2, including 0, uses year-first order.
            default:
                savedDateString = String.format("%04d/%02d/%02d", year, month, day);
                break;
        }

        return savedDateString;
    }
}
