/*
 * Holds one device's description as public fields: name and ID strings, image and icon URLs, a
 * show mode, product IDs and key, a latest version, grouping data and a list of menus. Callers
 * fill the fields directly. The only logic walks deviceMenus and asks each menu whether its init
 * menus hold a given position.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilSenaDevice {

	public static final String KEY_SENA_DEVICE_DEVICE_ID = "KeySenaDeviceDeviceID";
	public static final String KEY_SENA_DEVICE_DEVICE_NAME = "KeySenaDeviceDeviceName";
	public static final String KEY_SENA_DEVICE_DEVICE_IMAGE_URL = "KeySenaDeviceImageURL";
	public static final String KEY_SENA_DEVICE_DEVICE_ICON_URL = "KeySenaDeviceIconURL";
	public static final String KEY_SENA_DEVICE_DEVICE_ICON_GRAY_URL = "KeySenaDeviceIconGrayURL";

	public static final String KEY_SENA_DEVICE_DEVICE_PRODUCT_KEY = "KeySenaDeviceDeviceProductKey";
	public static final String KEY_SENA_DEVICE_DEVICE_PRODUCT_ID = "KeySenaDeviceDeviceProductID";
	
	public static final String KEY_SENA_DEVICE_DEVICE_SHOW = "KeySenaDeviceShow";

	public static final String KEY_SENA_DEVICE_LATEST_VERSION_MAJOR = "KeySenaDeviceLatestVersionMajor";
	public static final String KEY_SENA_DEVICE_LATEST_VERSION_MINOR = "KeySenaDeviceLatestVersionMinor";
	public static final String KEY_SENA_DEVICE_LATEST_VERSION_SECONDARY_TYPE = "KeySenaDeviceLatestVersionSecondaryType";
	public static final String KEY_SENA_DEVICE_LATEST_VERSION_SECONDARY = "KeySenaDeviceLatestVersionSecondary";
	
	/**
	 * These are the values for deviceShow, which starts at SBDA_SENA_DEVICE_MENU_ENABLED (1).
	 */
	public static final int SBDA_SENA_DEVICE_MENU_DISABED = 0;
	public static final int SBDA_SENA_DEVICE_MENU_ENABLED = 1;
	public static final int SBDA_SENA_DEVICE_MENU_MY_DEIVCE_ENABLED_FROM_DEVICE_NAME = 2;
	
	/**
	 * Starts all-zero with no secondary type, so isEmpty() stays true until it is filled.
	 */
	public SenaUtilSenaDeviceVersion					latestVersion = new SenaUtilSenaDeviceVersion();
	
	public String												deviceID = null;
	public String												deviceName = null;
	public String												deviceImageURL = null;
	public String												deviceIconURL = null;
	public String												deviceIconGrayURL = null;
	public int													deviceShow = SBDA_SENA_DEVICE_MENU_ENABLED;
	public ArrayList<SenaUtilSenaDeviceMenu>			deviceMenus = new ArrayList<SenaUtilSenaDeviceMenu>();
	public ArrayList<String>							deviceProductIDs = new ArrayList<String>();
	public int													deviceProductKey = 0;
	public SenaUtilSenaDeviceGroupable			groupable = new SenaUtilSenaDeviceGroupable();
	
	/**
	 * Returns the position in deviceMenus of the first menu whose initMenus has an entry with
	 * index equal to initMenuPosition, or -1 when none does or the list is empty; the result is a
	 * menu position, not an init-menu position. Example: menu 0 holds init index 3 and menu 1
	 * holds 5; asking for 5 gets -1 from menu 0, then 0 from menu 1, so 1 is returned.
	 */
	public int getDeviceMenuIndexWithInitMenuPosition(int initMenuPosition)
	{
		int					index = -1;
		
		for(int i=0; i<deviceMenus.size(); i++)
		{
			if(deviceMenus.get(i).getDeviceMenuInitMenuIndexWithInitMenuPosition(initMenuPosition) > -1)
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
}
