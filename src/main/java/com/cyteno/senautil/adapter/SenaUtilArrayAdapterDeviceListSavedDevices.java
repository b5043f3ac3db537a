/*
 * Backs the list of saved Bluetooth devices on the device-list screen, drawing one row per saved
 * entry with its name, its saved date, a test-or-delete icon and an add icon. getView fills each
 * row from the item and from the shared SenaUtilData, and tags every control with its row position
 * so the two shared listeners can recover it. Clicks and long clicks do nothing unless
 * MainActivity allows actions, the slide menu is closed and the activity is in device-list mode.
 * setData must be called before the list is drawn, since getView and the listeners read data.
 */
package com.cyteno.senautil.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.nolan.ncomeasyset.ThreadConnect;
import com.cyteno.senautil.data.SenaUtilBluetoothDeviceSaved;
import com.cyteno.senautil.data.SenaUtilData;

import java.util.ArrayList;

public class SenaUtilArrayAdapterDeviceListSavedDevices extends ArrayAdapter<SenaUtilBluetoothDeviceSaved> {
	// **********************************************************************************
	// Member variables ****************************************************************
	// **********************************************************************************

	// System variables
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<SenaUtilBluetoothDeviceSaved> arrayList = null;
    /**
     * Stays null until setData is called, and getView dereferences it on every row.
     */
    private SenaUtilData data = null;
    /**
     * Used for the activity's flags (actionEnabled, isSlideMenuExpanded, mode, dateFormat) and its
     * navigation calls, not only as a Context.
     */
    private MainActivity context = null;



    // **********************************************************************************
	// Inner classes *******************************************************************
	// **********************************************************************************

    class ViewHolder{
        public Button btDeviceName = null;
        public TextView tvSavedDate = null;
        public ImageView ivTest = null;
        public ImageView ivAdd = null;
    }


	// **********************************************************************************
	// Event listeners *****************************************************************
	// **********************************************************************************

