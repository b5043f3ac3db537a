/*
 * Holds one settings category: its name, icon index, a list of values, a list of items and a
 * constraint, plus the data object passed at construction. initialize resets all of these. The
 * bulk helpers forward initializeValue or setValueFromValues to every value or item in list order.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilDeviceSettingCategory {

    static final int CATEGORY_TYPE_GENERAL = 0;
    static final int CATEGORY_TYPE_FMRADIO = 1;

    public static final int CATEGORY_CONSTRAINT_TYPE_ACTION_ENABLED = 1;
    public static final int CATEGORY_CONSTRAINT_TYPE_ACTION_DISABLED = 2;
    public static final int CATEGORY_CONSTRAINT_TYPE_RESET_DISABLED = 3;
    public static final int CATEGORY_CONSTRAINT_TYPE_ACTION_ENABLED_RESET_DISABLED = 4;

    public int type;
    public String name;
    public int indexIconURL;
    public ArrayList<SenaUtilDeviceSettingValue> values;
    public ArrayList<SenaUtilDeviceSettingItem> items;
    public SenaUtilDeviceSettingConstraint constraint;
    public int constraintType;

    SenaUtilData data;

    public SenaUtilDeviceSettingCategory(SenaUtilData data) {
        initialize(data);
    }

    /**
     * Existing lists and the constraint are cleared in place rather than replaced, so the same
     * objects stay shared with any holder; constraintType defaults to reset-disabled.
     */
    public void initialize(SenaUtilData data) {
        type = CATEGORY_TYPE_GENERAL;

        this.data = data;

        this.name = null;

        if (this.values == null) {
            this.values = new ArrayList<SenaUtilDeviceSettingValue>();
        }
        else {
            this.values.clear();
        }

        if (this.items == null) {
            this.items = new ArrayList<SenaUtilDeviceSettingItem>();
        }
        else {
            this.items.clear();
        }

        if (this.constraint == null) {
            this.constraint = new SenaUtilDeviceSettingConstraint();
        }
        else {
            this.constraint.initialize();
        }

        this.constraintType = CATEGORY_CONSTRAINT_TYPE_RESET_DISABLED;
    }

    /**
     * Linear scan returning the position of the first value with the given key, or -1 when none
     * matches or the list is empty.
     */
    public int getValueIndexWithUserPSKey(int userPSKey) {
        int index;

        for (index = 0; index < values.size(); index++) {
            if (values.get(index).userPSKey == userPSKey) {
                break;
            }
        }

        if (index >= values.size()) {
            index = -1;
        }

        return index;
    }

    public void initializeValues() {
        for (int counter = 0; counter < values.size(); counter++) {
            values.get(counter).initializeValue();
        }
    }

    public void setItemsFromValues() {
        for (int counter = 0; counter < items.size(); counter++) {
            items.get(counter).setValueFromValues();
        }
    }
}
