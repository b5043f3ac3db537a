/*
 * Checks how SenaUtilData parses firmware versions and how SenaUtilSenaDeviceVersion orders them.
 * Three text forms, an eight-digit hex form and a five-field info form are each read into one
 * version object, printed back with getVersionStringFrom, and ranked with compare. A failed parse
 * returns false and leaves the object holding its earlier value; the tests print the version after
 * each rejection to show this.
 */
package com.cyteno.senautil.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The firmware version rules the headset link rests on. */
public class VersionRulesTest {

    /**
     * Parses into a fresh version and fails the test if the parser returns false, with the input
     * text as the failure message.
     */
    static SenaUtilSenaDeviceVersion parsed(String text) {
        SenaUtilSenaDeviceVersion version = new SenaUtilSenaDeviceVersion();
        assertTrue(text, SenaUtilData.getVersionFromString(version, text));
        return version;
    }

    @Test
    public void versionStringsParsePlainRcAndPatchForms() {
        assertEquals("1.5", SenaUtilData.getVersionStringFrom(parsed("v1.5")));
        assertEquals("1.5rc2", SenaUtilData.getVersionStringFrom(parsed("1.5rc2")));
        assertEquals("1.5.3", SenaUtilData.getVersionStringFrom(parsed("V1.5.3")));
        SenaUtilSenaDeviceVersion version = parsed("2.1");
        // Every bad input is rejected, null and empty included: a lone number, a missing dot, or a
        // letter in either part. The 2.1 already held is left untouched.
        for (String bad : new String[] {null, "", "v1", "15", "1.x", "a.5"}) {
            assertFalse(bad, SenaUtilData.getVersionFromString(version, bad));
        }
        assertEquals("2.1", SenaUtilData.getVersionStringFrom(version));
    }

    @Test
    public void hexAndInfoVersionsTakeOnlyTheirExactShapes() {
        SenaUtilSenaDeviceVersion version = new SenaUtilSenaDeviceVersion();
        // The hex form needs exactly eight hex digits. Seven digits, or a non-hex G, is refused
        // and the earlier 1.5rc2 stays.
        assertTrue(SenaUtilData.getVersionFromHexString(version, "000F0102"));
        assertEquals("1.5rc2", SenaUtilData.getVersionStringFrom(version));
        assertFalse(SenaUtilData.getVersionFromHexString(version, "000F010"));
        assertFalse(SenaUtilData.getVersionFromHexString(version, "000G0102"));
        assertEquals("1.5rc2", SenaUtilData.getVersionStringFrom(version));

        // The info form needs five dot-separated numbers. Four fields, or a letter among them, is
        // refused, and 2.0.1 is kept.
        assertTrue(SenaUtilData.getVersionFromInfoVersionString(version, "2.0.2.1.0"));
        assertEquals("2.0.1", SenaUtilData.getVersionStringFrom(version));
        assertFalse(SenaUtilData.getVersionFromInfoVersionString(version, "2.0.2.1"));
        assertFalse(SenaUtilData.getVersionFromInfoVersionString(version, "2.0.x.1.0"));
        assertEquals("2.0.1", SenaUtilData.getVersionStringFrom(version));
    }

    @Test
    public void compareRanksRcBeforeReleaseBeforePatch() {
        // With true, the rc and patch parts count. An rc sorts below its release and the release
        // sorts below any patch of it, so even rc9 is below .1.
        assertTrue(parsed("1.0rc2").compare(parsed("1.0"), true) < 0);
        assertTrue(parsed("1.0").compare(parsed("1.0.1"), true) < 0);
        assertTrue(parsed("1.0rc9").compare(parsed("1.0.1"), true) < 0);
        assertTrue(parsed("1.0.2").compare(parsed("1.0.1"), true) > 0);
        // With false, the rc and patch parts are ignored, so 1.0rc1 equals 1.0.3.
        assertEquals(0, parsed("1.0rc1").compare(parsed("1.0.3"), false));
        assertTrue(parsed("2.1").compare(parsed("1.9"), true) > 0);
        // Minor parts compare as numbers, so 2 is below 10, even though "1.10" would sort first as
        // text.
        assertTrue(parsed("1.2").compare(parsed("1.10"), true) < 0);
    }
}
