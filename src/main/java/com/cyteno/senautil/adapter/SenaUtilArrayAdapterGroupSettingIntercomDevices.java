/*
 * Binds each intercom device slot of the group-setting list to a row with a number badge, a name
 * button and test, group, add and edit icons, and sends taps on those views back to MainActivity.
 * getView reads the shared SenaUtilData: its groupSettingMode, its edit submode, test status and
 * device names. setData must therefore be called before the list draws any row, empty or filled.
 * In normal mode and in the group edit submode, a filled row offers test and group-check icons. In
 * other edit modes the test icon turns into a delete icon and an edit icon is shown. Clicks and
 * long clicks act only while MainActivity allows actions, its slide menu is closed and it is in
 * group-setting mode.
 */
package com.cyteno.senautil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.nolan.ncomeasyset.ThreadConnect;
import com.cyteno.senautil.data.SenaUtilBluetoothDeviceTested;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilIntercomDevice;
import com.cyteno.senautil.data.SenaUtilIntercomSetting;

import java.util.ArrayList;

public class SenaUtilArrayAdapterGroupSettingIntercomDevices extends ArrayAdapter<SenaUtilIntercomDevice> {

	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	class ViewHolder
	{
		public TextView tvNumber = null;
		public Button btDeviceName = null;
		public ImageView ivTest = null;
		public ImageView ivGroup = null;
		public TextView tvAddLeftMargin = null;
		public ImageView ivAdd = null;
		public TextView tvAddRightMargin = null;
		public ImageView ivEdit = null;
	}
	
	/**
	 * Overwritten on every getView call; it only points at the holder of the row being bound at
	 * that moment.
	 */
	private ViewHolder viewHolder = null;
	private LayoutInflater inflater = null;
	private ArrayList<SenaUtilIntercomDevice> arrayList = null;
	private SenaUtilData data = null;
	/**
	 * Cast from the constructor's Context, so this adapter must be created with a MainActivity;
	 * the drawable lookups and all click actions go through it.
	 */
	private MainActivity context = null;
		
	public SenaUtilArrayAdapterGroupSettingIntercomDevices(Context context, int resource, ArrayList<SenaUtilIntercomDevice> objects) {
		super(context, resource, objects);
		arrayList = objects;
		inflater = LayoutInflater.from(context);
		this.context = (MainActivity) context;
	}

	/**
	 * Count and item both delegate to ArrayAdapter, which uses the list given to the constructor,
	 * so setArrayList does not change what they return.
	 */
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public SenaUtilIntercomDevice getItem(int position) {
		return super.getItem(position);
	}

