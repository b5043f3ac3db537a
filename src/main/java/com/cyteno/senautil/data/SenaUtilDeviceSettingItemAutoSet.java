package com.cyteno.senautil.data;

/**
 * Parses a definition of the form "indexDiff=value@condition", e.g. "-1=3@2" gives -1, 3 and 2.
 */
public class SenaUtilDeviceSettingItemAutoSet {

    int indexDiff;
    int condition;
    int value;

    public SenaUtilDeviceSettingItemAutoSet(String definition) {
        // A malformed definition is ignored, leaving any fields not yet parsed at 0.
        try {
            String[] pair2 = definition.split("@");
            String pair1 = pair2[0];
            condition = Integer.parseInt(pair2[1]);
            String[] pair3 = pair1.split("=");
            indexDiff = Integer.parseInt(pair3[0]);
            value = Integer.parseInt(pair3[1]);
        }
        catch (Exception e) {
        }
    }
}
