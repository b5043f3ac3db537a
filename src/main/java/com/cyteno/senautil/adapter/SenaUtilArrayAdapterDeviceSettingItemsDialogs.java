/*
 * Builds the modal dialogs that show or edit the device setting item currently selected in the
 * shared data object, and holds the adapter state those dialogs and row views use. Every open
 * method first cancels any tracked dialog through closeDialog, then resolves the item through
 * data.deviceSettingCategories at the selected category and item indexes, and stores its new
 * dialog in the alertDialog field after showing it. While an editing dialog is open, its listeners
 * write the user's choice into the item's intCurrentValue. Confirming either commits that value
 * with setIntValue or validates typed text with isValidFromStringDialog, then asks the activity's
 * threadConnect to send REQUEST_WRITE_CATEGORY. Most cancel buttons call setValueFromValues on the
 * item. Because handlers look the item up again on every event, data and context must be set
 * before a dialog opens, and the selected indexes must stay valid while it is shown.
 */
package com.cyteno.senautil.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.nolan.ncomeasyset.ThreadConnect;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;
import com.cyteno.senautil.data.SenaUtilDeviceSettingValue;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * The state of the device setting items adapter, its accessors, and the dialogs that show or
 * change the value of the selected item.
 */
public abstract class SenaUtilArrayAdapterDeviceSettingItemsDialogs extends ArrayAdapter<SenaUtilDeviceSettingItem> {

    //-------------------------------------
    //  Variables
    //-------------------------------------
    ViewHolder viewHolder = null;
    LayoutInflater inflater = null;
    /**
     * Separate reference from the list ArrayAdapter was built with; setArrayList replaces only
     * this field, so getCount and getItem keep reading the constructor's list.
     */
    ArrayList<SenaUtilDeviceSettingItem> arrayList = null;
    /**
     * data is assigned through setData; the click listener dereferences it, so it must be set
     * before any row is clicked.
     */
    SenaUtilData data = null;
    /**
     * Activity used to build every dialog, read string resources and reach threadConnect for write
     * requests; it must be non-null before any open method runs.
     */
    MainActivity context = null;

    /**
     * The one dialog this adapter tracks; each open method cancels it through closeDialog before
     * storing its own new dialog here once shown.
     */
    AlertDialog alertDialog = null;

    /**
     * Hands the list to ArrayAdapter only; the fields arrayList, inflater, context and data stay
     * null until assigned.
     */
    SenaUtilArrayAdapterDeviceSettingItemsDialogs(Context context, int resourceId, ArrayList<SenaUtilDeviceSettingItem> arrayList) {
        super(context, resourceId, arrayList);
    }

    @Override
    public int getCount() {
        // Delegates to ArrayAdapter, so the count is that of the list given to the constructor.
        return super.getCount();
    }

    @Override
    public SenaUtilDeviceSettingItem getItem(int position) {
        return super.getItem(position);
    }

	public void setData(SenaUtilData data){
		this.data = data;
	}
	
	public SenaUtilData getData(){
		return this.data;
	}

	public void setArrayList(ArrayList<SenaUtilDeviceSettingItem> arrayList){
		this.arrayList = arrayList;
	}
	
	public ArrayList<SenaUtilDeviceSettingItem> getArrayList(){
		return this.arrayList;
	}
	
	/**
	 * Cancels the tracked dialog, if any, and clears the field; the value returned is null in both
	 * cases.
	 */
	public AlertDialog closeDialog(){
		if(alertDialog != null){
			alertDialog.cancel();
			alertDialog = null;
		}

		return alertDialog;
	}