	/**
	 * Fills a new or recycled row for slot position. Each branch sets the visibility of the views
	 * it touches, so a recycled row carries no icons over from the slot it showed before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_group_setting_intercom_devices, null);

			viewHolder.tvNumber = convertView.findViewById(R.id.tv_group_setting_intercom_setting_number);
			viewHolder.btDeviceName = convertView.findViewById(R.id.bt_group_setting_intercom_setting_device_name);
			viewHolder.ivTest = convertView.findViewById(R.id.iv_group_setting_intercom_setting_test);
			viewHolder.ivGroup = convertView.findViewById(R.id.iv_group_setting_intercom_setting_group);
			viewHolder.tvAddLeftMargin = convertView.findViewById(R.id.tv_group_setting_intercom_setting_add_left_margin);
			viewHolder.ivAdd = convertView.findViewById(R.id.iv_group_setting_intercom_setting_add);
			viewHolder.tvAddRightMargin = convertView.findViewById(R.id.tv_group_setting_intercom_setting_add_right_margin);
			viewHolder.ivEdit = convertView.findViewById(R.id.iv_group_setting_intercom_setting_edit);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Slots are labelled from 1, so position 0 shows "1".
		viewHolder.tvNumber.setText(String.format("%d", position + 1));

		// An empty slot shows only the add icon and its two margin views, and hides the name
		// button and the test icon.
		if (getItem(position).isEmpty())
		{
			viewHolder.tvNumber.setBackgroundResource(R.drawable.round_corner_number_empty);
			viewHolder.tvAddLeftMargin.setVisibility(View.VISIBLE);
			viewHolder.ivAdd.setVisibility(View.VISIBLE);
			viewHolder.tvAddRightMargin.setVisibility(View.VISIBLE);
			viewHolder.btDeviceName.setVisibility(View.GONE);
			viewHolder.ivTest.setVisibility(View.GONE);

			// In normal mode or the group edit submode the group icon is INVISIBLE rather than
			// GONE, so it still takes up its width and keeps the row aligned with filled rows.
			// Other edit modes drop it and show the edit icon instead.
			if (data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_NONE ||
				(data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_EDIT && data.groupSettingModeEditSubmode == SenaUtilData.GROUP_SETTING_MODE_EDIT_SUBMODE_GROUP))
			{
				viewHolder.ivGroup.setVisibility(View.INVISIBLE);
				viewHolder.ivEdit.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.ivGroup.setVisibility(View.GONE);
				viewHolder.ivEdit.setVisibility(View.VISIBLE);
			}
		}
		else
		{		
			viewHolder.tvAddLeftMargin.setVisibility(View.GONE);
			viewHolder.ivAdd.setVisibility(View.GONE);
			viewHolder.tvAddRightMargin.setVisibility(View.GONE);
			
			// The test status picks the badge background; any value outside the three known
			// constants falls back to the not-tested look.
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

			viewHolder.btDeviceName.setText(data.getBluetoothDeviceName(getItem(position)));
			viewHolder.btDeviceName.setVisibility(View.VISIBLE);

			if (data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_NONE ||
				(data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_EDIT && data.groupSettingModeEditSubmode == SenaUtilData.GROUP_SETTING_MODE_EDIT_SUBMODE_GROUP))
			{
				// The test and group icons change image by mode, so both are set on every bind;
				// otherwise a row recycled from an edit mode would keep the delete and arrange
				// images.
				viewHolder.ivTest.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_test_button));
				viewHolder.ivGroup.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_check_button));

				// A device whose getGroupable() is 0 gets neither the test nor the group icon, and
				// both stay INVISIBLE so the columns remain aligned.
				if (getItem(position).getGroupable() != 0)
				{
					viewHolder.ivTest.setVisibility(View.VISIBLE);
					// An unchecked device can be checked only while the current group count is
					// below the limit. A checked device stays enabled, so it can always be
					// unchecked.
					if (getItem(position).group == 0)
					{
						viewHolder.ivGroup.setSelected(false);
						// no more devices can join once the group holds 7
						if (data.getCountCurrentGroup() >= SenaUtilIntercomSetting.INTERCOM_SETTING_GROUP_DEFAULT_COUNT)
							viewHolder.ivGroup.setEnabled(false);
						else
							viewHolder.ivGroup.setEnabled(true);
					}
					else
					{
						viewHolder.ivGroup.setSelected(true);
						viewHolder.ivGroup.setEnabled(true);
					}
					viewHolder.ivGroup.setVisibility(View.VISIBLE);
				}
				else
				{
					viewHolder.ivTest.setVisibility(View.INVISIBLE);
					viewHolder.ivGroup.setVisibility(View.INVISIBLE);
				}

				viewHolder.ivEdit.setVisibility(View.GONE);
			}
			else
			{
				// In other edit modes the test icon shows the delete image, and onClick sends taps
				// on it down the reset path instead of the test request.
				viewHolder.ivTest.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_delete_button));
				viewHolder.ivGroup.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrange));
				viewHolder.ivTest.setVisibility(View.VISIBLE);
				viewHolder.ivGroup.setVisibility(View.GONE);
				viewHolder.ivEdit.setVisibility(View.VISIBLE);
			}
		}
		
		// Each tappable view carries its row position as its tag, which onClick reads back.
		// setFocusable(false) keeps these buttons from taking focus away from the list row.
		viewHolder.btDeviceName.setTag(position);
		viewHolder.btDeviceName.setOnClickListener(buttonClickListener);			
		viewHolder.btDeviceName.setFocusable(false);
		viewHolder.ivTest.setTag(position);
		viewHolder.ivTest.setOnClickListener(buttonClickListener);			
		viewHolder.ivTest.setFocusable(false);
		viewHolder.ivGroup.setTag(position);
		viewHolder.ivGroup.setOnClickListener(buttonClickListener);
		viewHolder.ivGroup.setOnLongClickListener(buttonLongClickListener);
		viewHolder.ivGroup.setFocusable(false);
		viewHolder.ivAdd.setTag(position);
		viewHolder.ivAdd.setOnClickListener(buttonClickListener);			
		viewHolder.ivAdd.setFocusable(false);	
	
		return convertView;
	}

	public void setData(SenaUtilData data) {
		this.data = data;
	}

	public SenaUtilData getData() {
		return this.data;
	}
	
	/**
	 * Replaces only the list that needToShowGroupInfo and the click handlers read, not the one
	 * behind getCount and getItem.
	 */
	public void setArrayList(ArrayList<SenaUtilIntercomDevice> arrayList) {
		this.arrayList = arrayList;	
	}
	
