/*
 * Describes one product-key value read from a device: an id, the user PS key holding it and its
 * length in words. getProductKeyCommand turns the key and length into an AT+GET request.
 */
package com.cyteno.senautil.data;

public class SenaUtilProductKey {
    public static final String KEY_PRODUCT_KEY_ID = "KeyProductKeyID";
    public static final String KEY_PRODUCT_KEY_USER_PS_KEY = "KeyProductKeyUserPSKey";
    public static final String KEY_PRODUCT_KEY_VALUE_LENGTH = "KeyProductKeyValueLength";

    public String id;
    public int userPSKey;
    public int valueLength;

    public SenaUtilProductKey() {
        initialize();
    }

    public void initialize() {
        id = null;
        userPSKey = -1;
        valueLength = 0;
    }

    /**
     * Key 10 with length 4 gives AT+GET,10,4; a fresh object gives AT+GET,-1,0.
     */
    public String getProductKeyCommand() {
        return String.format("AT+GET,%d,%d", userPSKey, valueLength);
    }
}
