/*
 * Backs the list of Bluetooth devices found by scanning, drawing one row per device with its name,
 * a test icon and an add icon. getView fills each row from the item and from SenaUtilData, and
 * tags each control with its row position, which the single shared click listener parses back.
 * Clicks are ignored while the slide menu is open or outside device-list mode. While the
 * connection thread is inquiring, every control sends an inquiry-stop request instead of its own
 * action. setData must be called before the list is drawn, because getView and the listener read
 * data.
 */
package com.cyteno.senautil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.nolan.ncomeasyset.ThreadConnect;
import com.cyteno.senautil.data.SenaUtilBluetoothDevice;
import com.cyteno.senautil.data.SenaUtilData;

import java.util.ArrayList;

public class SenaUtilArrayAdapterDeviceListScannedDevices extends ArrayAdapter<SenaUtilBluetoothDevice> {
	// **********************************************************************************
	// Member variables ****************************************************************
	// **********************************************************************************

	// System variables
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<SenaUtilBluetoothDevice> arrayList = null;
    /**
     * Null until setData is called; getView reads it on every row.
     */
    private SenaUtilData data = null;
    /**
     * Cast from the constructor's Context, and also supplies threadConnect and the mode flags.
     */
    private MainActivity context = null;



    // **********************************************************************************
	// Inner classes *******************************************************************
	// **********************************************************************************

    class ViewHolder{
        public Button btDeviceName = null;
        public ImageView ivTest = null;
        public ImageView ivAdd = null;
    }


	// **********************************************************************************
	// Event listeners *****************************************************************
	// **********************************************************************************

	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        // Unlike the saved-device list, this handler has no actionEnabled check, only the
        // slide-menu and mode guards.
        @Override
        public void onClick(View v) {
			//Check if slide menu expanded
			if(context.isSlideMenuExpanded) return;

			//Check mode
			if(context.mode != MainActivity.MODE_DEVICE_LIST) return;

			// The tag is the Integer position set in getView: row 0 yields "0" and then 0.
			int index = Integer.parseInt(v.getTag().toString());

            // Ignores positions outside the arrayList field.
            if(index <= -1 || index >= arrayList.size()) return;

            // Recorded before the inquiry check, so it is updated even when the tap only stops the
            // inquiry.
            data.deviceListDeviceIndexSelected = index;

            switch(v.getId()) {
                case R.id.bt_device_list_scanned_devices_device_name:
                    //Device name clicked
                    //While connection status is 3, send command 4 instead
                    if(context.threadConnect.m_status == ThreadConnect.STATUS_INQUIRING) {
                        // A tap during inquiry only stops the inquiry, and the user must tap again
                        // to edit the name.
                        context.threadConnect.write(ThreadConnect.REQUEST_INQUIRY_STOP);
                    } else {
                        // Prefilled with the device's current name, with a hint string for devices
                        // that have none.
                        context.openEditTextDialog(4, null, context.getResources().getString(R.string.enter_device_name), 0, context.getResources().getString(R.string.dialog_ok), context.getResources().getString(R.string.dialog_cancel), data.getBluetoothDeviceName(arrayList.get(index)), context.getResources().getString(R.string.device_name_without_name), null);
                    }
                    break;
                case R.id.iv_device_list_scanned_devices_add:
                    //While connection status is 3, send command 4 instead
                    //Otherwise move to group setting page
                    if(context.threadConnect.m_status == ThreadConnect.STATUS_INQUIRING) {
                        context.threadConnect.write(ThreadConnect.REQUEST_INQUIRY_STOP);
                    } else {
                        //Set intercom setting editing
                        data.setIntercomSettingEditingFromDeviceList();
                        //Move to group setting page
                        context.moveToGroupSettingPage(false);
                    }
                    break;
                case R.id.iv_device_list_scanned_devices_test:
                    //While connection status is 3, send command 4 instead
                    //Otherwise send test command to device
                    if(context.threadConnect.m_status == ThreadConnect.STATUS_INQUIRING) {
                        context.threadConnect.write(ThreadConnect.REQUEST_INQUIRY_STOP);
                    } else {
                        // Outside inquiry the test request goes to the connection thread, and no
                        // redraw follows here.
                        context.threadConnect.write(ThreadConnect.REQUEST_TEST);
                    }
                    break;
                default:
                    break;
            }
        }
    };



	// **********************************************************************************
	// Constructors ********************************************************************
	// **********************************************************************************

    public SenaUtilArrayAdapterDeviceListScannedDevices(Context context, int textViewResourceId, ArrayList<SenaUtilBluetoothDevice> arrayList) {
        // ArrayAdapter keeps this list for getCount and getItem.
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
        // Delegates to ArrayAdapter, so the count comes from the constructor's list even after
        // setArrayList.
        return super.getCount();
    }

    @Override
    public SenaUtilBluetoothDevice getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows inflate their child views and cache them; recycled rows reuse the holder kept
        // in their tag.
        if(convertView == null)	{
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.row_device_list_scanned_devices, null);

            viewHolder.btDeviceName = convertView.findViewById(R.id.bt_device_list_scanned_devices_device_name);
            viewHolder.ivTest = convertView.findViewById(R.id.iv_device_list_scanned_devices_test);
            viewHolder.ivAdd = convertView.findViewById(R.id.iv_device_list_scanned_devices_add);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        //Fill device name
        viewHolder.btDeviceName.setText(data.getBluetoothDeviceName(getItem(position)));
        //Check whether device is groupable
        if(getItem(position).getGroupable() == 0) {
            // The test icon is shown only when the device's groupable value is nonzero.
            viewHolder.ivTest.setVisibility(View.INVISIBLE);
        } else  {
            viewHolder.ivTest.setVisibility(View.VISIBLE);
        }

        //Check viewable state of add button
        if(data.getIndexOfIntercomSettingEditingWithBluetoothDevice(getItem(position)) > -1) {
            // Hidden when the device already appears (index > -1) in the intercom setting being
            // edited.
            viewHolder.ivAdd.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
        }

        //Set tags and listeners to the buttons
        viewHolder.btDeviceName.setTag(position);
        // The tag and listener are set on every bind, because a recycled view still carries an
        // older position.
        viewHolder.btDeviceName.setOnClickListener(buttonClickListener);
        // Keeps the control from taking focus away from the list row.
        viewHolder.btDeviceName.setFocusable(false);

        viewHolder.ivTest.setTag(position);
        viewHolder.ivTest.setOnClickListener(buttonClickListener);
        viewHolder.ivTest.setFocusable(false);

        viewHolder.ivAdd.setTag(position);
        viewHolder.ivAdd.setOnClickListener(buttonClickListener);
        viewHolder.ivAdd.setFocusable(false);

        return convertView;
    }

    public void setData(SenaUtilData data) {
    	this.data = data;
    }

    public SenaUtilData getData() {
    	return data;
    }

    public void setArrayList(ArrayList<SenaUtilBluetoothDevice> arrayList) {
		// Replaces only the field used by the click handler's bounds check and name lookup;
		// getItem still reads the constructor's list.
		this.arrayList = arrayList;
	}

	public ArrayList<SenaUtilBluetoothDevice> getArrayList() {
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
