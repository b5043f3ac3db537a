/*
 * Pairs the user's own SPM device with a fixed-length pairing list ordered most recent first.
 * addPairingList needs spmDevice to be set and the list to hold at least one slot.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilSPMRecord {
    public static final String PREFERENCES_NAME_SPM = "PreferencesNameSPM";
    public static final String KEY_MY_DEVICE = "MyDevice";

    public SenaUtilSPMDevice spmDevice;
    public ArrayList<SenaUtilSPMDevice> pairingList;

    public SenaUtilSPMRecord() {
        initialize();
    }

    /**
     * The existing list object is kept and only emptied.
     */
    public void initialize() {
        spmDevice = null;
        if (pairingList == null)
            pairingList = new ArrayList<SenaUtilSPMDevice>();
        pairingList.clear();
    }

    /**
     * Moves the device to the front: a matching entry is cleared, entries before the first empty
     * slot shift down one, and the new device goes in slot 0. E.g. [A, B, C, empty] plus B gives
     * [B, A, C, empty]; with no empty slot the last entry is overwritten. spmDevice is then marked
     * changed.
     */
    public void addPairingList(SenaUtilSPMDevice tempSPMDevice) {
        for (int i = 0; i < pairingList.size(); i++) {
            if (pairingList.get(i).equals(tempSPMDevice)) {
                pairingList.get(i).initialize();
                break;
            }
        }
        int index = pairingList.size() - 1;
        for (int i = 0; i < pairingList.size(); i++) {
            if (pairingList.get(i).isEmpty()) {
                index = i;
                break;
            }
        }
        for (int i = index - 1; i > -1; i--) {
            pairingList.get(i + 1).copyWith(pairingList.get(i));
        }
        pairingList.get(0).copyWith(tempSPMDevice);
        spmDevice.changed = true;
    }

    public boolean isEmpty() {
        if (spmDevice == null)
            return true;
        return false;
    }

    /**
     * Records are equal when their own devices share a BD address; pairing lists are not compared.
     */
    public boolean equals(Object record) {
        SenaUtilSPMRecord spmRecord = (SenaUtilSPMRecord)record;
        return this.spmDevice.equals(spmRecord.spmDevice);
    }
}