    private View.OnLongClickListener buttonLongClickListener = new View.OnLongClickListener() {
		// Handles long presses on the saved-date label only. It returns true (consumed) when a
		// guard blocks the press, so no further long-click handling runs, and returns false for
		// any other view.
		@Override
		public boolean onLongClick(View v) {
			//Check if action enabled
			if(!context.actionEnabled()) {
				return true;
			}

			//Check if slide menu expanded
			if(context.isSlideMenuExpanded) return true;

			//Check mode
			if(context.mode != MainActivity.MODE_DEVICE_LIST) return true;

			// Only the saved-date label opens the date-format picker.
			switch(v.getId()) {
				case R.id.tv_device_list_saved_devices_saved_date:
					AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.dialog_title_date_format));
					// Not cancelable, so the dialog closes only through Cancel or by picking a
					// format.
					builder.setCancelable(false);
					builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.cancel();
						}
					});

					// The item order sets the format code: picking the second entry stores which =
					// 1 in context.dateFormat, which getView then passes to getSavedDateString for
					// every row.
					builder.setItems(new CharSequence[] {"yyyy/mm/dd (Ex. 1998/07/13 on July 13, 1998)", "mm/dd/yyyy (Ex. 07/13/1998 on July 13, 1998)", "dd/mm/yyyy (Ex. 13/07/1998 on July 13, 1998)"}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							context.dateFormat = which;

							//Refresh list
							notifyDataSetChanged();

							dialogInterface.cancel();
						}
					}) ;
					AlertDialog dialog = builder.create();
					// Requested after create() and before show(), because window features must be
					// set before the dialog lays out its content.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.show();
					return true;
			}
			return false;
		}
	};

	/**
	 * Click handler shared by the name button and both icons in every row; the row number comes
	 * from the view's tag.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
			//Check if action enabled
			if(!context.actionEnabled()) {
				return;
			}

			//Check if slide menu expanded
			if(context.isSlideMenuExpanded) return;

			//Check mode
			if(context.mode != MainActivity.MODE_DEVICE_LIST) return;

			// getView tags each control with an Integer position, so toString and parseInt give it
			// back: row 3 becomes tag 3, then "3", then 3.
			int index = Integer.parseInt(v.getTag().toString());

            // Rejects positions outside the arrayList field, so a stale tag left after the list
            // shrinks does nothing.
            if(index <= -1 || index >= arrayList.size()) return;

            // Stored before the switch, so every branch runs with the tapped row already recorded
            // in shared data.
            data.deviceListDeviceIndexSelected = index;

            switch(v.getId()) {
                case R.id.bt_device_list_saved_devices_device_name:
                    // Opens a text dialog prefilled with the tapped device's current name, with a
                    // hint string for devices that have none.
                    context.openEditTextDialog(4, null, context.getResources().getString(R.string.enter_device_name), 0, context.getResources().getString(R.string.dialog_ok), context.getResources().getString(R.string.dialog_cancel), data.getBluetoothDeviceName(arrayList.get(index)), context.getResources().getString(R.string.device_name_without_name), null);
                    break;
                case R.id.iv_device_list_saved_devices_add:
                    //Add button clicked
                    //Set intercom setting editing
                    data.setIntercomSettingEditingFromDeviceList();
                    //Move to group setting page
                    context.moveToGroupSettingPage(false);
                    break;
                case R.id.iv_device_list_saved_devices_test:
                    // The icon's action follows the list mode. In NONE mode it asks the connected
                    // device for a test, and in EDIT mode it deletes the saved device. Any other
                    // mode only redraws the rows.
                    if(data.deviceListActiveSavedDeviceMode == SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE) {
                        //Request for test
                        context.threadConnect.write(ThreadConnect.REQUEST_TEST);
                    } else if(data.deviceListActiveSavedDeviceMode == SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_EDIT) {
                        //Delete saved device
                        data.deleteSavedDevice();
                    }
                    // Redraws the rows so a deleted entry disappears and the icons match the
                    // current mode.
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };



	// **********************************************************************************
	// Constructors ********************************************************************
	// **********************************************************************************

    public SenaUtilArrayAdapterDeviceListSavedDevices(Context context, int textViewResourceId, ArrayList<SenaUtilBluetoothDeviceSaved> arrayList) {
        // Hands the list to ArrayAdapter, which getCount and getItem read; the arrayList field
        // holds its own reference to it.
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
        // Delegates to ArrayAdapter, so the count reflects the list passed to the constructor even
        // after setArrayList.
        return super.getCount();
    }

    @Override
    public SenaUtilBluetoothDeviceSaved getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows inflate their child views and cache them; recycled rows reuse the holder
        // stored in their tag.
        if(convertView == null)	{
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.row_device_list_saved_devices, null);

            viewHolder.btDeviceName = convertView.findViewById(R.id.bt_device_list_saved_devices_device_name);
            viewHolder.tvSavedDate = convertView.findViewById(R.id.tv_device_list_saved_devices_saved_date);
            viewHolder.ivTest = convertView.findViewById(R.id.iv_device_list_saved_devices_test);
            viewHolder.ivAdd = convertView.findViewById(R.id.iv_device_list_saved_devices_add);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        //Set test image
        if(data.deviceListActiveSavedDeviceMode == SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE) {
            viewHolder.ivTest.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_test_button));
        } else {
            viewHolder.ivTest.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_delete_button));
        }

        //Fill device name
        viewHolder.btDeviceName.setText(data.getBluetoothDeviceName(getItem(position)));

        //Check whether it is the device connected
        if(!getItem(position).deviceBDAddress.equalsIgnoreCase(data.bluetoothDevice.deviceBDAddress)) {

            //Check whether mode is test
            if(data.deviceListActiveSavedDeviceMode == SenaUtilData.DEVICE_LIST_ACTIVE_SAVED_DEVICE_MODE_NONE){
                //Check whether device is groupable
                if(getItem(position).getGroupable() == 0) {
                    // In NONE mode the test icon appears only for devices whose groupable value is
                    // nonzero. In other modes the delete icon is shown for every device except the
                    // connected one.
                    viewHolder.ivTest.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ivTest.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.ivTest.setVisibility(View.VISIBLE);
            }

            //Check viewable state of add button
            if(data.getIndexOfIntercomSettingEditingWithBluetoothDevice(getItem(position)) > -1) {
                // Hidden when the device already has an index (> -1) in the intercom setting being
                // edited, so the add icon is offered only for devices not yet there.
                viewHolder.ivAdd.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivAdd.setVisibility(View.VISIBLE);
            }
        } else {
            // The row of the currently connected device, matched by address with case ignored,
            // shows neither icon.
            viewHolder.ivTest.setVisibility(View.INVISIBLE);
            viewHolder.ivAdd.setVisibility(View.INVISIBLE);
        }

        //Fill saved date
        viewHolder.tvSavedDate.setText(getItem(position).getSavedDateString(context.dateFormat));

        //Set tags and listeners to the buttons
        viewHolder.btDeviceName.setTag(position);
        // Tags are reset on every bind because recycled views still carry the position of the row
        // they last showed.
        viewHolder.btDeviceName.setOnClickListener(buttonClickListener);
        // Keeps the control from taking focus away from the list row.
        viewHolder.btDeviceName.setFocusable(false);

        viewHolder.ivTest.setTag(position);
        viewHolder.ivTest.setOnClickListener(buttonClickListener);
        viewHolder.ivTest.setFocusable(false);

        viewHolder.ivAdd.setTag(position);
        viewHolder.ivAdd.setOnClickListener(buttonClickListener);
        viewHolder.ivAdd.setFocusable(false);

        viewHolder.tvSavedDate.setTag(position);
        // The date label responds only to a long click, which opens the date-format picker.
        viewHolder.tvSavedDate.setOnLongClickListener(buttonLongClickListener);

        viewHolder.btDeviceName.setFocusable(false);
        return convertView;
    }

    public void setData(SenaUtilData data) {
    	this.data = data;
    }

    public SenaUtilData getData() {
    	return data;
    }

    public void setArrayList(ArrayList<SenaUtilBluetoothDeviceSaved> arrayList) {
		// Replaces only the field used for bounds checks and name lookup in the click handler;
		// rows are still drawn from the list given to the constructor.
		this.arrayList = arrayList;
	}

	public ArrayList<SenaUtilBluetoothDeviceSaved> getArrayList() {
		return arrayList;
	}



	// **********************************************************************************
	// Release *************************************************************************
	// **********************************************************************************

	@Override
	protected void finalize() throws Throwable {
		// Drops the references to the activity, the data, the inflater and the views when the
		// adapter is collected.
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
