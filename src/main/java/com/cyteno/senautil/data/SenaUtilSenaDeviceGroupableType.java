/*
 * Pairs a groupable type number with the version it belongs to; the version starts all-zero and
 * the type at 0.
 */
package com.cyteno.senautil.data;

public class SenaUtilSenaDeviceGroupableType {

	public static final String KEY_SENA_DEVICE_GROUPABLE_TYPE_VERSION_MAJOR = "KeySenaDeviceGroupableTypeVersionMajor";
	public static final String KEY_SENA_DEVICE_GROUPABLE_TYPE_VERSION_MINOR = "KeySenaDeviceGroupableTypeVersionMinor";
	public static final String KEY_SENA_DEVICE_GROUPABLE_TYPE_VERSION_SECONDARY_TYPE = "KeySenaDeviceGroupableTypeVersionSecondaryType";
	public static final String KEY_SENA_DEVICE_GROUPABLE_TYPE_VERSION_SECONDARY = "KeySenaDeviceGroupableTypeVersionSecondary";
	public static final String KEY_SENA_DEVICE_GROUPABLE_TYPE_TYPE = "KeySenaDeviceGroupableType";
	
	/**
	 * Each instance builds its own version object, so initialize or copyWith on it leaves other
	 * entries unchanged.
	 */
	public SenaUtilSenaDeviceVersion		deviceGroupableTypeVersion = new SenaUtilSenaDeviceVersion();
	public int									deviceGroupableType = 0;
}
