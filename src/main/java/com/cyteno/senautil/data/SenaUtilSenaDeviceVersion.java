/*
 * Stores a version as major, minor, a secondary type (none, RC or patch) and a secondary number.
 * It offers reset, copy, emptiness, equality and ordering on those four ints. compare orders by
 * major, then minor, then optionally secondary type with RC lowest, then secondary number.
 */
package com.cyteno.senautil.data;

public class SenaUtilSenaDeviceVersion {

	public static final String SBDA_DEVICE_VERSION_INFO_STRING_NONE					= "0.0.0.0.0";
	
	public static final int SBDA_DEVICE_VERSION_SECONDARY_TYPE_NONE 					= 0;
	public static final int SBDA_DEVICE_VERSION_SECONDARY_TYPE_RC 						= 1;
	public static final int SBDA_DEVICE_VERSION_SECONDARY_TYPE_PATCH 					= 2;
	
	public int				 							versionMajor;
	public int												versionMinor;
	public int												versionSecondaryType;
	public int												versionSecondary;
	
	public SenaUtilSenaDeviceVersion() {
		initialize();
	}
	
	public void initialize()
	{
		versionMajor = 0;
		versionMinor = 0;
		versionSecondaryType = SBDA_DEVICE_VERSION_SECONDARY_TYPE_NONE;
		versionSecondary = 0;
	}
	
	/**
	 * Copies all four fields from version, which must not be null.
	 */
	public void copyWith(SenaUtilSenaDeviceVersion version)
	{
		versionMajor = version.versionMajor;
		versionMinor = version.versionMinor;
		versionSecondaryType = version.versionSecondaryType;
		versionSecondary = version.versionSecondary;
	}
	
	public boolean isEmpty()
	{
		// True exactly for the state initialize() leaves.
		return versionMajor == 0 && versionMinor == 0 && versionSecondaryType == SBDA_DEVICE_VERSION_SECONDARY_TYPE_NONE && versionSecondary == 0;
	}
	
	/**
	 * With checkSecondaryInfo false, only major and minor must match, so 1.2 RC1 equals 1.2
	 * patch3.
	 */
	public boolean equalsWith(SenaUtilSenaDeviceVersion version, boolean checkSecondaryInfo)
	{
		boolean					isEquals = false;
		
		if(versionMajor == version.versionMajor && versionMinor == version.versionMinor)
		{
			if(checkSecondaryInfo != true) isEquals = true;
			else if(versionSecondaryType == version.versionSecondaryType && versionSecondary == version.versionSecondary) isEquals = true;
		}
		
		return isEquals;
	}
	
	/**
	 * Returns zero when equal, otherwise the difference of the first differing field, so only the
	 * sign carries order: 3.1 against 1.9 gives 2, and 1.4 against 1.9 gives -5. Without
	 * checkSecondaryInfo the secondary fields are ignored.
	 */
	public int compare(SenaUtilSenaDeviceVersion version, boolean checkSecondaryInfo)
	{
		int 					difference = 0;
		
		if(versionMajor != version.versionMajor) difference = versionMajor - version.versionMajor;
		else if(versionMinor != version.versionMinor) difference = versionMinor - version.versionMinor;
		else if(checkSecondaryInfo == true)
		{
			// RC sorts before a release without secondary type
			int					typeRC1 = (versionSecondaryType == SBDA_DEVICE_VERSION_SECONDARY_TYPE_RC) ? -1 : versionSecondaryType;
			// Example: 1.0 RC2 against plain 1.0 maps types to -1 and 0, giving -1, while 1.0
			// patch1 against 1.0 RC5 gives 2 - (-1) = 3.
			int					typeRC2 = (version.versionSecondaryType == SBDA_DEVICE_VERSION_SECONDARY_TYPE_RC) ? -1 : version.versionSecondaryType;
			
			if(typeRC1 != typeRC2) difference = typeRC1 - typeRC2;
			else if(versionSecondary != version.versionSecondary) difference = versionSecondary - version.versionSecondary;
		}
		
		return difference;
	}
}
