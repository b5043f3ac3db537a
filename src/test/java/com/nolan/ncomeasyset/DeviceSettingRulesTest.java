/*
 * Exercises the device-setting rules of the data package. Constraint conditions are evaluated
 * against items built by hand. Bit and word items are packed into the hex words of a
 * SenaUtilDeviceSettingValue and read back. Parent, child and auto-set cascades and FM radio
 * region limits are run on a category loaded from a connected headset through HeadsetTestSupport.
 * Hand-built categories depend on item order, because constraint references and auto-set targets
 * address items by their index in the category's list.
 */
package com.nolan.ncomeasyset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;
import com.cyteno.senautil.data.SenaUtilDeviceSettingConstraint;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItemAutoSet;
import com.cyteno.senautil.data.SenaUtilDeviceSettingValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the device settings rest on: constraints, bit fields, cascades, FM radio. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingRulesTest {

    /**
     * Links the item to its category in both directions and appends it, so the item's index equals
     * the number of items added before it.
     */
    static SenaUtilDeviceSettingItem item(SenaUtilDeviceSettingCategory category, int value) {
        SenaUtilDeviceSettingItem item = new SenaUtilDeviceSettingItem();
        item.category = category;
        item.intCurrentValue = value;
        category.items.add(item);
        return item;
    }

    /**
     * Builds a constraint attached to no item and evaluates it as if for the row at index.
     * Constraint 1 enables the row while the condition holds.
     */
    static boolean enabled(SenaUtilData data, int constraint, String condition, int index) {
        SenaUtilDeviceSettingConstraint rule = new SenaUtilDeviceSettingConstraint();
        rule.constraint = constraint;
        rule.condition = condition;
        return rule.checkEnabled(data, index);
    }

    @Test
    public void constraintsFollowPrecedenceParenthesesAndItemReferences() {
        SenaUtilData data = HeadsetTestSupport.start().data;
        SenaUtilDeviceSettingCategory category = new SenaUtilDeviceSettingCategory(data);
        item(category, 5);
        item(category, 7);
        item(category, 0);
        // Adding and selecting the category is what lets "@ n" reach its items. "@S n" reads the
        // status category instead, whose item 0 holds 1.
        data.deviceSettingCategories.add(category);
        data.deviceSettingCategoryIndexSelected = 0;
        item(data.deviceSettingCategoryStatus, 1);

        // Multiplication binds tighter than addition: 1 + 2 * 3 is 7, not 9, unless parentheses
        // force (1 + 2) * 3.
        assertTrue(enabled(data, 1, "1 + 2 * 3 == 7", 0));
        assertFalse(enabled(data, 1, "1 + 2 * 3 == 9", 0));
        assertTrue(enabled(data, 1, "( 1 + 2 ) * 3 == 9", 0));
        // Subtraction runs left to right: (8 - 4) - 2 is 2, whereas 8 - (4 - 2) would be 6.
        assertTrue(enabled(data, 1, "8 - 4 - 2 == 2", 0));
        assertTrue(enabled(data, 1, "@ 0 == 5 && @ 1 >= 7", 0));
        // Item 2 holds 0, so ! @ 2 is true and the || is true whatever its right side holds.
        assertTrue(enabled(data, 1, "! @ 2 || 0", 0));
        assertTrue(enabled(data, 1, "@S 0 == 1", 0));
        // @- and @+ count from the index passed in. From row 1, @- 1 is row 0 (value 5) and @+ 1
        // is row 2 (value 0).
        assertTrue(enabled(data, 1, "@- 1 == 5", 1));
        assertTrue(enabled(data, 1, "@+ 1 == 0", 1));
        // constraint 0 disables while the condition holds
        assertFalse(enabled(data, 0, "@ 0 == 5", 0));
        assertTrue(enabled(data, 0, "@ 0 == 4", 0));
        // a bad token or no condition leaves the item enabled
        assertTrue(enabled(data, 1, "@ 0 == five", 0));
        // Tokens are split on spaces, so @0 is not a reference; like "five" above, it leaves the
        // item enabled.
        assertTrue(enabled(data, 1, "@0 == 4", 0));
        assertTrue(enabled(data, -1, "@ 0 == 4", 0));
    }

    @Test
    public void bitFieldsAndWordsMapToTheHexTheHeadsetGets() {
        SenaUtilData data = HeadsetTestSupport.start().data;
        SenaUtilDeviceSettingCategory category = new SenaUtilDeviceSettingCategory(data);
        SenaUtilDeviceSettingValue value = new SenaUtilDeviceSettingValue();
        value.userPSKey = 10;
        value.valueType = SenaUtilDeviceSettingValue.VALUE_TYPE_INT;
        value.valueLength = 3;
        category.values.add(value);
        // Four hex digits make one word, read over valueLength 3 words: 000A, 00FF and 0000 give
        // 10, 255 and 0.
        value.setValue("000A00FF0000");
        assertArrayEquals(new int[] {10, 255, 0}, value.intValues);

        SenaUtilDeviceSettingItem bits = item(category, 5);
        bits.userPSKey = 10;
        bits.userPSKeyType = SenaUtilDeviceSettingItem.USER_PS_KEY_TYPE_BIT;
        // Bit 35 is bit 3 of word 2 (35 = 2 * 16 + 3). Three bits holding 5 turn that word into 5
        // << 3 = 0x28, as the command below expects.
        bits.valueStartIndex = 35;
        bits.valueSize = 3;
        bits.setIntValue(false);
        SenaUtilDeviceSettingItem word = item(category, 0x1234);
        word.userPSKey = 10;
        word.userPSKeyType = SenaUtilDeviceSettingItem.USER_PS_KEY_TYPE_SHORT;
        // A short item at word index 1 replaces the whole 00FF word with 1234.
        word.valueStartIndex = 1;
        word.setIntValue(false);

        // The set command lists the key, then every word in order: 000A, 1234, 0028.
        assertEquals("AT+SET,10,000A12340028", value.getSetATCommand());
        assertEquals(5, bits.getIntValue());
        // After rereading with word 2 at zero, the bit item reads 0. getIntValue follows the new
        // words rather than keeping 5.
        value.setValue("00FF00000000");
        assertEquals(0, bits.getIntValue());
        // shorter than one word leaves the values as they were
        value.setValue("12");
        assertArrayEquals(new int[] {255, 0, 0}, value.intValues);

        // in an FM radio category, an item whose key has no value is not written
        category.type = 1;
        // Key 99 has no value in the category, so setIntValue returns false and the words stay
        // {255, 0, 0}.
        SenaUtilDeviceSettingItem unknown = item(category, 1);
        unknown.userPSKey = 99;
        assertFalse(unknown.setIntValue(false));
        assertArrayEquals(new int[] {255, 0, 0}, value.intValues);
    }

    /**
     * Bonds a headset that answers the one key with the given hex and connects. It then opens the
     * category at that index and waits until the page's requests are served.
     */
    static SenaUtilData openX10Category(String key, String hex, int category) throws Exception {
        Map<String, String> values = new HashMap<>();
        values.put(key, hex);
        HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0", values,
                Collections.emptyList(), Collections.emptyList());
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        activity.moveToDeviceSettingItemsPage(category);
        HeadsetTestSupport.waitServed(activity);
        return activity.data;
    }

    /**
     * Selects the row first, then stores the value and writes it through setIntValue(true), the
     * path every cascade test below goes through.
     */
    static void set(SenaUtilData data, int index, int value) {
        data.deviceSettingItemIndexSelected = index;
        data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(index).intCurrentValue = value;
        data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(index).setIntValue(true);
    }

    @Test
    public void childrenParentAndAutoSetCascade() throws Exception {
        // audio: multitasking on, both overlays on, noise control on, smart volume 2
        SenaUtilData data = openX10Category("20", "002F0008", 1);
        List<SenaUtilDeviceSettingItem> items = data.deviceSettingCategories.get(1).items;

        set(data, 1, 0);
        // One child off leaves the parent on while the other child is still on.
        assertEquals(1, items.get(0).intCurrentValue);
        set(data, 2, 0);
        assertEquals("both children off turn the parent off", 0, items.get(0).intCurrentValue);

        set(data, 0, 1);
        assertEquals(1, items.get(1).intCurrentValue);
        assertEquals(1, items.get(2).intCurrentValue);

        set(data, 4, 0);
        // Besides turning row 5 off, the change drops the first word from 0x002F to 0x0007 (bits 3
        // and 5 cleared); the second word, 0008, stays.
        assertEquals("noise control off turns smart volume off", 0, items.get(5).intCurrentValue);
        assertEquals("AT+SET,20,00070008", data.deviceSettingCategories.get(1).values.get(0).getSetATCommand());
    }

    @Test
    public void anAutoSetTargetCascadesFromItsOwnRow() {
        SenaUtilData data = HeadsetTestSupport.start().data;
        SenaUtilDeviceSettingCategory category = new SenaUtilDeviceSettingCategory(data);
        data.deviceSettingCategories.add(category);
        data.deviceSettingCategoryIndexSelected = 0;
        List<SenaUtilDeviceSettingItem> items = category.items;
        for (int i = 0; i < 4; i++) {
            item(category, 0);
        }
        // row 0 on sets row 1 on; row 1 on sets the row two below it (3) on
        items.get(0).autoSets.add(new SenaUtilDeviceSettingItemAutoSet("1=1@1"));
        // The two auto-sets chain: setting row 0 fires row 1's own auto-set.
        items.get(1).autoSets.add(new SenaUtilDeviceSettingItemAutoSet("2=1@1"));

        set(data, 0, 1);
        assertEquals(1, items.get(1).intCurrentValue);
        // Row 2 staying 0 shows that the offset in 2=1@1 counts from row 1, the auto-set's own
        // row, and not from row 0 where the change began.
        assertEquals(0, items.get(2).intCurrentValue);
        assertEquals(1, items.get(3).intCurrentValue);
        // The cascade hands the selection back to the row that was set.
        assertEquals(0, data.deviceSettingItemIndexSelected);
    }

    @Test
    public void fmRegionReRangesThePresetsAndEmptyPresetsBorrowANeighbour() throws Exception {
        // region 0; presets: empty, 90.0, empty, empty, empty, 100.0
        SenaUtilData data = openX10Category("30", "66E90000000023280000000000002710", 2);
        // The words are 66E9, region 0000, then six presets: 0000, 2328 (9000), 0000, 0000, 0000,
        // 2710 (10000). Items 0 to 5 are the presets and item 6 is the region.
        List<SenaUtilDeviceSettingItem> items = data.deviceSettingCategories.get(2).items;

        // An empty preset borrows a filled one. Item 0 gets item 1's 9000, and item 4 also gets
        // 9000 from item 1, not 10000 from item 5 beside it.
        assertEquals(9000, items.get(0).getFMRadioPresetValueForEmpty(0));
        assertEquals(9000, items.get(4).getFMRadioPresetValueForEmpty(4));
        assertEquals(10000, items.get(5).intCurrentValue);

        // region 5 (76.0 to 95.0 MHz) resets the preset it no longer holds
        set(data, 6, 5);
        // applyFMRadioRegion is called after set, so the preset limits follow the new region.
        items.get(6).applyFMRadioRegion();
        assertEquals(9500, items.get(5).valueMax);
        // Item 5's 10000 is above the new 9500 maximum, so it falls back to its default. Item 1's
        // 9000 fits and stays.
        assertEquals(items.get(5).intDefaultValue, items.get(5).intCurrentValue);
        assertEquals(9000, items.get(1).intCurrentValue);
        int[] words = data.deviceSettingCategories.get(2).values.get(0).intValues;
        // The words follow: 0x66E9 is kept, word 1 now holds region 5, and word 7 holds the reset
        // preset.
        assertEquals(0x66E9, words[0]);
        assertEquals(5, words[1]);
        assertEquals(items.get(5).intDefaultValue, words[7]);

        data.deviceSettingItemIndexSelected = 1;
        // 98.75 is above the 95.0 maximum, so a non-null result comes back. A comma is accepted as
        // the decimal point, and 88.15 lands on the selected item as 8810.
        assertTrue(items.get(1).isValidFromStringDialog("98.75") != null);
        assertNull(items.get(1).isValidFromStringDialog("88,15"));
        assertEquals(8810, items.get(1).intCurrentValue);

        // an unknown region falls back to the default one
        items.get(6).intCurrentValue = 9;
        items.get(6).applyFMRadioRegion();
        assertEquals(items.get(6).intDefaultValue, items.get(6).intCurrentValue);
        // Back on the default region, the preset maximum is 10800 again.
        assertEquals(10800, items.get(5).valueMax);
    }
}