	/**
	 * Opens the FM preset editor for the selected item: an enable toggle, a wheel of frequencies
	 * and a hidden text field, with the next button switching between wheel and text entry. The
	 * toggle and wheel edit intCurrentValue live, and the value 0 stands for an empty preset.
	 */
	void openFMRadioDialog(){
		closeDialog();

		// Item at open time, used for the title, the initial wheel range and the text input type;
		// the handlers below resolve it again from data on each event.
		final SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = this.data.deviceSettingCategories.get(this.data.deviceSettingCategoryIndexSelected).items.get(this.data.deviceSettingItemIndexSelected);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// iteration is shown one-based, so iteration 0 gives the title "Name 1"; a negative
		// iteration shows the bare trimmed name.
		if(senaUtilDeviceSettingItem.iteration > -1) alertDialogBuilder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
		else alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
		// Not cancelable, so the back key cannot close the dialog; it closes only through its
		// buttons.
		alertDialogBuilder.setCancelable(false);
		// An empty message still creates the dialog's message area, so that later setMessage calls
		// for the regex hint and validation errors have a view to show in.
		alertDialogBuilder.setMessage("");
		
		final View alertDialogView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_fmradio, null);
		final ImageView iv_enable = alertDialogView.findViewById(R.id.iv_enable);
		final WheelView wv_fmradio = alertDialogView.findViewById(R.id.wv_fmradio);
		final EditText et_fmradio = alertDialogView.findViewById(R.id.et_fmradio);
		final Button bt_fmradio_next = alertDialogView.findViewById(R.id.bt_fmradio_next);
		// The toggle mirrors the value: selected for any nonzero value, unselected for 0.
		iv_enable.setSelected(senaUtilDeviceSettingItem.intCurrentValue != 0);
		wv_fmradio.setVisibleItems(5);
		wv_fmradio.setEnabled(true);
		wv_fmradio.setVisibility(View.VISIBLE);
		// The adapter holds its own min, max and step, which the handlers rewrite in place to
		// collapse or restore the range without building a new adapter.
		FMRadioWheelAdapter fmRadioWheelAdapter =  new FMRadioWheelAdapter(this.context, senaUtilDeviceSettingItem.valueMin, senaUtilDeviceSettingItem.valueMax, senaUtilDeviceSettingItem.valueStep);
		int numericWheelAdapterIndex = 0;
		// For an empty preset the range becomes 0..0 with step 1, so the wheel offers only the
		// value 0, which getItemText renders as the empty string, and the index is 0.
		if(senaUtilDeviceSettingItem.intCurrentValue == 0){
			fmRadioWheelAdapter.minValue = fmRadioWheelAdapter.maxValue = 0;fmRadioWheelAdapter.stepValue = 1;
			numericWheelAdapterIndex = 0;
		}else numericWheelAdapterIndex = senaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
		wv_fmradio.setViewAdapter(fmRadioWheelAdapter);
		// An index of -1 or one past the last entry falls back to the first entry.
		if(numericWheelAdapterIndex <= -1 || numericWheelAdapterIndex >= fmRadioWheelAdapter.getItemsCount()) numericWheelAdapterIndex = 0;
		// Cyclic scrolling is turned on only for more than 50 entries, so short ranges stop at
		// their ends.
		wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() > 50);
		wv_fmradio.setCurrentItem(numericWheelAdapterIndex);
		et_fmradio.setSingleLine();
		et_fmradio.setInputType(senaUtilDeviceSettingItem.getInputType());
		// The text field starts hidden and disabled; only the next button makes it the active
		// input.
		et_fmradio.setVisibility(View.INVISIBLE);
		et_fmradio.setEnabled(false);

		alertDialogBuilder.setView(alertDialogView);
		
		//Action button
		alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel resolves the item again and calls setValueFromValues on it, because the
				// toggle and wheel listeners have already changed intCurrentValue while the dialog
				// was open.
				data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected).setValueFromValues();
				dialog.cancel();
			}
		});		
		
		// No listener here: the OK handler is attached in onShow, replacing the button's default
		// click so the dialog stays open when text input fails validation.
		alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), null);
		// This local dialog shadows the field; the listeners capture the local, and the field is
		// assigned only after show.
		final AlertDialog alertDialog = alertDialogBuilder.create();
		
		// Flips the enabled state and updates both the item value and whichever input, wheel or
		// text, is visible.
		iv_enable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
				if(!v.isSelected()){
					iv_enable.setSelected(true);
					// Enabling starts from getFMRadioPresetValueForEmpty for the selected item
					// index, and a result of 0 is replaced by valueMin so the value leaves the
					// empty marker unless valueMin is itself 0.
					currentSenaUtilDeviceSettingItem.intCurrentValue = currentSenaUtilDeviceSettingItem.getFMRadioPresetValueForEmpty(data.deviceSettingItemIndexSelected);
					if(currentSenaUtilDeviceSettingItem.intCurrentValue == 0) currentSenaUtilDeviceSettingItem.intCurrentValue = currentSenaUtilDeviceSettingItem.valueMin;
					
					// Wheel visibility tells which input mode is active; an invisible wheel means
					// text mode.
					if(wv_fmradio.getVisibility() == View.VISIBLE){
						wv_fmradio.setEnabled(true);
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						// Restores the item's own range on the shared adapter before looking up
						// the index, since the range was collapsed to 0..0 while disabled.
						fmRadioWheelAdapter.minValue = currentSenaUtilDeviceSettingItem.valueMin;
						fmRadioWheelAdapter.maxValue = currentSenaUtilDeviceSettingItem.valueMax;
						fmRadioWheelAdapter.stepValue = currentSenaUtilDeviceSettingItem.valueStep;
						int numericWheelAdapterIndex = currentSenaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
						if(numericWheelAdapterIndex <= -1 || numericWheelAdapterIndex >= wv_fmradio.getViewAdapter().getItemsCount()) numericWheelAdapterIndex = 0;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() > 50);
						wv_fmradio.setCurrentItem(numericWheelAdapterIndex);
						// invalidateWheel(true) redraws the labels for the new range.
						wv_fmradio.invalidateWheel(true);
					}else{						
						// In text mode the field is refilled from the new value and fully selected
						// so typing replaces it.
						String stringValue = currentSenaUtilDeviceSettingItem.getStringFromIntValue(1);
						et_fmradio.setEnabled(true);
						if(stringValue != null){
							et_fmradio.setText(stringValue);
							et_fmradio.setSelection(0, et_fmradio.getText().toString().length());
						}
						et_fmradio.requestFocus();
						// Asks for the soft keyboard now that the field has become editable.
						alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					}
				}else{//Disable
					iv_enable.setSelected(false);
					// 0 is the disabled value later committed on OK; the wheel collapses to its
					// single empty entry and is disabled, or the text field shows the empty string
					// resource.
					currentSenaUtilDeviceSettingItem.intCurrentValue = 0;
					if(wv_fmradio.getVisibility() == View.VISIBLE){
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						fmRadioWheelAdapter.minValue = fmRadioWheelAdapter.maxValue = 0;fmRadioWheelAdapter.stepValue = 1;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() > 50);
						wv_fmradio.setCurrentItem(0);
						wv_fmradio.invalidateWheel(true);
						wv_fmradio.setEnabled(false);
					}else{
						final String empty = context.getResources().getString(R.string.empty);
						et_fmradio.setText(empty);
						et_fmradio.setEnabled(false);
					}
				}
			}
		});
		
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener(){
			@Override
			public void onShow(DialogInterface dialog) {
				// The button exists only once the dialog is shown, which is why its listener is
				// installed here.
				final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				positiveButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
						// Disabled: stores 0, commits it with setIntValue(true), sends
						// REQUEST_WRITE_CATEGORY and closes.
						if(!iv_enable.isSelected()){
							currentSenaUtilDeviceSettingItem.intCurrentValue = 0;
							currentSenaUtilDeviceSettingItem.setIntValue(true);
							context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
							alertDialog.dismiss();
						}else if(wv_fmradio.getVisibility() == View.VISIBLE){
							currentSenaUtilDeviceSettingItem.setIntValue(true);
							context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
							alertDialog.dismiss();
						}else{
							// Text mode: the trimmed text goes to isValidFromStringDialog, whose
							// null or empty result means accepted and leads to the write and
							// dismiss; any other result is an error message shown in the dialog,
							// which stays open with the text selected.
							final String strValue = et_fmradio.getText().toString().trim();
							String message = currentSenaUtilDeviceSettingItem.isValidFromStringDialog(strValue);
							if( message == null || message.length() < 1 ){
								context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
								alertDialog.dismiss();								
							}else{
								et_fmradio.setSelection(0, et_fmradio.getText().toString().length());
								alertDialog.setMessage(message);
							}
						}
					}
				});
			}			
		});
		
		//Keep the item value and the text field in sync with the wheel
		wv_fmradio.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Converts the new wheel index to a value only while enabled, so a disabled wheel
				// leaves intCurrentValue at 0; the text field is kept showing the same formatted
				// value.
				final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
				if(iv_enable.isSelected()){
					currentSenaUtilDeviceSettingItem.intCurrentValue = currentSenaUtilDeviceSettingItem.getIntValueFromNumericWheelAdapterIndex(newValue);
					et_fmradio.setText(currentSenaUtilDeviceSettingItem.getStringFromIntValue(1));
				}
			}
		});
		
		// The typing guard is attached only when the item has a non-empty pattern of the ON_CHANGE
		// type.
		if(senaUtilDeviceSettingItem.regularExpression != null && senaUtilDeviceSettingItem.regularExpression.length() > 0 && senaUtilDeviceSettingItem.regularExpressionType == SenaUtilDeviceSettingItem.REGULAR_EXPRESSION_TYPE_ON_CHANGE){
			et_fmradio.addTextChangedListener(new TextWatcher(){
				// These initializers run once when the watcher is created, so the item and the
				// compiled Pattern are fixed to the item selected at that moment.
				private SenaUtilDeviceSettingCategory senaUtilDeviceSettingCategory = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);
				private SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = senaUtilDeviceSettingCategory.items.get(data.deviceSettingItemIndexSelected);
				private Pattern pattern = Pattern.compile(senaUtilDeviceSettingItem.regularExpression);
				// matches() requires the whole text to fit the pattern, not just a prefix or part
				// of it.
				private boolean verify(CharSequence s){
					final Matcher matcher = pattern.matcher(s);
					if(matcher.matches()) return true;
					return false;
				}
				// Last text seen that matched, and where its edit started; they begin as "" and 0.
				private String strOld = "";
				private int nChangePosition = 0;

				@Override
				public void beforeTextChanged(CharSequence s, int start, int before, int count){
					// Before each edit the current text is saved only if it matches, so strOld
					// holds the most recent valid text.
					if(verify(s)){
						strOld = s.toString();
						nChangePosition = start;
					}
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count){
				
				}

				@Override
				public void afterTextChanged(Editable s) {
					// An edit that breaks the pattern is undone. With pattern [0-9.]* and text
					// "87.5", typing x at the end saves "87.5" and start 4 beforehand, then this
					// sees "87.5x", restores "87.5" and puts the caret at 4; the restoring setText
					// passes through this watcher again with matching text, so no further restore
					// follows.
					if(!verify(s)){
						et_fmradio.setText(strOld);
						et_fmradio.setSelection(nChangePosition);
					}
				}
				
			});
		}
		
		// Switches between wheel and text entry, carrying intCurrentValue across in both
		// directions and disabling whichever input is hidden.
		bt_fmradio_next.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
				if(wv_fmradio.getVisibility() == View.VISIBLE){
					// Text mode shows regularExpressionMessage as guidance; going back to the
					// wheel clears it again.
					alertDialog.setMessage(currentSenaUtilDeviceSettingItem.regularExpressionMessage);
					wv_fmradio.setVisibility(View.INVISIBLE);
					wv_fmradio.setEnabled(false);
					et_fmradio.setVisibility(View.VISIBLE);
					et_fmradio.setEnabled(true);
					final String stringValue = currentSenaUtilDeviceSettingItem.getStringFromIntValue(1);
					if(iv_enable.isSelected()){
						if(stringValue != null){
							et_fmradio.setText(stringValue);
							et_fmradio.setSelection(0, et_fmradio.getText().toString().length());
						}
						et_fmradio.requestFocus();
						alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					}else{
						// Disabled text mode shows the empty string resource and keeps the field
						// disabled until the toggle enables it.
						final String empty = context.getResources().getString(R.string.empty);
						et_fmradio.setText(empty);
						et_fmradio.setEnabled(false);
					}
				}else{
					alertDialog.setMessage("");
					// Back to wheel mode: when enabled the range is restored and the wheel
					// positioned from intCurrentValue, otherwise it collapses to 0..0 and is
					// disabled, before the wheel is made visible.
					if(iv_enable.isSelected()){
						wv_fmradio.setEnabled(true);
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						fmRadioWheelAdapter.minValue = currentSenaUtilDeviceSettingItem.valueMin;
						fmRadioWheelAdapter.maxValue = currentSenaUtilDeviceSettingItem.valueMax;
						fmRadioWheelAdapter.stepValue = currentSenaUtilDeviceSettingItem.valueStep;
						int numericWheelAdapterIndex = currentSenaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
						if(numericWheelAdapterIndex <= -1 || numericWheelAdapterIndex >= wv_fmradio.getViewAdapter().getItemsCount()) numericWheelAdapterIndex = 0;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() > 50);
						wv_fmradio.setCurrentItem(numericWheelAdapterIndex);
						wv_fmradio.invalidateWheel(true);
					}else{
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						fmRadioWheelAdapter.minValue = fmRadioWheelAdapter.maxValue = 0;fmRadioWheelAdapter.stepValue = 1;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() > 50);
						wv_fmradio.setCurrentItem(0);
						wv_fmradio.invalidateWheel(true);
						wv_fmradio.setEnabled(false);
					}
					wv_fmradio.setVisibility(View.VISIBLE);
					et_fmradio.setEnabled(false);
					et_fmradio.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		alertDialog.show();
		// Storing the dialog lets closeDialog and free cancel it later.
		this.alertDialog = alertDialog;
	}

	/**
	 * Opens a free text editor for the selected item, prefilled with its current value, guarded
	 * while typing by the item's pattern when its type is ON_CHANGE, and checked by
	 * isValidFromStringDialog on OK.
	 */
	void openStringValueDialog(){
		closeDialog();

		final SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = this.data.deviceSettingCategories.get(this.data.deviceSettingCategoryIndexSelected).items.get(this.data.deviceSettingItemIndexSelected);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		if(senaUtilDeviceSettingItem.iteration > -1) alertDialogBuilder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
		else alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
		alertDialogBuilder.setCancelable(false);
		// regularExpressionMessage becomes the message, or empty text when it is null so the
		// message area still exists for validation errors.
		alertDialogBuilder.setMessage(senaUtilDeviceSettingItem.regularExpressionMessage == null ? "" : senaUtilDeviceSettingItem.regularExpressionMessage);

		final EditText et = new EditText(context);
		et.setSingleLine();
		et.setInputType(senaUtilDeviceSettingItem.getInputType());
		// For string items the first reference value, when present and non-null, becomes the hint
		// shown while the field is empty.
		if(senaUtilDeviceSettingItem.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_STRING && senaUtilDeviceSettingItem.referenceValues.size() > 0 && senaUtilDeviceSettingItem.referenceValues.get(0).stringValue != null) et.setHint(senaUtilDeviceSettingItem.referenceValues.get(0).stringValue);
		if(senaUtilDeviceSettingItem.regularExpression != null && senaUtilDeviceSettingItem.regularExpression.length() > 0 && senaUtilDeviceSettingItem.regularExpressionType == SenaUtilDeviceSettingItem.REGULAR_EXPRESSION_TYPE_ON_CHANGE){
			et.addTextChangedListener(new TextWatcher(){
				private SenaUtilDeviceSettingCategory senaUtilDeviceSettingCategory = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);
				private SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = senaUtilDeviceSettingCategory.items.get(data.deviceSettingItemIndexSelected);
				private Pattern pattern = Pattern.compile(senaUtilDeviceSettingItem.regularExpression);
				private boolean verify(CharSequence s){
					final Matcher matcher = pattern.matcher(s);
					if(matcher.matches()) return true;
					return false;
				}
				private String strOld = "";
				private int nChangePosition = 0;

				@Override
				public void beforeTextChanged(CharSequence s, int start, int before, int count){
					if(verify(s)){
						strOld = s.toString();
						nChangePosition = start;
					}
				}

				public void onTextChanged(CharSequence s, int start, int before, int count){}

				@Override
				public void afterTextChanged(Editable s) {
					if(!verify(s)){
						et.setText(strOld);
						et.setSelection(nChangePosition);
					}
				}
			});
		}
		et.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		alertDialogBuilder.setView(et);
		String stringValue = null;
		// Int items show their value formatted by getStringFromIntValue(1); other items show
		// stringCurrentValue when it is non-empty, otherwise the field starts blank with only the
		// hint.
		if(senaUtilDeviceSettingItem.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) stringValue = senaUtilDeviceSettingItem.getStringFromIntValue(1);
		else if(senaUtilDeviceSettingItem.stringCurrentValue != null && senaUtilDeviceSettingItem.stringCurrentValue.length() >= 1) stringValue = senaUtilDeviceSettingItem.stringCurrentValue;
		if(stringValue != null){
			et.setText(stringValue);
			et.setSelection(0, et.getText().toString().length());
		}
		et.requestFocus();

		//Action button
		alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
			// Typed text stays in the EditText until OK, so cancel here only closes the dialog.
			public void onClick(DialogInterface dialog, int which){
				dialog.cancel();
			}
		});
		
		alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), null);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener(){
			@Override
			public void onShow(DialogInterface dialog) {
				final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				positiveButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						// Same rule as the FM text mode: a null or empty message accepts and
						// writes; anything else is shown with the text selected and the dialog
						// kept open.
						final String strValue = et.getText().toString().trim();
						final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
						String message = currentSenaUtilDeviceSettingItem.isValidFromStringDialog(strValue);
						if(message == null || message.length() < 1){
							context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
							alertDialog.dismiss();
						}else{
							et.setSelection(0, et.getText().toString().length());
							alertDialog.setMessage(message);
						}
					}
				});
			}
		});

		// Soft input mode is set before show so the keyboard comes up with the focused field.
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		alertDialog.show();
		this.alertDialog = alertDialog;
	}

	/**
	 * Read-only dialog showing an item's description under a single OK button.
	 */
	void openInfoDialog(){
		closeDialog();

		SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = this.data.deviceSettingCategories.get(this.data.deviceSettingCategoryIndexSelected).items.get(this.data.deviceSettingItemIndexSelected);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// State items take title and description from the status category item at index userPSKey,
		// operation items use their own name, and other items add the one-based iteration; every
		// description passes through replaceCRLF.
		if(senaUtilDeviceSettingItem.type == SenaUtilDeviceSettingItem.ITEM_TYPE_STATE){
			//userPSKey selects the status item whose description is shown
			senaUtilDeviceSettingItem = this.data.deviceSettingCategoryStatus.items.get(senaUtilDeviceSettingItem.userPSKey);
			alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
			alertDialogBuilder.setMessage(SenaUtilData.replaceCRLF(senaUtilDeviceSettingItem.description));
		}else if(senaUtilDeviceSettingItem.type == SenaUtilDeviceSettingItem.ITEM_TYPE_OPERATION){
			alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
			alertDialogBuilder.setMessage(SenaUtilData.replaceCRLF(senaUtilDeviceSettingItem.description));
		}else{
			if(senaUtilDeviceSettingItem.iteration > -1) alertDialogBuilder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
			else alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
			alertDialogBuilder.setMessage(SenaUtilData.replaceCRLF(senaUtilDeviceSettingItem.description));
		}
		alertDialogBuilder.setCancelable(false);
		// The empty listener still adds the OK button; builder buttons dismiss the dialog after
		// their listener runs.
		alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){}
		});
		
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		this.alertDialog = alertDialog;
	}

    /**
     * Shows a given text under a title chosen as in openInfoDialog; the int dialogs call it from
     * their OK handlers to show a change message.
     */
    void openMessageDialog(String message) {
        closeDialog();

        SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (senaUtilDeviceSettingItem.type == SenaUtilDeviceSettingItem.ITEM_TYPE_STATE) {
            builder.setTitle(data.deviceSettingCategoryStatus.items.get(senaUtilDeviceSettingItem.userPSKey).name.trim());
        } else if (senaUtilDeviceSettingItem.type == SenaUtilDeviceSettingItem.ITEM_TYPE_OPERATION) {
            builder.setTitle(senaUtilDeviceSettingItem.name.trim());
        } else {
            if (senaUtilDeviceSettingItem.iteration > -1) {
                builder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
            } else {
                builder.setTitle(senaUtilDeviceSettingItem.name.trim());
            }
        }

        // The message passes through replaceCRLF before display.
        builder.setMessage(SenaUtilData.replaceCRLF(message));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        this.alertDialog = alertDialog;
    }

    /**
     * Single-choice list over the item's reference values; picking a row changes intCurrentValue
     * at once, OK commits and writes it, and cancel calls setValueFromValues.
     */
    void openIntValueDialog() {
        closeDialog();

        SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (senaUtilDeviceSettingItem.iteration > -1) {
            builder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
        } else {
            builder.setTitle(senaUtilDeviceSettingItem.name.trim());
        }
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                senaUtilDeviceSettingItem.setIntValue(true);
                // FM region items also run applyFMRadioRegion after the commit.
                if (senaUtilDeviceSettingItem.viewType == SenaUtilDeviceSettingItem.VIEW_TYPE_FMRADIO_REGION) {
                    senaUtilDeviceSettingItem.applyFMRadioRegion();
                }
                // changeMessage is tested first; changeMessage2 is considered only when
                // changeMessage is non-empty and checkOpenChangeMessage returns false. A message
                // dialog opened here replaces this one through closeDialog, and the write request
                // is sent after it.
                if (senaUtilDeviceSettingItem.changeMessage != null && senaUtilDeviceSettingItem.changeMessage.length() > 0) {
                    if (senaUtilDeviceSettingItem.checkOpenChangeMessage()) {
                        openMessageDialog(senaUtilDeviceSettingItem.changeMessage);
                    } else if (senaUtilDeviceSettingItem.changeMessage2 != null && senaUtilDeviceSettingItem.changeMessage2.length() > 0) {
                        if (senaUtilDeviceSettingItem.checkOpenChangeMessage2()) {
                            openMessageDialog(senaUtilDeviceSettingItem.changeMessage2);
                        }
                    }
                }
                context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                senaUtilDeviceSettingItem.setValueFromValues();

                dialog.cancel();
            }
        });

        // Row labels come from the reference value names in list order, so a row index is also a
        // referenceValues index.
        CharSequence[] itemNames = new CharSequence[senaUtilDeviceSettingItem.referenceValues.size()];
        for (int r = 0; r < itemNames.length; r++) {
            itemNames[r] = senaUtilDeviceSettingItem.referenceValues.get(r).name;
        }

        int referenceValueIndexWithIntValue = senaUtilDeviceSettingItem.getReferenceValueIndexWithIntValue(true);

        // The row checked at start comes from the current int value; an index of -1 or past the
        // end checks the first row instead.
        builder.setSingleChoiceItems(itemNames, referenceValueIndexWithIntValue > -1 && referenceValueIndexWithIntValue < senaUtilDeviceSettingItem.referenceValues.size() ? referenceValueIndexWithIntValue : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                // which is the row index, mapped straight to that reference value's intValue.
                senaUtilDeviceSettingItem.intCurrentValue = senaUtilDeviceSettingItem.referenceValues.get(which).intValue;
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        this.alertDialog = alertDialog;
    }

    /**
     * Wheel picker variant: a wheel of names when reference values exist, otherwise a numeric
     * min/max/step wheel; OK and cancel work as in openIntValueDialog but without
     * applyFMRadioRegion.
     */
    void openIntValueWithWheelPickerDialog() {
        closeDialog();

        SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (senaUtilDeviceSettingItem.iteration > -1) {
            builder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
        } else {
            builder.setTitle(senaUtilDeviceSettingItem.name.trim());
        }
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                senaUtilDeviceSettingItem.setIntValue(true);
                if (senaUtilDeviceSettingItem.changeMessage != null && senaUtilDeviceSettingItem.changeMessage.length() > 0) {
                    if (senaUtilDeviceSettingItem.checkOpenChangeMessage()) {
                        openMessageDialog(senaUtilDeviceSettingItem.changeMessage);
                    } else if (senaUtilDeviceSettingItem.changeMessage2 != null && senaUtilDeviceSettingItem.changeMessage2.length() > 0) {
                        if (senaUtilDeviceSettingItem.checkOpenChangeMessage2()) {
                            openMessageDialog(senaUtilDeviceSettingItem.changeMessage2);
                        }
                    }
                }
                context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                senaUtilDeviceSettingItem.setValueFromValues();

                dialog.cancel();
            }
        });

        WheelView wheelView = new WheelView(context);
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wheelView.setVisibleItems(5);
        int currentItem = 0;
        // The adapter chosen here must match the listener's test on referenceValues.size(), since
        // the listener converts indexes by the same rule.
        if (senaUtilDeviceSettingItem.referenceValues.size() > 0) {
            String[] itemNames = new String[senaUtilDeviceSettingItem.referenceValues.size()];
            for (int r = 0; r < itemNames.length; r++) {
                itemNames[r] = senaUtilDeviceSettingItem.referenceValues.get(r).name;
            }
            int referenceValueIndexWithIntValue = senaUtilDeviceSettingItem.getReferenceValueIndexWithIntValue(true);
            wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, itemNames));
            currentItem = referenceValueIndexWithIntValue > -1 && referenceValueIndexWithIntValue < senaUtilDeviceSettingItem.referenceValues.size() ? referenceValueIndexWithIntValue : 0;
        } else {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, senaUtilDeviceSettingItem.valueMin, senaUtilDeviceSettingItem.valueMax, senaUtilDeviceSettingItem.valueStep);
            int numericWheelAdapterIndex = senaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
            wheelView.setViewAdapter(numericWheelAdapter);
            // An index of -1 or past the last entry falls back to 0.
            currentItem = numericWheelAdapterIndex > -1 && numericWheelAdapterIndex < wheelView.getViewAdapter().getItemsCount() ? numericWheelAdapterIndex : 0;
        }
        wheelView.setCyclic(wheelView.getViewAdapter().getItemsCount() > 50);
        wheelView.setCurrentItem(currentItem);

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                // On a named wheel the index picks a reference value; on a numeric wheel
                // getIntValueFromNumericWheelAdapterIndex converts it.
                if (senaUtilDeviceSettingItem.referenceValues.size() > 0) {
                    senaUtilDeviceSettingItem.intCurrentValue = senaUtilDeviceSettingItem.referenceValues.get(newValue).intValue;
                } else {
                    senaUtilDeviceSettingItem.intCurrentValue = senaUtilDeviceSettingItem.getIntValueFromNumericWheelAdapterIndex(newValue);
                }
            }
        });
        builder.setView(wheelView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        this.alertDialog = alertDialog;
    }

    /**
     * Numeric wheel whose labels show each raw value divided by 100 with one decimal, and the raw
     * value 0 as the empty string, which is how the collapsed 0..0 range shows an empty preset.
     * The FM dialog rewrites its range fields in place.
     */
    private class FMRadioWheelAdapter extends NumericWheelAdapter {
        public FMRadioWheelAdapter(Context context, int minValue, int maxValue, int stepValue) {
            super(context, minValue, maxValue, stepValue);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Any exception while building a label yields null rather than reaching the wheel's
            // drawing.
            try {
                if (index >= 0 && index < getItemsCount()) {
                    // Index maps back to the numeric value as minValue + index * stepValue, e.g.
                    // min 8750, step 10, index 3 gives 8780.
                    // Index maps linearly to a raw value, which is shown divided by 100; for
                    // example min 8750, step 10, index 3 gives 8780, shown as "87.8".
                    int value = minValue + index * stepValue;

                    // A value of 0 shows the empty string resource; any other value is scaled by
                    // 0.01 and printed with one decimal in the device locale, so 8780 shows as "
                    // 87.8" (width 4 pads shorter results).
                    // A raw value of 0 is the empty-preset marker and is shown as the empty string
                    // rather than "0.0".
                    return value == 0 ? context.getResources().getString(R.string.empty) : String.format(context.getResources().getConfiguration().locale, "%4.1f", value * 0.01f);
                } else {
                    // Indexes outside 0 to count minus one have no label.
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Flag editor: each reference value is a flag, and intCurrentValue holds the OR of the checked
     * flags.
     */
    void openIntValueForMultiSelectionDialog() {
        closeDialog();

        SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (senaUtilDeviceSettingItem.iteration > -1) {
            builder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
        } else {
            builder.setTitle(senaUtilDeviceSettingItem.name.trim());
        }
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                // OK commits the combined flags with setIntValue(true) and sends the write
                // request; no change message step runs here.
                senaUtilDeviceSettingItem.setIntValue(true);
                context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                senaUtilDeviceSettingItem.setValueFromValues();

                dialog.cancel();
            }
        });

        CharSequence[] itemNames = new CharSequence[senaUtilDeviceSettingItem.referenceValues.size()];
        boolean[] checkedItems = new boolean[senaUtilDeviceSettingItem.referenceValues.size()];
        for (int r = 0; r < itemNames.length; r++) {
            itemNames[r] = senaUtilDeviceSettingItem.referenceValues.get(r).name;
            // A row is checked when its flag shares a bit with the current value; with current 5
            // and flags 1, 2, 4 the rows start checked, unchecked, checked.
            checkedItems[r] = (senaUtilDeviceSettingItem.referenceValues.get(r).intValue & senaUtilDeviceSettingItem.intCurrentValue) > 0;
        }

        builder.setMultiChoiceItems(itemNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                if (isChecked) {
                    // Checking ORs the flag in and unchecking clears its bits; from 5, unchecking
                    // 4 gives 5 & ~4 = 1, and checking 2 then gives 3.
                    senaUtilDeviceSettingItem.intCurrentValue |= senaUtilDeviceSettingItem.referenceValues.get(which).intValue;
                } else {
                    senaUtilDeviceSettingItem.intCurrentValue &= ~senaUtilDeviceSettingItem.referenceValues.get(which).intValue;
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        this.alertDialog = alertDialog;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs free when the adapter is collected, closing any tracked dialog and dropping
        // references before the superclass finalizer.
        this.free();
        super.finalize();
    }

    /**
     * Cancels the tracked dialog first, then nulls the shared fields; afterward the open methods
     * cannot run, since they dereference data and context.
     */
    private void free() {
        closeDialog();
        viewHolder = null;
        inflater = null;
        arrayList = null;
        data = null;
        context = null;
    }

    /**
     * Cached row views, grouped by row layout variant; the viewHolder field keeps one instance and
     * free clears it.
     */
    class ViewHolder {
        public RelativeLayout rlTextView = null;
        public ImageView ivTextViewInfo = null;
        public TextView tvTextViewInfoMargin = null;
        public TextView tvTextView = null;

        public LinearLayout llIteration = null;
        public TextView tvIterationNumber = null;
        public Button btIteration = null;

        public LinearLayout llIterationWithUnit = null;
        public TextView tvIterationWithUnitNumber = null;
        public Button btIterationWithUnit = null;
        public Button btIterationWithUnitUnit = null;

        public LinearLayout llOnOffSwitch = null;
        public ImageView ivOnOffSwitchInfo = null;
        public TextView tvOnOffSwitchInfoMargin = null;
        public TextView tvOnOffSwitchTitle = null;
        public Button btOnOffSwitch = null;

        public LinearLayout llGeneral = null;
        public LinearLayout llGeneralMain = null;
        public ImageView ivGeneralInfo = null;
        public TextView tvGeneralInfoMargin = null;
        public TextView tvGeneralTitle = null;
        public Button btGeneral = null;

        public LinearLayout llGeneralWithUnit = null;
        public LinearLayout llGeneralWithUnitMain = null;
        public ImageView ivGeneralWithUnitInfo = null;
        public TextView tvGeneralWithUnitInfoMargin = null;
        public TextView tvGeneralWithUnitTitle = null;
        public Button btGeneralWithUnit = null;
        public Button btGeneralWithUnitUnit = null;

        public RelativeLayout rlTextViewOperation = null;
        public LinearLayout llTextViewOperationMain = null;
        public ImageView ivTextViewOperationInfo = null;
        public TextView tvTextViewOperationInfoMargin = null;
        public TextView tvTextViewOperationTitle = null;
        public Button btTextViewOperation = null;

        public LinearLayout llGeneralOperation = null;
        public LinearLayout llGeneralOperationMain = null;
        public ImageView ivGeneralOperationInfo = null;
        public TextView tvGeneralOperationInfoMargin = null;
        public TextView tvGeneralOperationTitle = null;
        public Button btGeneralOperation = null;
    }
}
