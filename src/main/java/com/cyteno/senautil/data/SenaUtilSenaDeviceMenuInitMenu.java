package com.cyteno.senautil.data;

/**
 * All three fields start at -1, which the lookups in SenaUtilSenaDeviceMenu and SenaUtilSenaDevice
 * treat as "no match".
 */
public class SenaUtilSenaDeviceMenuInitMenu {

	public static final String KEY_SENA_DEVICE_MENU_INIT_MENU_INDEX = "KeySenaDeviceMenuInitMenuIndex";
	public static final String KEY_SENA_DEVICE_MENU_INIT_MENU_CATEGORY_INDEX = "KeySenaDeviceMenuInitMenuCategoryIndex";
	public static final String KEY_SENA_DEVICE_MENU_INIT_MENU_ICON_INDEX = "KeySenaDeviceMenuInitMenuIconIndex";
	
	public int									index;
	public int									categoryIndex;
	public int									iconIndex;
	
	public SenaUtilSenaDeviceMenuInitMenu() {
		initialize();
	}
	
	public void initialize() {

		index = -1;
		categoryIndex = -1;
		iconIndex = -1;
	}
}
