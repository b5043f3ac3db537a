/*
 * Models one row of a device-settings screen: its display metadata, its current and default value,
 * its validation limits, and where that value lives in its category's shared value list. Each item
 * finds its backing value by matching userPSKey in category.values. It then reads or writes a
 * whole int slot, a bit field inside a 16-bit slot, or a string. Writes made through
 * setIntValue(true) can cascade to a parent item, to child items reset to their defaults, and to
 * auto-set targets. All of these are located relative to data.deviceSettingItemIndexSelected,
 * which must hold this item's row index before the call. FM radio items also push region limits
 * onto preset items, and validators return a localized error text or null.
 */
package com.cyteno.senautil.data;

import android.text.InputType;

import com.nolan.ncomeasyset.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SenaUtilDeviceSettingItem {
	
	public static final int ITEM_TYPE_NORMAL = 0;
	public static final int ITEM_TYPE_STATE = 1;
	public static final int ITEM_TYPE_OPERATION = 2;
	
	public static final int VIEW_TYPE_TEXT_VIEW = 0;
	public static final int VIEW_TYPE_ON_OFF_SWITCH = 1;
	public static final int VIEW_TYPE_CHECK_BOX = 2;
	public static final int VIEW_TYPE_RADIO_BUTTON = 3;
	public static final int VIEW_TYPE_LIST_VIEW = 4;
	public static final int VIEW_TYPE_LIST_VIEW_MULTI = 5;
	public static final int VIEW_TYPE_EDIT_TEXT = 6;
	public static final int VIEW_TYPE_EDIT_TEXT_WITH_UNIT = 7;
	public static final int VIEW_TYPE_FMRADIO_REGION = 8;
	public static final int VIEW_TYPE_FMRADIO_PRESET = 9;
	public static final int VIEW_TYPE_WHEEL_PICKER = 10;
	public static final int VIEW_TYPE_STATE_GENERAL = 100;
	public static final int VIEW_TYPE_OPERATION_TEXT_VIEW = 150;
	public static final int VIEW_TYPE_OPERATION_GENERAL = 151;

	public static final int VIEW_ALIGNMENT_RIGHT = 0;
	public static final int VIEW_ALIGNMENT_CENTER = 1;
	public static final int VIEW_ALIGNMENT_LEFT = 2;

	/**
	 * Keyboard codes read by getInputType; any code outside this set falls back to plain text.
	 */
	static final int KEYBOARD_TYPE_TEXT = 0;
	static final int KEYBOARD_TYPE_NUMBER = 1;
	static final int KEYBOARD_TYPE_PHONE = 2;
	static final int KEYBOARD_TYPE_TEXT_EMAIL = 3;
	static final int KEYBOARD_TYPE_TEXT_WEB = 4;
	static final int KEYBOARD_TYPE_TEXT_URI = 5;
	
	/**
	 * Parallel per-region tables indexed by a region value from 0 to 5. Preset values are integer
	 * hundredths shown with "%4.1f", so 8750 displays as 87.5.
	 */
	static final int FMRADIO_REGION_COUNT = 6;
	static final int[] FMRADIO_REGION_MIN = {7600,8750,8750,8750,8750,7600};
	static final int[] FMRADIO_REGION_MAX = {10800,10790,10800,10790,10800,9500};
	static final int[] FMRADIO_REGION_STEP = {10,20,10,20,10,10};
	static final int FMRADIO_SETTING_MAGIC_CODE = 0x66E9;

	/**
	 * Chooses how intValues is addressed. NONE uses slot 0, BIT uses a bit field located by
	 * valueStartIndex and valueSize, and SHORT and INT use the slot at valueStartIndex.
	 */
	public static final int USER_PS_KEY_TYPE_NONE = 0;
	public static final int USER_PS_KEY_TYPE_BIT = 1;
	public static final int USER_PS_KEY_TYPE_SHORT = 2;
	public static final int USER_PS_KEY_TYPE_INT = 3;

	/**
	 * Only AFTER_CHANGE is acted on here, by isValidFromStringDialog.
	 */
	public static final int REGULAR_EXPRESSION_TYPE_ON_CHANGE = 0;
	public static final int REGULAR_EXPRESSION_TYPE_AFTER_CHANGE = 1;

	public static final float VIEW_WIDTH_INFO = 7.0f;
	public static final float VIEW_WIDTH_INFO_MARGIN = 1.0f;
	public static final float VIEW_WIDTH_TOTAL_GENERAL = 90.0f;
	public static final float VIEW_WIDTH_TOTAL_GENERAL_WITH_UNIT = 90.0f;
	public static final float VIEW_WIDTH_TOTAL_ITERATION_WITH_UNIT = 76.0f;

	public SenaUtilDeviceSettingCategory category;

	public int type;
	public String name;
	public String description;
	public String changeMessage;
	public String changeMessageOn;
	public String changeMessage2;
	public String changeMessageOn2;
	public int iteration;
	public String unit;

	public int viewType;
	public int viewAlignment;
	public int viewWidthMain;
	public int viewWidthUnit;
	public String viewBackground;
	public int keyboardType;

	public int intDefaultValue;
	public String stringDefaultValue;
	public int intCurrentValue;
	public String stringCurrentValue;

	/**
	 * For normal items this key is matched against category.values; for state and operation items
	 * checkEnabled and getViewAlignment use it as a list index instead.
	 */
	public int userPSKey;
	public int userPSKeyType;
	/**
	 * For BIT keys this is a bit position across 16-bit words, so 18 means word 1, bit 2; for
	 * SHORT and INT keys it is a slot index, and -1 means none.
	 */
	public int valueStartIndex;
	public int valueSize;

	/**
	 * Inclusive int range, or the string length range for string values. The Integer.MIN_VALUE and
	 * MAX_VALUE sentinels mean unbounded and are left out of error texts.
	 */
	public int valueMin;
	public int valueMax;
	public int valueStep;

	public String regularExpression;
	public int regularExpressionType;
	public String regularExpressionMessage;

	public SenaUtilDeviceSettingConstraint constraint;

	public ArrayList<SenaUtilDeviceSettingReferenceValue> referenceValues;

	/**
	 * Expected current values of the rows directly below this one, compared in order;
	 * valueByChildren is the value of this item that matches that set of child values.
	 */
	public ArrayList<Integer> children;
	public int valueByChildren;
	public int setValueChildren;

	/**
	 * Number of rows above this item at which its parent sits; -1 means no parent.
	 */
	public int parentIndex;

	public ArrayList<SenaUtilDeviceSettingItemAutoSet> autoSets;

	public int basisUnmatched;

	public SenaUtilDeviceSettingItem() {
		this.initialize();
	}
	
	/**
	 * Restores every field to its unconfigured state so an instance can be reused. Unset ranges
	 * become unbounded, and no value slot or key is selected.
	 */
	public void initialize() {
		this.category = null;

		this.type = ITEM_TYPE_NORMAL;
		this.name = null;
		this.description = null;
		this.changeMessage = null;
		this.changeMessageOn = null;
		this.changeMessage2 = null;
		this.changeMessageOn2 = null;
		this.iteration = -1;
		this.unit = null;

		this.viewType = VIEW_TYPE_ON_OFF_SWITCH;
		this.viewAlignment = VIEW_ALIGNMENT_RIGHT;
		this.viewWidthMain = 0;
		this.viewWidthUnit = 0;
		this.viewBackground = "#00000000";
		this.keyboardType = KEYBOARD_TYPE_TEXT;

		this.intDefaultValue = 0;
		this.stringDefaultValue = null;
		this.intCurrentValue = 0;
		this.stringCurrentValue = null;

		this.userPSKey = SenaUtilDeviceSettingValue.USER_PS_KEY_INVALID;
		this.userPSKeyType = USER_PS_KEY_TYPE_NONE;
		this.valueStartIndex = -1;
		this.valueSize = 0;

		this.valueMin = Integer.MIN_VALUE;
		this.valueMax = Integer.MAX_VALUE;
		this.valueStep = 1;

		this.regularExpression = null;
		this.regularExpressionType = REGULAR_EXPRESSION_TYPE_AFTER_CHANGE;
		this.regularExpressionMessage = null;

		// The constraint, children and autoSets objects are kept and cleared on reuse, but
		// referenceValues always gets a fresh list, so holders of the old list keep its contents.
		if (this.constraint == null) {
			this.constraint = new SenaUtilDeviceSettingConstraint();
		} else {
			this.constraint.initialize();
		}

		this.referenceValues = new ArrayList<>();

		if (this.children == null) {
			this.children = new ArrayList<>();
		} else {
			this.children.clear();
		}
		this.valueByChildren = 0;
		this.setValueChildren = 0;

		this.parentIndex = -1;

		if (this.autoSets == null) {
			this.autoSets = new ArrayList<>();
		} else {
			this.autoSets.clear();
		}

		this.basisUnmatched = 0;
	}

	/**
	 * Linear search of category.values for the first entry with the same userPSKey; returns -1
	 * when none matches. Requires category to be set.
	 */
	public int getValueIndex() {
		for (int i = 0; i < this.category.values.size(); i++) {
			if (this.userPSKey == this.category.values.get(i).userPSKey) {
				return i;
			}
		}
		return -1;
	}

	// value types: 1 = int, 2 = string
	public int getValueType() {
		// An item with no backing value reports the string type, which makes the int read and
		// write paths skip it.
		int valueIndex = this.getValueIndex();
		return (valueIndex > -1 && valueIndex < this.category.values.size())? this.category.values.get(valueIndex).valueType : SenaUtilDeviceSettingValue.VALUE_TYPE_STRING;
	}

	/**
	 * For check boxes and multi-select lists the current value is a bit set. Each reference value
	 * whose bits overlap it is joined with " | ", so current 5 with references A=1, B=2, C=4 gives
	 * "A | C". Other views need an exact match, and an empty string means no match or a non-int
	 * value.
	 */
	public String getReferenceValueStringWithIntValue() {
		String result = "";
		if (this.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
			if (this.viewType == VIEW_TYPE_CHECK_BOX || this.viewType == VIEW_TYPE_LIST_VIEW_MULTI) {
				for (int i = 0; i < this.referenceValues.size(); i++) {
					if ((this.intCurrentValue & this.referenceValues.get(i).intValue) > 0) {
						if (result.length() > 0) {
							result +=  " | ";
						}
						result += this.referenceValues.get(i).name;
					}
				}
			} else {
				int index = this.getReferenceValueIndexWithIntValue(false);
				if (index > -1 && index < this.referenceValues.size()) {
					result = this.referenceValues.get(index).name;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the index of the reference value equal to intCurrentValue. When isDefault is true
	 * and nothing matches, it looks for intDefaultValue instead, and it returns -1 if that fails
	 * too.
	 */
	public int getReferenceValueIndexWithIntValue(boolean isDefault) {
		// enabled or default.
		int result = -1;
		if (this.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
			for (int i = 0; i < this.referenceValues.size(); i++) {
				if (this.intCurrentValue == this.referenceValues.get(i).intValue) {
					// success
					result = i;
					break;
				}
			}
		}

		// if fail
		if (result == -1 && isDefault
				&& this.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
			for (int i = 0; i < this.referenceValues.size(); i++) {
				if (this.intDefaultValue == this.referenceValues.get(i).intValue) {
					// regard as success
					result = i;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Maps the current value to its wheel position. With min 8750 and step 20, the value 8810
	 * gives (8810-8750)/20 = 3. Off-step values and values outside min..max give -1, including
	 * ones below min, whose quotient is negative.
	 */
	public int getNumericWheelAdapterIndexWithIntValue() {
		int index = -1;
		int tempValue = this.intCurrentValue;
		if ((tempValue - this.valueMin) % this.valueStep == 0) {
			// valid value
			index = (tempValue - this.valueMin) / this.valueStep;
			if (!(index > -1 && index <= (this.valueMax - this.valueMin) / this.valueStep)) {
				index = -1;
			}
		}
		return index;
	}

	/**
	 * Inverse of getNumericWheelAdapterIndexWithIntValue: min 8750, step 20 and index 3 give 8810.
	 */
	public int getIntValueFromNumericWheelAdapterIndex(int adapterIndex) {
		return (this.valueMin + this.valueStep*adapterIndex);
	}

	/**
	 * parentIndex is this item's own row in the selected category. Any row below that differs from
	 * its children entry ends the call with false, and so does a current value already equal to
	 * valueByChildren. Otherwise the value is switched and written without cascading. The Integer
	 * entries are unboxed for the comparisons.
	 */
	public boolean setValueByChildren(int parentIndex) {
		SenaUtilData data = this.category.data;

		// check whether changes exist
		SenaUtilDeviceSettingCategory category = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);
		for (int i = 0; i < this.children.size(); i++) {
			if (this.children.get(i) != category.items.get(parentIndex + i + 1).intCurrentValue) {
				// no change
				return false;
			}
		}
		if (this.intCurrentValue == this.valueByChildren) {
			// no change
			return false;
		}

		// set
		this.intCurrentValue = this.valueByChildren;
		// Passing false keeps this write from cascading back into children and parents.
		this.setIntValue(false);

		return true;
	}

	/**
	 * Writes intCurrentValue into the backing value after running cascades, and returns true only
	 * when a parent or children were changed. With useChildren true,
	 * data.deviceSettingItemIndexSelected must be this item's row in the selected category.
	 */
	public boolean setIntValue(boolean useChildren) {
		int valueIndex = this.getValueIndex();
		int valueType = this.getValueType();

		// value with children
		boolean isSet = false;
		if (useChildren) {
			SenaUtilData data = this.category.data;
			SenaUtilDeviceSettingCategory category = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);

			// set parent
			if (this.parentIndex != -1) {
				// Converts the relative parentIndex into the parent's absolute row, which is also
				// passed to the parent as its own position.
				int index = data.deviceSettingItemIndexSelected - this.parentIndex;
				if (index > -1 && index < category.items.size()) {
					isSet = category.items.get(index).setValueByChildren(data.deviceSettingItemIndexSelected - this.parentIndex);
				}
			}

			// set children
			if (this.children.size() > 0 && this.setValueChildren > 0
					&& this.intCurrentValue != this.valueByChildren) {
				// check whether the children still hold the values of valueByChildren
				boolean isMatch = true;
				for (int i = 0; i < this.children.size(); i++) {
					if (this.children.get(i) != category.items.get(data.deviceSettingItemIndexSelected + i + 1).intCurrentValue) {
						isMatch = false;
						break;
					}
				}

				if (isMatch) {
					// initialize children
					for (int i = 0; i < this.children.size(); i++) {
						category.items.get(data.deviceSettingItemIndexSelected + i + 1).setDefaultValue();
					}
					isSet = true;
				}
			}
		}

		SenaUtilData data = this.category.data;
		for (int i = 0; i < this.autoSets.size(); i++) {
			SenaUtilDeviceSettingItemAutoSet autoSet = autoSets.get(i);
			// Auto-set targets are addressed relative to the selected item by indexDiff. The
			// target is written through setIntValue(true) while it is the selected item, so chains
			// of parent, child and auto-set updates cascade from the target's own row.
			if (autoSet.condition == this.intCurrentValue) {
				int itemIndexSelected = data.deviceSettingItemIndexSelected;
				data.deviceSettingItemIndexSelected = itemIndexSelected + autoSet.indexDiff;
				this.category.items.get(data.deviceSettingItemIndexSelected).intCurrentValue = autoSet.value;
				this.category.items.get(data.deviceSettingItemIndexSelected).setIntValue(true);
				data.deviceSettingItemIndexSelected = itemIndexSelected;
			}
		}

		// value
		if (valueIndex > -1 && valueIndex < this.category.values.size() && valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
			// The early returns below give false even if a parent or children were already updated
			// above, and they also skip the FM radio slot-0 write.
			if (this.category.values.get(valueIndex).intValues == null) {
				return false;
			}
			if (this.userPSKeyType == USER_PS_KEY_TYPE_BIT) {
				if (this.valueStartIndex == -1) {
					return false;
				}
				if (this.valueSize < 1) {
					return false;
				}
				// Example with valueStartIndex 18 and valueSize 3: word 1 is read, vStartIndex is
				// 2, and the mask covers bits 2 to 4, giving 28. Those bits are then cleared and
				// the current value shifted left by 2 is ORed in.
				int intValue = this.category.values.get(valueIndex).intValues[(this.valueStartIndex / 16)];
				int vStartIndex = this.valueStartIndex % 16;
				int vEndIndex = vStartIndex + this.valueSize;
				int mask = 0;
				for(int i = vStartIndex; i < vEndIndex; i++) {
					mask += 1 << i;
				}
				intValue = (intValue & (~mask)) | (this.intCurrentValue << vStartIndex);
				this.category.values.get(valueIndex).intValues[(this.valueStartIndex / 16)] = intValue;
			} else {
				// A missing valueStartIndex, or a NONE key type, falls back to slot 0; an index
				// past the array end is silently skipped.
				int intValueIndex = ((this.userPSKeyType == USER_PS_KEY_TYPE_SHORT
						|| this.userPSKeyType == USER_PS_KEY_TYPE_INT) && this.valueStartIndex != -1) ? this.valueStartIndex : 0;
				if(intValueIndex > -1 && intValueIndex < this.category.values.get(valueIndex).intValues.length) {
					this.category.values.get(valueIndex).intValues[intValueIndex] = this.intCurrentValue;
				}
			}
		}

		// For category type 1, slot 0 is always overwritten with FMRADIO_SETTING_MAGIC_CODE after
		// any write to a value the item's key finds. This also happens when the branch above made
		// no change.
		if (this.category.type == SenaUtilDeviceSettingCategory.CATEGORY_TYPE_FMRADIO && valueIndex > -1 && valueIndex < this.category.values.size()
				&& this.category.values.get(valueIndex).intValues.length > 0) {
			this.category.values.get(valueIndex).intValues[0] = FMRADIO_SETTING_MAGIC_CODE;
		}

		return isSet;
	}

	/**
	 * Mirror of the write path in setIntValue. It returns 0 when there is no int backing value, no
	 * array, or an incomplete bit-field setup.
	 */
	public int getIntValue() {
		int result = 0;
		int valueIndex = this.getValueIndex();
		int valueType = this.getValueType();
		if (valueIndex > -1 && valueIndex < this.category.values.size()
				&& valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
			if (this.category.values.get(valueIndex).intValues == null) {
				return 0;
			}
			if (this.userPSKeyType == USER_PS_KEY_TYPE_BIT) {
				if (this.valueStartIndex == -1) {
					return 0;
				}
				if (this.valueSize < 1) {
					return 0;
				}
				int intValue = this.category.values.get(valueIndex).intValues[(this.valueStartIndex / 16)];
				int vStartIndex = this.valueStartIndex % 16;
				int vEndIndex = vStartIndex + this.valueSize;
				int mask = 0;
				for (int i = vStartIndex; i < vEndIndex; i++) {
					mask += 1 << i;
				}
				// Example with word value 180, start 2 and size 3: 180 & 28 is 20, and shifting
				// right by 2 gives 5.
				result = (intValue & mask) >> vStartIndex;
			} else {
				int intValueIndex = ((this.userPSKeyType == USER_PS_KEY_TYPE_SHORT
						|| this.userPSKeyType == USER_PS_KEY_TYPE_INT) && this.valueStartIndex != -1) ? this.valueStartIndex : 0;
				if (intValueIndex > -1 && intValueIndex < this.category.values.get(valueIndex).intValues.length) {
					result = this.category.values.get(valueIndex).intValues[intValueIndex];
				}
			}
		}
		return result;
	}

	/**
	 * FM presets print hundredths with one decimal in the owner's locale, so 8810 becomes "88.1",
	 * and a 0 preset stays empty. "%d" output is never empty, so the fallback below only matters
	 * for empty presets or formatting failures. useDefault 0 uses the first reference string; any
	 * other value formats intDefaultValue.
	 */
	public String getStringFromIntValue(int useDefault) {
		String value = "";
		try {
			if (this.viewType == VIEW_TYPE_FMRADIO_PRESET) {
				if (this.intCurrentValue != 0) {
					value = String.format(this.category.data.owner.getResources().getConfiguration().locale, "%4.1f", this.intCurrentValue * 0.01f);
				}
			} else {
				value = String.format("%d", this.intCurrentValue);
			}
		} catch (Exception ignored) {
		}
		if (value == null || value.length() < 1) {
			if (useDefault == 0) {
				if(this.referenceValues.size() > 0 && this.referenceValues.get(0).stringValue != null) {
					value = this.referenceValues.get(0).stringValue;
				}
			} else {
				try {
					if (this.viewType == VIEW_TYPE_FMRADIO_PRESET) {
						value = String.format(this.category.data.owner.getResources().getConfiguration().locale, "%4.1f", this.intDefaultValue * 0.01f);
					} else {
						value = String.format("%d", this.intDefaultValue);
					}
				} catch (Exception ignored) {
				}
			}
		}
		return value;
	}

	/**
	 * Copies stringCurrentValue into the backing value only when that value is of string type.
	 */
	public void setStringValue() {
		int valueIndex = this.getValueIndex();
		if (valueIndex > -1 && valueIndex < this.category.values.size()
				&& SenaUtilDeviceSettingValue.VALUE_TYPE_STRING == this.getValueType()) {
			this.category.values.get(valueIndex).stringValue = this.stringCurrentValue;
		}
	}

	public String getStringValue() {
		String result = null;
		int valueIndex = this.getValueIndex();
		int valueType = this.getValueType();
		if (valueIndex > -1 && valueIndex < this.category.values.size()
				&& valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_STRING) {
			result = this.category.values.get(valueIndex).stringValue;
		}
		return result;
	}

	/**
	 * Applies defaults only to normal items with a backing value. A negative int default leaves
	 * the current value untouched, and int writes pass false so they do not cascade.
	 */
	public void setDefaultValue() {
		int valueIndex = this.getValueIndex();
		int valueType = this.getValueType();
		if (this.type == ITEM_TYPE_NORMAL
				&& valueIndex > -1 && valueIndex < this.category.values.size()) {
			if (valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_STRING) {
				this.stringCurrentValue = this.stringDefaultValue;
				this.setStringValue();
			} else if (valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
				if (this.intDefaultValue >= 0) {
					this.intCurrentValue = this.intDefaultValue;
					this.setIntValue(false);
				}
			}
		}
	}

	/**
	 * index must be this item's row. For an empty (0) preset it walks upward through adjacent
	 * preset rows for the first non-zero value, then downward if none is found. A walk stops at a
	 * non-preset row or the list edge, and 0 is returned if every neighbour is empty.
	 */
	public int getFMRadioPresetValueForEmpty(int index) {
		int presetValue = this.intCurrentValue;
		if (this.viewType == VIEW_TYPE_FMRADIO_PRESET) {
			if (presetValue == 0) {
				int tempIndex = index - 1;
				if (tempIndex > -1) {
					SenaUtilDeviceSettingItem tempItem = this.category.items.get(tempIndex);
					while (tempItem.viewType == VIEW_TYPE_FMRADIO_PRESET) {
						int tempPresetValue = tempItem.intCurrentValue;
						if (tempPresetValue != 0) {
							presetValue = tempPresetValue;
							break;
						} else {
							tempIndex--;
							if (tempIndex == -1) {
								// fail
								break;
							}
						}
						tempItem = this.category.items.get(tempIndex);
					}
				}
				// fail
				if (presetValue == 0) {
					tempIndex = index + 1;
					if (tempIndex < this.category.items.size()) {
						SenaUtilDeviceSettingItem tempItem = this.category.items.get(tempIndex);
						while (tempItem.viewType == VIEW_TYPE_FMRADIO_PRESET) {
							int tempPresetValue = tempItem.intCurrentValue;
							if (tempPresetValue != 0) {
								presetValue = tempPresetValue;
								break;
							} else {
								tempIndex++;
								if (tempIndex >= this.category.items.size()) {
									// fail
									break;
								}
							}
							tempItem = this.category.items.get(tempIndex);
						}
					}
				}
			}
		}
		return presetValue;
	}

	/**
	 * Row of the first region item in this category, or -1.
	 */
	public int getIndexFMRadioRegion() {
		for (int i = 0; i < this.category.items.size(); i++) {
			if (this.category.items.get(i).viewType == VIEW_TYPE_FMRADIO_REGION) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * An out-of-range region falls back to intDefaultValue before indexing the tables. Every
	 * preset row then receives that region's min, max and step; with region 1, a preset of 8800
	 * fails the step check because (8800-8750)%20 is 10.
	 */
	public void applyFMRadioRegion() {
		if (this.intCurrentValue <= -1 || this.intCurrentValue >= FMRADIO_REGION_COUNT) {
			this.intCurrentValue = this.intDefaultValue;
		}

		for (int i = 0; i < this.category.items.size(); i++) {
			SenaUtilDeviceSettingItem item = this.category.items.get(i);
			if (item.viewType == VIEW_TYPE_FMRADIO_PRESET) {
				item.valueMin = FMRADIO_REGION_MIN[this.intCurrentValue];
				item.valueMax = FMRADIO_REGION_MAX[this.intCurrentValue];
				item.valueStep = FMRADIO_REGION_STEP[this.intCurrentValue];

				// Presets that fall outside the new region's range or step are reset to their
				// default and written back, each as the selected item.
				String message = item.isIntValueValid(item.intCurrentValue);
				if (message != null && message.length() > 0) {
					int itemIndexSelected = this.category.data.deviceSettingItemIndexSelected;
					this.category.data.deviceSettingItemIndexSelected = i;
					item.intCurrentValue = item.intDefaultValue;
					item.setIntValue(true);
					this.category.data.deviceSettingItemIndexSelected = itemIndexSelected;
				}
			}
		}
	}

	/**
	 * Loads the current value from the backing value list. A region item then re-applies its
	 * limits to the presets, which can reset and rewrite presets that no longer fit.
	 */
	public void setValueFromValues() {
		int valueIndex = this.getValueIndex();
		int valueType = this.getValueType();

		if (valueIndex > -1 && valueIndex < this.category.values.size()) {
			if (valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
				this.intCurrentValue = this.getIntValue();
			} else if (valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_STRING) {
				this.stringCurrentValue = this.getStringValue();
			}
		}

		if (this.viewType == VIEW_TYPE_FMRADIO_REGION) {
			this.applyFMRadioRegion();
		}
	}

	/**
	 * The number keyboard also allows a sign and a decimal point; unknown codes give plain text.
	 */
	public int getInputType() {
		int result;
		switch (this.keyboardType) {
			case KEYBOARD_TYPE_NUMBER:
				result = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
				break;

			case KEYBOARD_TYPE_PHONE:
				result = InputType.TYPE_CLASS_PHONE;
				break;

			case KEYBOARD_TYPE_TEXT_EMAIL:
				result = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
				break;

			case KEYBOARD_TYPE_TEXT_WEB:
				result = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT;
				break;

			case KEYBOARD_TYPE_TEXT_URI:
				result = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
				break;

			case KEYBOARD_TYPE_TEXT:
			default:
				result = InputType.TYPE_CLASS_TEXT;
				break;
		}
		return result;
	}

	/**
	 * Returns null when valid, otherwise a localized message. A 0 FM preset counts as an empty
	 * slot and always passes. The range is checked before the step.
	 */
	public String isIntValueValid(int value) {
		if (this.viewType == VIEW_TYPE_FMRADIO_PRESET && value == 0) {
			return null;
		}

		if (!(value >= this.valueMin && value <= this.valueMax)) {
			String minValue = "";
			// Unbounded sides are left blank in the message, and the ":" delimiter appears only
			// when both bounds are printed.
			if (this.valueMin > Integer.MIN_VALUE) {
				try {
					if (this.viewType == VIEW_TYPE_FMRADIO_PRESET) {
						minValue = String.format(this.category.data.owner.getResources().getConfiguration().locale, "%4.1f", this.valueMin*0.01f);
					} else {
						minValue = String.format("%d", this.valueMin);
					}
				} catch (Exception ignored) {}
			}

			String maxValue = "";
			if (this.valueMax < Integer.MAX_VALUE) {
				try {
					if (this.viewType == VIEW_TYPE_FMRADIO_PRESET) {
						maxValue = String.format(this.category.data.owner.getResources().getConfiguration().locale, "%4.1f", this.valueMax*0.01f);
					} else {
						maxValue = String.format("%d", this.valueMax);
					}
				} catch (Exception ignored) {}
			}

			String rangeDelimiter = "";
			if (minValue.length() > 0 && maxValue.length() > 0) {
				rangeDelimiter = ":";
			}

			return String.format(this.category.data.owner.getResources().getString(
					R.string.out_of_value_range), minValue, rangeDelimiter, maxValue);

		} else if (this.valueStep > 1 && (this.valueMin > Integer.MIN_VALUE && ((value - this.valueMin) % this.valueStep != 0))) {
			String minValue = "";
			try {
				if (this.viewType == VIEW_TYPE_FMRADIO_PRESET) {
					minValue = String.format(this.category.data.owner.getResources().getConfiguration().locale, "%4.1f", this.valueMin*0.01f);
				} else {
					minValue = String.format("%d", this.valueMin);
				}
			} catch (Exception ignored) {}

			String stepValue = "";
			try {
				if (this.viewType == VIEW_TYPE_FMRADIO_PRESET) {
					stepValue = String.format(this.category.data.owner.getResources().getConfiguration().locale, "%4.1f", this.valueStep*0.01f);
				} else {
					stepValue = String.format("%d", this.valueStep);
				}
			} catch (Exception ignored) {}

			return String.format(this.category.data.owner.getResources().getString(
					R.string.wrong_step), minValue, stepValue);
		}
		return null;
	}

	/**
	 * valueMin and valueMax act as length bounds here, and a null string always fails. Unlike the
	 * int message, the delimiter appears when either bound is printed.
	 */
	public String isStringValueValid(String value) {
		if (value == null || !(value.length() >= this.valueMin && value.length() <= this.valueMax)) {
			String minLength = "";
			if (this.valueMin > Integer.MIN_VALUE) {
				try {
					minLength = Integer.toString(this.valueMin);
                } catch (Exception ignored) {}
			}

			String maxLength = "";
			if (this.valueMax < Integer.MAX_VALUE) {
				try {
					maxLength = Integer.toString(this.valueMax);
				} catch (Exception ignored) {}
			}

			String rangeDelimiter = "";
			if (minLength.length() > 0 || maxLength.length() > 0) {
				rangeDelimiter = ":";
			}

			return String.format(this.category.data.owner.getResources().getString(
					R.string.out_of_length_range), minLength, rangeDelimiter, maxLength);
		}
		return null;
	}

	/**
	 * Validates dialog text and stores it when valid. It returns the first error text or null. An
	 * AFTER_CHANGE regular expression must match the whole text before any type-specific check
	 * runs.
	 */
	public String isValidFromStringDialog(String value) {
		String errorMessage = null;

		if (this.regularExpressionType == REGULAR_EXPRESSION_TYPE_AFTER_CHANGE) {
			if (this.regularExpression != null && this.regularExpression.length() > 0) {
				if (!Pattern.compile(this.regularExpression).matcher(value).matches()) {
					if (this.regularExpressionMessage != null
							&& this.regularExpressionMessage.length() > 0) {
						errorMessage = this.regularExpressionMessage;
					} else {
						errorMessage = this.category.data.owner.getResources().getString(R.string.wrong_format);
					}
					return errorMessage;
				}
			}
		}

		int valueType = this.getValueType();
		if (this.viewType == SenaUtilDeviceSettingItem.VIEW_TYPE_FMRADIO_PRESET) {
			int intValue;
			try {
				// The comma is swapped for a dot to accept locale-formatted decimals. The value is
				// truncated to tenths and scaled to hundredths, so "88.15" gives 881 and then
				// 8810. Unparseable text falls back to the default, which is then validated.
				intValue = (int)(Double.parseDouble(value.replaceAll(",", "."))*10)*10;
			} catch (Exception e) {
				intValue = this.intDefaultValue;
			}

			errorMessage = this.isIntValueValid(intValue);
			if (errorMessage == null) {
				this.intCurrentValue = intValue;
				// The cascade inside setIntValue(true) assumes the caller has already made this
				// item the selected row.
				this.setIntValue(true);
			}
		} else if (valueType == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
			int intValue;
			try {
				intValue = Integer.parseInt(value);
			} catch (Exception e) {
				intValue = this.intDefaultValue;
			}

			errorMessage = this.isIntValueValid(intValue);
			if (errorMessage == null) {
				this.intCurrentValue = intValue;
				this.setIntValue(true);
			}
		} else {
			errorMessage = this.isStringValueValid(value);
			if (errorMessage == null) {
				this.stringCurrentValue = value;
				this.setStringValue();
			}
		}

		return errorMessage;
	}

	/**
	 * State and operation items take their enabled state from the constraint of the status item or
	 * operation at index userPSKey, and count as enabled when the index is out of range. If that
	 * lookup throws, the item's own constraint decides instead.
	 */
	public boolean checkEnabled(SenaUtilData data, int index) {
		try {
			if (this.type == ITEM_TYPE_STATE) {
				if (this.userPSKey > -1 && this.userPSKey < data.deviceSettingCategoryStatus.items.size()) {
					return data.deviceSettingCategoryStatus.items.get(this.userPSKey)
							.constraint.checkEnabled(data, index);
				}
				return true;
			} else if (this.type == ITEM_TYPE_OPERATION) {
				if (this.userPSKey > -1 && this.userPSKey < data.deviceSettingOperations.size()) {
					return data.deviceSettingOperations.get(this.userPSKey)
							.constraint.checkEnabled(data, index);
				}
				return true;
			}
		} catch (Exception ignored) {}
		return this.constraint.checkEnabled(data, index);
	}

	/**
	 * State items always use the general state view, and operation items keep the operation text
	 * view or otherwise use the general operation view; all other items keep their own view type.
	 */
	public int getViewType(SenaUtilData data) {
		int result = this.viewType;
		try {
			if (this.type == ITEM_TYPE_STATE) {
				result = VIEW_TYPE_STATE_GENERAL;
			} else if (this.type == ITEM_TYPE_OPERATION) {
				if (this.viewType == VIEW_TYPE_OPERATION_TEXT_VIEW) {
					result = VIEW_TYPE_OPERATION_TEXT_VIEW;
				} else {
					result = VIEW_TYPE_OPERATION_GENERAL;
				}
			}
		} catch (Exception ignored) {}
		return result;
	}

	/**
	 * State items borrow the alignment of the status item at userPSKey; if that lookup throws, the
	 * item's own alignment is kept.
	 */
	public int getViewAlignment(SenaUtilData data) {
		int result = this.viewAlignment;
		try {
			if (this.type == ITEM_TYPE_STATE) {
				result = data.deviceSettingCategoryStatus.items.get(this.userPSKey).viewAlignment;
			}
		} catch (Exception ignored) {}
		return result;
	}

	/**
	 * changeMessageOn is a space-separated list of values. A null list means the message always
	 * opens, so "0 2" opens it only for a current value of 0 or 2. Tokens that are not numbers are
	 * ignored.
	 */
	public boolean checkOpenChangeMessage() {
		boolean result = false;
		if (this.changeMessageOn == null) {
			result = true;
		} else {
			String[] values = this.changeMessageOn.split(" ");
			for (int i = 0; i < values.length; i++) {
				try {
					if (Integer.parseInt(values[i]) == this.intCurrentValue) {
						result = true;
						break;
					}
				} catch (Exception ignored) {}
			}
		}
		return result;
	}

	/**
	 * With no list of its own, the second message opens exactly when the first would not.
	 */
	public boolean checkOpenChangeMessage2() {
		boolean result = false;
		if (this.changeMessageOn2 == null) {
			result = !this.checkOpenChangeMessage();
		} else {
			String[] values = this.changeMessageOn2.split(" ");
			for (int i = 0; i < values.length; i++) {
				try {
					if (Integer.parseInt(values[i]) == this.intCurrentValue) {
						result = true;
						break;
					}
				} catch (Exception ignored) {}
			}
		}
		return result;
	}

}
