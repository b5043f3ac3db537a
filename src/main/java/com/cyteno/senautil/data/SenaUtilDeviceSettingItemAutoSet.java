/*
 * Parses a rule of the form indexDiff=value@condition into three integers; e.g. "-1=3@2" gives -1,
 * 3 and 2.
 */
package com.cyteno.senautil.data;

public class SenaUtilDeviceSettingItemAutoSet {

    int indexDiff;
    int condition;
    int value;

    public SenaUtilDeviceSettingItemAutoSet(String definition) {
        try {
            String[] conditionParts = definition.split("@");
            String assignment = conditionParts[0];
            // The condition is parsed first, so input without "@" fails here and leaves all three
            // fields at 0.
            condition = Integer.parseInt(conditionParts[1]);
            String[] assignmentParts = assignment.split("=");
            indexDiff = Integer.parseInt(assignmentParts[0]);
            value = Integer.parseInt(assignmentParts[1]);
        }
        catch (Exception e) {
        }
    }
}
