/*
 * Holds display data for one init-menu item inside a SenaUtilMenu: normal, pressed and
 * second-state icon URLs, a caption and four caption colors. Each field has a matching KEY_
 * constant for reading or storing it by key, and initialize sets all nine fields to null.
 */
package com.cyteno.senautil.data;

public class SenaUtilMenuInitMenu {
    public static final String KEY_MENU_INIT_MENU_ICON_URL = "KeyMenuInitMenuIconURL";
    public static final String KEY_MENU_INIT_MENU_ICON_PRESSED_URL = "KeyMenuInitMenuIconPressedURL";
    public static final String KEY_MENU_INIT_MENU_ICON_SECOND_URL = "KeyMenuInitMenuIconSecondURL";
    public static final String KEY_MENU_INIT_MENU_ICON_SECOND_PRESSED_URL = "KeyMenuInitMenuIconSecondPressedURL";
    public static final String KEY_MENU_INIT_MENU_CAPTION = "KeyMenuInitMenuCaption";
    public static final String KEY_MENU_INIT_MENU_CAPTION_COLOR = "KeyMenuInitMenuCaptionColor";
    public static final String KEY_MENU_INIT_MENU_CAPTION_PRESSED_COLOR = "KeyMenuInitMenuCaptionPressedColor";
    public static final String KEY_MENU_INIT_MENU_CAPTION_SECOND_COLOR = "KeyMenuInitMenuCaptionSecondColor";
    public static final String KEY_MENU_INIT_MENU_CAPTION_SECOND_PRESSED_COLOR = "KeyMenuInitMenuCaptionSecondPressedColor";

    public String iconURL;
    public String iconPressedURL;
    public String iconSecondURL;
    public String iconSecondPressedURL;
    public String caption;
    /**
     * Colors are kept as strings and not parsed here; the second and second-pressed pairs match
     * the second icon fields above.
     */
    public String captionColor;
    public String captionPressedColor;
    public String captionSecondColor;
    public String captionSecondPressedColor;

    public SenaUtilMenuInitMenu() {
        initialize();
    }

    /**
     * Called from the constructor, so a new item starts with every field null, and calling it
     * again resets an existing item.
     */
    public void initialize() {
        iconURL = null;
        iconPressedURL = null;
        iconSecondURL = null;
        iconSecondPressedURL = null;
        caption = null;
        captionColor = null;
        captionPressedColor = null;
        captionSecondColor = null;
        captionSecondPressedColor = null;
    }
}
