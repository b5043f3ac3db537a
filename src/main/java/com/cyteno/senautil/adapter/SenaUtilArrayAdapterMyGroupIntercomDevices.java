/*
 * Shows a device list as numbered rows with no click handling: each row has a badge coloured by
 * test status, the device name or an "empty" label, and a group image. Unlike the group-setting
 * adapter, count and items come from the arrayList field, so setArrayList changes what the list
 * shows. getView reads test status and names from the SenaUtilData given by setData, so setData
 * must come before any filled slot is drawn. getView also records a row height that callers read
 * through getViewHeight.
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
import com.cyteno.senautil.data.SenaUtilBluetoothDeviceTested;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilIntercomDevice;

import java.util.ArrayList;

public class SenaUtilArrayAdapterMyGroupIntercomDevices extends ArrayAdapter<SenaUtilIntercomDevice> {

	class ViewHolder
	{
		public TextView tvNumber = null;
		public TextView tvDeviceName = null;
		public ImageView ivGroupImage = null;
	}
	
	private ViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	private ArrayList<SenaUtilIntercomDevice> arrayList = null;
	private SenaUtilData data = null;
	private MainActivity context = null;

	/**
	 * Stays 0 until getView sees a row that already has a height; after that it is never updated.
	 */
	private int viewHeight = 0;
	
	public SenaUtilArrayAdapterMyGroupIntercomDevices(Context context, int resource, ArrayList<SenaUtilIntercomDevice> objects) {
		super(context, resource, objects);
		arrayList = objects;
		inflater = LayoutInflater.from(context);
		this.context = (MainActivity) context;
	}

	/**
	 * Returns 0 until getView has bound a row that was already laid out.
	 */
	public int getViewHeight()
	{
		return this.viewHeight;
	}

	/**
	 * Reads the arrayList field directly, so a list passed to setArrayList replaces the one from
	 * the constructor.
	 */
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public SenaUtilIntercomDevice getItem(int position) {
		return arrayList.get(position);
	}

	/**
	 * Fills a new or recycled row for slot position, setting badge, text and group-image
	 * visibility in both branches so recycled rows keep no state from an earlier slot.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_my_group_intercom_devices, null);

			viewHolder.tvNumber = convertView.findViewById(R.id.tv_my_group_intercom_setting_number);
			viewHolder.tvDeviceName = convertView.findViewById(R.id.tv_my_group_intercom_setting_device_name);
			viewHolder.ivGroupImage = convertView.findViewById(R.id.iv_my_group_intercom_setting_group_image);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Slots are labelled from 1, so position 0 shows "1".
		viewHolder.tvNumber.setText(String.format("%d", position + 1));

		// An empty slot shows the "empty" label. Its group image is INVISIBLE, so the row keeps
		// its width.
		if (getItem(position).isEmpty())
		{
			viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_empty);
			viewHolder.tvDeviceName.setText(context.getResources().getString(R.string.empty));
			viewHolder.tvDeviceName.setVisibility(View.VISIBLE);
			viewHolder.ivGroupImage.setVisibility(View.INVISIBLE);

		}
		else
		{
			// The badge background follows the test status; unknown values look like not tested.
			int testStatus = data.getTestStatusOfTestedDeviceWithBDAddress(getItem(position));

			// 1 = testing, 2 = tested, anything else = not tested
			switch (testStatus)
			{
				case SenaUtilBluetoothDeviceTested.TEST_STATUS_NOT_TESTED:
					viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_not_tested);
					break;
				case SenaUtilBluetoothDeviceTested.TEST_STATUS_TESTING:
					viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_testing);
					break;
				case SenaUtilBluetoothDeviceTested.TEST_STATUS_TESTED:
					viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_tested);
					break;
				default:
					viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_not_tested);
					break;
			}

			viewHolder.tvDeviceName.setText(data.getBluetoothDeviceName(getItem(position)));
			viewHolder.tvDeviceName.setVisibility(View.VISIBLE);

			// Only a group value of exactly 1 shows the image; 0 or any other value hides it.
			if (getItem(position).group == 1)
				viewHolder.ivGroupImage.setVisibility(View.VISIBLE);
			else
				viewHolder.ivGroupImage.setVisibility(View.INVISIBLE);
		}

		// A freshly inflated row has not been laid out, so getHeight() returns 0. The first
		// nonzero height, typically from a recycled row, is the one kept.
		if (viewHeight == 0)
			viewHeight = convertView.getHeight();
		
		return convertView;
	}

	public void setData(SenaUtilData data) {
		this.data = data;
	}

	public SenaUtilData getData() {
		return this.data;
	}
	
	public void setArrayList(ArrayList<SenaUtilIntercomDevice> arrayList) {
		this.arrayList = arrayList;	
	}
	
	public ArrayList<SenaUtilIntercomDevice> getArrayList() {
		return this.arrayList;
	}

	/**
	 * Drops the adapter's references through free() before the object is finalized.
	 */
	@Override
	protected void finalize() throws Throwable {
		free();
		super.finalize();
	}
	private void free()
	{
		viewHolder = null;
		inflater = null;
		arrayList = null;
		data = null;
		context = null;
	}

}
