/*
 * Pairs a basic type number, starting at 0, with a list of version-tagged groupable types,
 * starting empty.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilSenaDeviceGroupable {

	public static final String KEY_SENA_DEVICE_GROUPABLE_BASIC_TYPE = "KeySenaDeviceGroupableBasicType";
	
	public int															basicType = 0;
	public ArrayList<SenaUtilSenaDeviceGroupableType>	types = new ArrayList<SenaUtilSenaDeviceGroupableType>();
}
