/*
 * Feeds the slide menu's menu list, with one row per SenaUtilSlideMenu item. data maps each item's
 * menuIndex to an index into data.menus. Device-setting menus are drawn with their category's icon
 * and name, and other menus with their own icon and short name, in the pressed style when the
 * row's position equals indexDown. A second pass puts a badge on quick start guide and manual rows
 * when the selected device's URL for that menu differs from the URL stored as current. setData
 * must be called before drawing.
 */
package com.cyteno.senautil.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilMenu;
import com.cyteno.senautil.data.SenaUtilSlideMenu;

import java.util.ArrayList;

public class SenaUtilArrayAdapterSlideMenuMenus extends ArrayAdapter<SenaUtilSlideMenu> {

    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<SenaUtilSlideMenu> arrayList = null;

    private SenaUtilData data = null;

    private MainActivity context = null;

    /**
     * Position of the pressed row, or -1 for none, set by the caller through setIndexDown.
     */
    private int indexDown = -1;

    public SenaUtilArrayAdapterSlideMenuMenus(Context context, int textViewResourceId, ArrayList<SenaUtilSlideMenu> arrayList){
        super(context, textViewResourceId, arrayList);

        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);

        this.context = (MainActivity)context;
        this.indexDown = -1;
    }

    public void setIndexDown(int indexDown){
        this.indexDown = indexDown;
    }

    public int getIndexDown(){
        return this.indexDown;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public SenaUtilSlideMenu getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.row_slide_menu_menus, null);
            viewHolder.llMenu = view.findViewById(R.id.ll_slide_menu_menus_menu);
            viewHolder.ivImage = view.findViewById(R.id.iv_slide_menu_menus_image);
            viewHolder.tvName = view.findViewById(R.id.tv_slide_menu_menus_name);
            viewHolder.ivImageNew = view.findViewById(R.id.iv_slide_menu_menus_image_new);

            view.setTag(viewHolder);
        }else
            viewHolder = (ViewHolder)view.getTag();
        
        SenaUtilSlideMenu slideMenu = getItem(position);
        Bitmap bitmap;
        // menuIndex is -1 when the item has no matching entry in data.menus. Such a row keeps its
        // previous icon and text and never shows the badge.
        int menuIndex = data.getMenuIndexWithSenaDeviceMenuIndex(slideMenu.menuIndex);
        if (menuIndex != -1){
	        // type 5: device settings category entry
	        if (data.menus.get(menuIndex).type == SenaUtilMenu.SBDA_MENU_TYPE_DEVICE_SETTING){
	        	if (position == this.indexDown){
	        		viewHolder.llMenu.setBackgroundColor(context.getResources().getColor(R.color.background_slide_menu_list_view_pressed));
	                // For device-setting rows the icon comes from the item's categoryIndex within
	                // that menu, and the label comes from data.deviceSettingCategories at that
	                // same index.
	                bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + context.getCategoryIconPressedFileNameFromDeviceSettingsCategoryIndex(menuIndex, slideMenu.categoryIndex));
	                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_highlighted));
	        	}else{
	        		viewHolder.llMenu.setBackgroundColor(context.getResources().getColor(R.color.transparent));
	        		bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + context.getCategoryIconFileNameFromDeviceSettingsCategoryIndex(menuIndex, slideMenu.categoryIndex));
	                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_white));
	        	}
	        	
	        	viewHolder.ivImage.setImageBitmap(bitmap);
	        	viewHolder.tvName.setText(data.deviceSettingCategories.get(slideMenu.categoryIndex).name);        	
	        }else{
	        	if (position == this.indexDown){
	        		viewHolder.llMenu.setBackgroundColor(context.getResources().getColor(R.color.background_slide_menu_list_view_pressed));
	                // Both branches decode the icon from the activity's files directory.
	                // decodeFile returns null when a file cannot be read, which leaves the image
	                // empty.
	                bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + context.getIconPressedFileNameOfMenuFromIndex(menuIndex));
	                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_highlighted));
	        	}else{
	        		viewHolder.llMenu.setBackgroundColor(context.getResources().getColor(R.color.transparent));
	        		bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + context.getIconFileNameOfMenuFromIndex(menuIndex));
	                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_white));
	        	}
	        	
	        	viewHolder.ivImage.setImageBitmap(bitmap);
	        	viewHolder.tvName.setText(data.menus.get(menuIndex).shortName);        	
	        }
        }

        // The badge is hidden first on every bind because a recycled row may still show it from
        // another position.
        viewHolder.ivImageNew.setVisibility(View.INVISIBLE);
        // The check runs only when the selected device index is in range and the menu maps back to
        // a valid index in that device's deviceMenus. This keeps every get call below in bounds.
        if (menuIndex != -1 && data.deviceIndexSelected > -1 && data.deviceIndexSelected < data.senaDevices.size()){
            int deviceMenuIndex = data.getSenaDeviceMenuIndexSelectedWithMenuIndex(menuIndex);
            if (deviceMenuIndex > -1 && deviceMenuIndex < data.senaDevices.get(data.deviceIndexSelected).deviceMenus.size()){
	        	// type 3: quick start guide, type 4: manual; mark as new when the stored URL differs
	        	if (data.menus.get(menuIndex).type == SenaUtilMenu.SBDA_MENU_TYPE_QUICK_START_GUIDE){
	        		// Example: if the stored quick start guide URL for the selected device is
	        		// null, or differs from the device menu's basicURL, the badge shows; if the
	        		// two strings are equal, it stays hidden. Both URL lists are read at the
	        		// selected device's index.
	        		if (data.currentQuickStartGuideURLs.get(data.deviceIndexSelected) == null ||
	        			(data.currentQuickStartGuideURLs.get(data.deviceIndexSelected).equals(data.senaDevices.get(data.deviceIndexSelected).deviceMenus.get(deviceMenuIndex).basicURL) == false))
	        			viewHolder.ivImageNew.setVisibility(View.VISIBLE);
	        	}else if (data.menus.get(menuIndex).type == SenaUtilMenu.SBDA_MENU_TYPE_MANUAL){
	        		if (data.currentManualURLs.get(data.deviceIndexSelected) == null ||
	        			(data.currentManualURLs.get(data.deviceIndexSelected).equals(data.senaDevices.get(data.deviceIndexSelected).deviceMenus.get(deviceMenuIndex).basicURL) == false))
	        			viewHolder.ivImageNew.setVisibility(View.VISIBLE);
	        	}
	        }
        }

        return view;
    }

    public void setData(SenaUtilData data){
        this.data = data;
    }

    public SenaUtilData getData(){
        return this.data;
    }

    public void setArrayList(ArrayList<SenaUtilSlideMenu> arrayList){
        this.arrayList = arrayList;
    }

    public ArrayList<SenaUtilSlideMenu> getArrayList(){
        return this.arrayList;
    }

    @Override
    protected void finalize() throws Throwable {
        free();
        super.finalize();
    }

    /**
     * Drops the adapter's references to its holder, inflater, list, data and activity.
     */
    private void free(){
        viewHolder = null;
        inflater = null;
        arrayList = null;
        data = null;
        context = null;
    }

    /**
     * Child views of one menu row, including the badge image, stored as the row's tag for reuse.
     */
    class ViewHolder{
        public LinearLayout llMenu = null;
        public ImageView ivImage = null;
        public TextView tvName = null;
        public ImageView ivImageNew = null;
    }
}
