/*
 * Keeps a user profile: a nickname, a list of emails that each hold their own device list, and
 * emailIndex, the position of the current email. addEmail switches the current email, then
 * mergeDevicesFrom copies in any device the previous email had but the new one lacks, so devices
 * carry over when the email changes. Devices are matched by exact BD address string.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilProfile {
    public static final String KEY_PROFILE_NICKNAME = "KeyProfileNickname";
    public static final String KEY_PROFILE_EMAIL_INDEX = "KeyProfileEmailIndex";

    public int emailIndex;
    public String nickname;
    public ArrayList<SenaUtilProfileEmail> emails;

    /**
     * Linear, case-sensitive search by address; returns the first match's position or -1.
     */
    public static int existInDevices(ArrayList<SenaUtilProfileDevice> devices, String deviceBDAddress) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).deviceBDAddress.equals(deviceBDAddress)) {
                return i;
            }
        }
        return -1;
    }

    public SenaUtilProfile() {
        // -1 means no email is current yet.
        emailIndex = -1;
        nickname = null;
        emails = new ArrayList<SenaUtilProfileEmail>();
    }

    public int existInEmails(String email) {
        for (int i = 0; i < emails.size(); i++) {
            if (emails.get(i).email.equals(email)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the previous index, not the new one. E.g. with emails [a, b] and 0 current,
     * addEmail(b) makes 1 current, copies a's missing devices into b and returns 0; adding a new c
     * appends it and makes 2 current.
     */
    public int addEmail(String email) {
        int oldEmailIndex = emailIndex;
        int index = existInEmails(email);
        if (index == -1) {
            SenaUtilProfileEmail emailInfo = new SenaUtilProfileEmail();
            emailInfo.email = email;
            emails.add(emailInfo);
            emailIndex = emails.size() - 1;
        } else {
            emailIndex = index;
        }
        if (oldEmailIndex != emailIndex)
            mergeDevicesFrom(oldEmailIndex);
        return oldEmailIndex;
    }

    /**
     * The parameter shadows the field: emailIndex is the source email and this.emailIndex the
     * target, which must already be set. Only address and name are copied, so caseSent starts
     * false on copied devices.
     */
    public void mergeDevicesFrom(int emailIndex) {
        if (emailIndex == -1)
            return;
        for (int i = 0; i < emails.get(emailIndex).devices.size(); i++) {
            int j = existInDevices(emails.get(this.emailIndex).devices, emails.get(emailIndex).devices.get(i).deviceBDAddress);
            if (j == -1) {
                SenaUtilProfileDevice deviceInfo = new SenaUtilProfileDevice();
                deviceInfo.deviceBDAddress = emails.get(emailIndex).devices.get(i).deviceBDAddress;
                deviceInfo.deviceName = emails.get(emailIndex).devices.get(i).deviceName;
                emails.get(this.emailIndex).devices.add(deviceInfo);
            }
        }
    }
}
