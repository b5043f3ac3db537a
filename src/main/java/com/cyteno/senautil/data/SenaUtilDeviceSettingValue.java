/*
 * Holds one device setting, addressed by a user PS key, and converts it to text AT commands and
 * back. A caller sets userPSKey and valueType, plus valueLength for integer values, before asking
 * for commands. getSetATCommand writes intValues as joined four-digit uppercase hex words, and
 * setValue reads a reply the same way, so for values from 0 to 0xFFFF one undoes the other.
 */
package com.cyteno.senautil.data;

public class SenaUtilDeviceSettingValue {
    public static final int USER_PS_KEY_MIN = 0;
    public static final int USER_PS_KEY_MAX = 199;
    /**
     * initialize leaves userPSKey at this value until a caller binds a real key.
     */
    public static final int USER_PS_KEY_INVALID = -1;

    public static final int VALUE_TYPE_INT = 1;
    public static final int VALUE_TYPE_STRING = 2;

    public int userPSKey;
    public int valueType;
    /**
     * Word count sent in AT+GET for integer values; setValue does not update it and takes the
     * count from the reply length instead.
     */
    public int valueLength;
    public int[] intValues;
    public String stringValue;

    public SenaUtilDeviceSettingValue() {
        initialize();
    }

    public void initialize() {
        userPSKey = USER_PS_KEY_INVALID;
        valueType = VALUE_TYPE_STRING;
        valueLength = 0;
        initializeValue();
    }

    public void initializeValue() {
        intValues = null;
        stringValue = null;
    }

    /**
     * String values have a per-key status command, while integer values share the keyless
     * AT+STATUS; e.g. a string value on key 12 gives AT+STATUSSTR,12.
     */
    public String getStatusCommand() {
        if (valueType == VALUE_TYPE_STRING)
            return String.format("AT+STATUSSTR,%d", userPSKey);
        else
            return "AT+STATUS";
    }

    public String getStoreATCommand() {
        return String.format("AT+STORE,%d", userPSKey);
    }

    public String getApplyATCommand() {
        return String.format("AT+APPLY,%d", userPSKey);
    }

    /**
     * Returns null when valueType is neither constant; an integer value on key 5 with valueLength
     * 2 gives AT+GET,5,2.
     */
    public String getGetATCommand() {
        String cmd = null;
        if (valueType == VALUE_TYPE_INT)
            cmd = String.format("AT+GET,%d,%d", userPSKey, valueLength);
        else if (valueType == VALUE_TYPE_STRING)
            cmd = String.format("AT+GETSTR,%d", userPSKey);
        return cmd;
    }

    public String getSetATCommand() {
        String cmd = null;
        // Each int becomes four uppercase hex digits with no separator, so {1, 0xABCD} on key 7
        // gives AT+SET,7,0001ABCD; intValues must be non-null here.
        if (valueType == VALUE_TYPE_INT) {
            String valueStr = "";
            for (int i = 0; i < intValues.length; i++) {
                String value = String.format("%04X", intValues[i]);
                valueStr += value;
            }
            cmd = String.format("AT+SET,%d,%s", userPSKey, valueStr);
        } else if (valueType == VALUE_TYPE_STRING) {
            String valueStr = "";
            // A null or empty string still produces the command, with nothing after the last
            // comma.
            if (stringValue != null && stringValue.length() > 0)
                valueStr = stringValue;
            cmd = String.format("AT+SETSTR,%d,%s", userPSKey, valueStr);
        }
        return cmd;
    }

    public void setValue(String data) {
        if (valueType == VALUE_TYPE_INT) {
            // The reply is read as four-character hex words, and characters past the last full
            // word are ignored; e.g. "0001ABCD" gives {1, 0xABCD}. With fewer than four
            // characters, intValues keeps its previous contents.
            int valueCount = data.length() / 4;
            if (valueCount > 0) {
                intValues = new int[valueCount];
                for (int i = 0; i < intValues.length; i++) {
                    String valueStr = data.substring(i * 4, i * 4 + 4);
                    try {
                        intValues[i] = Integer.parseInt(valueStr, 16);
                    } catch (Exception e) {
                        intValues[i] = 0;
                    }
                }
            }
        } else if (valueType == VALUE_TYPE_STRING) {
            stringValue = data;
        }
    }
}
