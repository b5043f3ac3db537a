/*
 * Ties a menu type number to the version it applies to; SenaUtilSenaDeviceMenu.getType reads these
 * pairs.
 */
package com.cyteno.senautil.data;

public class SenaUtilSenaDeviceMenuType {

	public static final String KEY_SENA_DEVICE_MENU_TYPE_VERSION_MAJOR = "KeySenaDeviceMenuTypeVersionMajor";
	public static final String KEY_SENA_DEVICE_MENU_TYPE_VERSION_MINOR = "KeySenaDeviceMenuTypeVersionMinor";
	public static final String KEY_SENA_DEVICE_MENU_TYPE_VERSION_SECONDARY_TYPE = "KeySenaDeviceMenuTypeVersionSecondaryType";
	public static final String KEY_SENA_DEVICE_MENU_TYPE_VERSION_SECONDARY = "KeySenaDeviceMenuTypeVersionSecondary";
	public static final String KEY_SENA_DEVICE_MENU_TYPE_TYPE = "KeySenaDeviceMenuType";
	
	/**
	 * getType compares the caller's version against this one, secondary fields included; the first
	 * entry at or above it supplies deviceMenuType.
	 */
	public SenaUtilSenaDeviceVersion		deviceMenuVersion = new SenaUtilSenaDeviceVersion();
	public int								deviceMenuType = 0;
}
