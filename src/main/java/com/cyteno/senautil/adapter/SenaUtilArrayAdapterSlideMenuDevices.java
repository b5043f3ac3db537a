/*
 * Feeds the slide menu's device list, where each Integer item is either an index into
 * data.senaDevices or the SLIDE_MENU_INDEX_SPM marker. getView chooses a row's background, text
 * colour and icon by whether its position equals indexDown, which the caller sets through
 * setIndexDown to mark the pressed row. Device icons are decoded from files in the activity's
 * files directory, with file names supplied by the activity. The marker row uses bundled
 * drawables. setData must be called before rows are drawn.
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
import com.cyteno.senautil.data.SenaUtilSlideMenu;

import java.util.ArrayList;

public class SenaUtilArrayAdapterSlideMenuDevices extends ArrayAdapter<Integer> {

    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<Integer> arrayList = null;

    private SenaUtilData data = null;

    private MainActivity context = null;

    /**
     * Position of the pressed row, or -1 when no row is pressed. It is compared with the row
     * position, not with the item value.
     */
    private int indexDown = -1;

    /**
     * The context must be a MainActivity because it is cast to one to resolve icon file names and
     * resources.
     */
    public SenaUtilArrayAdapterSlideMenuDevices(Context context, int textViewResourceId, ArrayList<Integer> arrayList){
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
    public Integer getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.row_slide_menu_devices, null);
            viewHolder.llDevice = view.findViewById(R.id.ll_slide_menu_devices);
            viewHolder.ivImage = view.findViewById(R.id.iv_slide_menu_devices_image);
            viewHolder.tvName = view.findViewById(R.id.tv_slide_menu_devices_name);

            view.setTag(viewHolder);
        }else
            viewHolder = (ViewHolder)view.getTag();
        
        // The range check runs first, so any item that indexes data.senaDevices is drawn as a
        // device. An item that is neither a valid index nor the marker leaves the row's widgets as
        // they were.
        if (getItem(position) > -1 && getItem(position) < data.senaDevices.size()){
            Bitmap bitmap;
        	// Example: with indexDown 2, the row at position 2 gets the pressed background, the
        	// gray icon file and highlighted text. Every other row gets a transparent background,
        	// the normal icon and white text.
        	if (position == this.indexDown){
        		viewHolder.llDevice.setBackgroundColor(context.getResources().getColor(R.color.background_slide_menu_list_view_pressed));
                bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + context.getIconGrayFileNameOfSenaDeviceFromIndex(getItem(position)));
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_highlighted));
        	}else{
        		viewHolder.llDevice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        		bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + context.getIconFileNameOfSenaDeviceFromIndex(getItem(position)));
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_white));
        	}
        	
        	// decodeFile returns null when the file cannot be read or decoded, which leaves the
        	// image view empty.
        	viewHolder.ivImage.setImageBitmap(bitmap);
        	viewHolder.tvName.setText(data.senaDevices.get(getItem(position)).deviceName);
        }else if (getItem(position) == SenaUtilSlideMenu.SLIDE_MENU_INDEX_SPM){
        	if (position == this.indexDown){
        		viewHolder.llDevice.setBackgroundColor(context.getResources().getColor(R.color.background_slide_menu_list_view_pressed));
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_highlighted));
                viewHolder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_spm_pressed));
        	}else{
        		viewHolder.llDevice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_white));
                viewHolder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_spm));
        	}
        	
        	viewHolder.tvName.setText(context.getResources().getString(R.string.spm));
        }
        
        return view;
    }

    public void setData(SenaUtilData data){
        this.data = data;
    }

    public SenaUtilData getData(){
        return this.data;
    }

    public void setArrayList(ArrayList<Integer> arrayList){
        this.arrayList = arrayList;
    }

    public ArrayList<Integer> getArrayList(){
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
     * Child views of one device row, stored as that row's tag so a recycled row can reuse them.
     */
    class ViewHolder{
        public LinearLayout llDevice = null;
        public ImageView ivImage = null;
        public TextView tvName = null;
    }
}
