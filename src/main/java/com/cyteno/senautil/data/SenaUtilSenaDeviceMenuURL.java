/*
 * Ties a menu URL to the version it applies to; the version starts all-zero and the URL starts
 * null.
 */
package com.cyteno.senautil.data;

public class SenaUtilSenaDeviceMenuURL {

	public static final String KEY_SENA_DEVICE_MENU_URL_VERSION_MAJOR = "KeySenaDeviceMenuURLVersionMajor";
	public static final String KEY_SENA_DEVICE_MENU_URL_VERSION_MINOR = "KeySenaDeviceMenuURLVersionMinor";
	public static final String KEY_SENA_DEVICE_MENU_URL_VERSION_SECONDARY_TYPE = "KeySenaDeviceMenuURLVersionSecondaryType";
	public static final String KEY_SENA_DEVICE_MENU_URL_VERSION_SECONDARY = "KeySenaDeviceMenuURLVersionSecondary";
	public static final String KEY_SENA_DEVICE_MENU_URL_URL = "KeySenaDeviceMenuURL";
	public static final String KEY_SENA_DEVICE_MENU_URL_URL_TYPO = "KeySenaDeviceManualURL";
	
	/**
	 * Each instance builds its own all-zero version, so isEmpty() is true on it until it is set.
	 */
	public SenaUtilSenaDeviceVersion		deviceMenuVersion = new SenaUtilSenaDeviceVersion();
	public String							deviceMenuURL = null;
	
}