	public ArrayList<SenaUtilIntercomDevice> getArrayList() {
		return this.arrayList;
	}

	/**
	 * Returns true at the first device whose getGroupable() is exactly 1, and false for an empty
	 * list. getView instead treats any nonzero value as groupable.
	 */
	public boolean needToShowGroupInfo() {
		boolean bRet = false;

		for (int i = 0; i < arrayList.size(); i++)
		{
			if (arrayList.get(i).getGroupable() == 1)
			{
				bRet = true;
				break;
			}
		}

		return bRet;
	}

	/**
	 * Attached only to the group icon; a long press on it opens the group info screen.
	 */
	private View.OnLongClickListener buttonLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {

			// Returning true while blocked still consumes the long press, so no click is fired
			// after it.
			if (context.actionEnabled() == false)
				return true;

			if (context.isSlideMenuExpanded)
				return true;

			if (context.mode != MainActivity.MODE_GROUP_SETTING)
				return true;

			switch (v.getId())
			{
				case R.id.iv_group_setting_intercom_setting_group:
				{
					// 그룹정보 화면 연다.
					context.openGroupInfo();

					return true;
				}
			}

			return false;
		}
	};

	/**
	 * Shared by the name button and the test, group and add icons; it tells them apart by view id.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (context.actionEnabled() == false)
				return;

			if (context.isSlideMenuExpanded)
				return;

			if (context.mode != MainActivity.MODE_GROUP_SETTING)
				return;
			
			// The tag holds the Integer position set in getView and is parsed back from its text.
			int tag = Integer.parseInt(v.getTag().toString());
			
			// Tags outside 0 to size - 1 of the current arrayList are ignored.
			if (tag > -1 && tag < arrayList.size())
			{						
				// The selected slot index is stored before any branch runs, including the branches
				// that only call into MainActivity.
				data.groupSettingIntercomDeviceIndexSelected = tag;						
				
				switch (v.getId()) {
					case R.id.iv_group_setting_intercom_setting_test:
						// 테스트 삭제 버튼
						if (data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_NONE ||
							(data.groupSettingMode == SenaUtilData.GROUP_SETTING_MODE_EDIT && data.groupSettingModeEditSubmode == SenaUtilData.GROUP_SETTING_MODE_EDIT_SUBMODE_GROUP))
						{
							context.threadConnect.write(ThreadConnect.REQUEST_TEST);
						}
						else
						{
							// Resets this slot with initialize(), then redraws the group-setting
							// page.
							arrayList.get(tag).initialize();
							context.redrawGroupSettingPage();
							context.setGroupSettingPage();
						}
						break;
					case R.id.iv_group_setting_intercom_setting_add:
						// 기기 추가 버튼
						if (tag > -1 && tag < arrayList.size())
							context.moveToDeviceListPage(true);
						break;
					case R.id.iv_group_setting_intercom_setting_group:
						// 그룹 체크 버튼

						if (arrayList.get(tag).group == 1)
							arrayList.get(tag).group = 0;
						else
							arrayList.get(tag).group = 1;

						context.redrawGroupSettingPage();
						context.setGroupSettingPage();

						break;
					case R.id.bt_group_setting_intercom_setting_device_name:
						// 이름 수정 버튼
						context.openEditTextDialog(
								3,
								null,
								context.getResources().getString(R.string.enter_device_name),
								0,
								context.getResources().getString(R.string.dialog_ok),
								context.getResources().getString(R.string.dialog_cancel),
								data.getBluetoothDeviceName(arrayList.get(tag)),
								context.getResources().getString(R.string.device_name_without_name),
								null);
						break;
					default:
						break;
				}
			}			
		}
	};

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
