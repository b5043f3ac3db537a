/*
 * Describes one device menu: a default type and URL, version-tagged type and URL entries, and init
 * menu entries. getType picks a type for a given version by scanning types in list order. The
 * init-menu lookup is what SenaUtilSenaDevice uses to find which menu owns a position.
 */
package com.cyteno.senautil.data;

import java.util.ArrayList;

public class SenaUtilSenaDeviceMenu {

	public static final String KEY_SENA_DEVICE_MENU_INDEX_MENUS = "KeySenaDeviceMenuIndexMenus";
	public static final String KEY_SENA_DEVICE_MENU_SIZE = "KeySenaDeviceMenuSize";
	public static final String KEY_SENA_DEVICE_MENU_BASIC_URL = "KeySenaDeviceMenuBasicURL";
	public static final String KEY_SENA_DEVICE_MENU_TYPE = "KeySenaDeviceMenuType";

	
	public int													indexMenus = -1;
	public int													basicType = 0;
	public String												basicURL = null;
	public String												size = null;
	public ArrayList<SenaUtilSenaDeviceMenuType> 		types = new ArrayList<SenaUtilSenaDeviceMenuType>();
	public ArrayList<SenaUtilSenaDeviceMenuURL>		urls = new ArrayList<SenaUtilSenaDeviceMenuURL>();
	public ArrayList<SenaUtilSenaDeviceMenuInitMenu>	initMenus = new ArrayList<SenaUtilSenaDeviceMenuInitMenu>();
	
	/**
	 * Returns basicType unless some entry in types has a version at or above the given one; the
	 * first such entry wins. Example: entries 1.2 then 2.0 with version 1.5; 1.5 against 1.2 gives
	 * 3 and is skipped, 1.5 against 2.0 gives -1, so the type of 2.0 is returned.
	 */
	public int getType(SenaUtilSenaDeviceVersion version)
	{
		int					type = basicType;

		for(int i=0; i<types.size(); i++)
		{
			if(version.compare(types.get(i).deviceMenuVersion, true) <= 0)
			{
				type = types.get(i).deviceMenuType;
				break;
			}
		}

		return type;
	}
	
	/**
	 * Returns the list position of the first init menu whose index equals initMenuPosition, or -1;
	 * passing -1 also matches entries still at their initial -1.
	 */
	public int getDeviceMenuInitMenuIndexWithInitMenuPosition(int initMenuPosition)
	{
		int					index = -1;
	
		for(int i=0; i<initMenus.size(); i++)
		{
			if(initMenus.get(i).index == initMenuPosition)
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
}
