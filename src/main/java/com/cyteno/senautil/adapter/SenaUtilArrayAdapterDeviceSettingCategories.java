/*
 * Shows the device setting categories as a list of buttons, one per category, each labelled with
 * the category name. getView tags each button with its row position, and the shared click listener
 * opens the settings-items page for that position through MainActivity. Taps are ignored unless
 * actions are enabled, the slide menu is closed and the activity is in categories mode.
 */
package com.cyteno.senautil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;

import java.util.ArrayList;

public class SenaUtilArrayAdapterDeviceSettingCategories extends ArrayAdapter<SenaUtilDeviceSettingCategory> {
	// **********************************************************************************
	// Member variables ****************************************************************
	// **********************************************************************************

	// System variables
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<SenaUtilDeviceSettingCategory> arrayList = null;
    private SenaUtilData data = null;
    /**
     * Cast from the constructor's Context, and supplies the guard flags and the page navigation.
     */
    private MainActivity context = null;



    // **********************************************************************************
	// Inner classes *******************************************************************
	// **********************************************************************************

    class ViewHolder{
        public Button btCategory = null;
    }


	// **********************************************************************************
	// Event listeners *****************************************************************
	// **********************************************************************************

	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        // The guards run in this order: action permission, slide menu, then mode. Any guard that
        // fails drops the tap.
        @Override
        public void onClick(View v) {
			//Check if action enabled
			if(!context.actionEnabled()) {
				return;
			}

			//Check if slide menu expanded
			if(context.isSlideMenuExpanded) return;

			//Check mode
			if(context.mode != MainActivity.MODE_DEVICE_SETTING_CATEGORIES) return;

			switch(v.getId()){
                case R.id.bt_device_setting_category:
                    // The tag set in getView is parsed back to the row index, so the third
                    // category gives 2; no bounds check is made before it reaches MainActivity.
                    context.moveToDeviceSettingItemsPage(Integer.parseInt(v.getTag().toString()));
                    break;
                default:
                    break;
            }
        }
    };



	// **********************************************************************************
	// Constructors ********************************************************************
	// **********************************************************************************

	public SenaUtilArrayAdapterDeviceSettingCategories(Context context, int textViewResourceId, ArrayList<SenaUtilDeviceSettingCategory> arrayList) {
        // ArrayAdapter keeps this list, and getCount and getItem read from it.
        super(context, textViewResourceId, arrayList);
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
        // Throws ClassCastException unless the Context is a MainActivity.
        this.context = (MainActivity)context;
    }



	// **********************************************************************************
	// Getters / Setters ***************************************************************
	// **********************************************************************************

    @Override
    public int getCount() {
        // Delegates to ArrayAdapter, so the count comes from the constructor's list.
        return super.getCount();
    }

    @Override
    public SenaUtilDeviceSettingCategory getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows inflate the button and cache it; recycled rows reuse the holder stored in
        // their tag.
        if(convertView == null)	{
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.row_device_setting_categories, null);

            viewHolder.btCategory = convertView.findViewById(R.id.bt_device_setting_category);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        //Fill category name
        viewHolder.btCategory.setText(getItem(position).name);

        //Set tags and listeners to the buttons
		viewHolder.btCategory.setTag(position);
		// Re-tagged on every bind so that a recycled button reports its current row, not the one
		// it last showed.
		viewHolder.btCategory.setOnClickListener(buttonClickListener);
        // Keeps the button from taking focus away from the list row.
        viewHolder.btCategory.setFocusable(false);

        return convertView;
    }

    public void setData(SenaUtilData data) {
    	this.data = data;
    }

    public SenaUtilData getData() {
    	return data;
    }

    public void setArrayList(ArrayList<SenaUtilDeviceSettingCategory> arrayList) {
		// Replaces only this field; getItem and the drawn rows still use the list given to the
		// constructor.
		this.arrayList = arrayList;
	}

	public ArrayList<SenaUtilDeviceSettingCategory> getArrayList() {
		return arrayList;
	}



	// **********************************************************************************
	// Release *************************************************************************
	// **********************************************************************************

	@Override
	protected void finalize() throws Throwable {
		// Clears the held references when the adapter is collected.
		free();
		super.finalize();
	}

	private void free() {
		viewHolder = null;
		inflater = null;
		arrayList = null;
		data = null;
		context = null;
	}
}
