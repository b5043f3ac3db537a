/*
 * Binds each intercom pairing slot to a list row showing its one-based number and, for a filled
 * slot, its device name with name, name-icon and delete controls. getView fills a recycled row
 * through its ViewHolder and tags each clickable child with the row position. The shared click
 * listener reads that tag back, checks the activity's state, records the slot in the shared data
 * object, and then clears the slot, opens a name dialog or opens the intercom guide. setData must
 * run before any row is drawn or clicked, since both paths read data.
 */
package com.cyteno.senautil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilIntercomDevice;

import java.util.ArrayList;

public class SenaUtilArrayAdapterPairingListIntercomDevices extends ArrayAdapter<SenaUtilIntercomDevice>{
	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; each inflated
	 * row stores its own instance as its tag.
	 */
	class ViewHolder{
		public TextView tvNumber = null;
		public TextView tvDeviceName = null;
		public ImageView ivDeviceName = null;
		public ImageView ivDelete = null;
		public ImageView ivEdit = null;
	}
	private ViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	private ArrayList<SenaUtilIntercomDevice> arrayList = null;
	
	private SenaUtilData data = null;
	
	private MainActivity context = null;
	
	private int viewHeight = 0;
	
	/**
	 * The context must be a MainActivity, since it is cast to one. The list is handed to the
	 * superclass and also kept in arrayList, which the click listener bounds-checks against.
	 */
	public SenaUtilArrayAdapterPairingListIntercomDevices(Context context, int textViewResourceId, ArrayList<SenaUtilIntercomDevice> arrayList) {
		super(context, textViewResourceId, arrayList);
		
		this.arrayList = arrayList;
		this.inflater = LayoutInflater.from(context);
		
		this.context = (MainActivity)context;
	}
	
	public int getViewHeight(){
		return viewHeight;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public SenaUtilIntercomDevice getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null){
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.row_pairing_list_intercom_devices, null);
			viewHolder.tvNumber = view.findViewById(R.id.tv_pairing_list_intercom_setting_number);
			viewHolder.tvDeviceName = view.findViewById(R.id.tv_pairing_list_intercom_setting_device_name);
			viewHolder.ivDeviceName = view.findViewById(R.id.iv_pairing_list_intercom_setting_device_name);
			viewHolder.ivDelete = view.findViewById(R.id.iv_pairing_list_intercom_setting_delete);
			viewHolder.ivEdit = view.findViewById(R.id.iv_pairing_list_intercom_setting_edit);
			view.setTag(viewHolder);
		}else
			viewHolder = (ViewHolder)view.getTag();
		
		// Slots are numbered from one, so position 0 shows "1" and position 4 shows "5".
		viewHolder.tvNumber.setText(String.format("%d", position + 1));
        
        if (getItem(position).isEmpty() == true){
        	viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_empty);
    		viewHolder.tvDeviceName.setText(context.getResources().getString(R.string.empty));
    		// INVISIBLE rather than GONE keeps empty and filled rows laid out the same way.
    		viewHolder.tvDeviceName.setVisibility(View.INVISIBLE);
    		viewHolder.ivDeviceName.setVisibility(View.INVISIBLE);
    		viewHolder.ivDelete.setVisibility(View.INVISIBLE);
        }else{
        	viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_not_tested);
        	viewHolder.tvDeviceName.setText(data.getBluetoothDeviceName(getItem(position)));
        	viewHolder.tvDeviceName.setVisibility(View.VISIBLE);
        	viewHolder.ivDeviceName.setVisibility(View.VISIBLE);
        	viewHolder.ivDelete.setVisibility(View.VISIBLE);
        }
        
        // A row that has not been laid out yet reports height 0, so later calls retry the capture
        // until a real height is read.
        if (viewHeight == 0)
        	viewHeight = view.getHeight();
        
        // The tag must be reset on every bind because recycled rows move between positions.
        // Setting focusable to false keeps these children from taking focus from the list row.
        viewHolder.tvDeviceName.setTag(position);
        viewHolder.tvDeviceName.setOnClickListener(buttonClickListener);
        viewHolder.tvDeviceName.setFocusable(false);
        
        viewHolder.ivDeviceName.setTag(position);
        viewHolder.ivDeviceName.setOnClickListener(buttonClickListener);
        viewHolder.ivDeviceName.setFocusable(false);
        
        viewHolder.ivDelete.setTag(position);
        viewHolder.ivDelete.setOnClickListener(buttonClickListener);
        viewHolder.ivDelete.setFocusable(false);
        
        
		return view;
	}
	
	public void setData(SenaUtilData data){
		this.data = data;
	}
	
	public SenaUtilData getData(){
		return this.data;
	}
	
	public void setArrayList(ArrayList<SenaUtilIntercomDevice> arrayList){
		this.arrayList = arrayList;
	}
	
	public ArrayList<SenaUtilIntercomDevice> getArrayList(){
		return this.arrayList;
	}
	
	/**
	 * Ignores clicks while actions are disabled, while the slide menu is open, or outside the
	 * pairing list page. Otherwise it parses the slot index from the tag, rejects indexes outside
	 * arrayList, and stores the index as the selected slot before acting.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (context.actionEnabled() == false)
				return;
			
			if (context.isSlideMenuExpanded == true)
				return;
			
			// only handled on the pairing list page
			if (context.mode != MainActivity.MODE_PAIRING_LIST)
				return;
			
			int deviceIndex = Integer.parseInt(v.getTag().toString());
			if (deviceIndex > -1 && deviceIndex < arrayList.size()){
				data.pairingListIntercomDeviceIndexSelected = deviceIndex; 
				
				switch(v.getId()){
				case R.id.iv_pairing_list_intercom_setting_delete:
					// Resets the slot to empty, then rebuilds the page so the row redraws in the
					// empty style.
					arrayList.get(deviceIndex).initialize();
					context.setPairingListPage();
					break;
					
				case R.id.iv_pairing_list_intercom_setting_device_name:
					// The dialog opens prefilled with the slot's current device name.
					context.openEditTextDialog(6, null, context.getResources().getString(R.string.enter_device_name), 0, context.getResources().getString(R.string.dialog_ok), context.getResources().getString(R.string.dialog_cancel), data.getBluetoothDeviceName(arrayList.get(deviceIndex)), context.getResources().getString(R.string.device_name_without_name), null);
					break;
					
				case R.id.tv_pairing_list_intercom_setting_device_name:
					context.openSPMBluetoothIntercomGuide(deviceIndex);
					break;
					
				}
			}
		}
	};
	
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
}
