package com.cyteno.senautil.data;

/**
 * <p>
 * This class is used by Sena utilities.
 * </p>
 */
public class SenaUtilSlideMenu {

	/**
	 * [Define] Slide menu index. Profile
	 */
	public static final int SLIDE_MENU_INDEX_PROFILE = 0;
	/**
	 * [Define] Slide menu index. SPM
	 */
	public static final int SLIDE_MENU_INDEX_SPM = -1;

	/**
	 * [Variance] The menu index.
	 */
	public int menuIndex;
	/**
	 * [Variance] The category index.
	 */
	public int categoryIndex;

	/**
	 * [method] Constructor.
	 */
	public SenaUtilSlideMenu() {
		// Both indexes start at -1, meaning unset.
		initialize();
	}
	
	/**
	 * [method] Constructor.
	 * @param menuIndex The menu index
	 * @param categoryIndex The category index
	 */
	public SenaUtilSlideMenu(int menuIndex, int categoryIndex) {
		
		// The values are stored as given; no range is checked.
		this.menuIndex = menuIndex;
		this.categoryIndex = categoryIndex;
	}
	
	/**
	 * [method] Initialize.
	 */
	public void initialize() {

		// -1 differs from SLIDE_MENU_INDEX_PROFILE (0) but equals SLIDE_MENU_INDEX_SPM, so a
		// cleared menuIndex matches SPM.
		menuIndex = -1;
		categoryIndex = -1;
	}
}
