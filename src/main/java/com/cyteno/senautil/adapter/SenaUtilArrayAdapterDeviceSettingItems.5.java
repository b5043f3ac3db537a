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

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class SenaUtilArrayAdapterDeviceSettingItems extends ArrayAdapter<SenaUtilDeviceSettingItem>{
	private MainActivity context = null;
	private SenaUtilData data = null;
	private ArrayList<SenaUtilDeviceSettingItem> arrayList = null;
	private AlertDialog alertDialog = null;

	private class FMRadioWheelAdapter extends NumericWheelAdapter{
		public FMRadioWheelAdapter(Context context, int minValue, int maxValue, int stepValue){
			super(context, minValue, maxValue, stepValue);
		}
		
		@Override
        public CharSequence getItemText(int index) {
			try{
	            if (index >= 0 && index < getItemsCount()) {
	                // Index maps linearly to a raw value, which is shown divided by 100; for
	                // example min 8750, step 10, index 3 gives 8780, shown as "87.8".
	                int value = minValue + (index * stepValue);
	                // A raw value of 0 is the empty-preset marker and is shown as the empty string
	                // rather than "0.0".
	                if(value == 0)return context.getResources().getString(R.string.empty);
	                else return String.format(context.getResources().getConfiguration().locale, "%4.1f", (float)(value * 0.01f));
	            }
			}catch(Exception e){}
            return null;			
		}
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
	 * Cancels any open dialog so at most one is tracked; always returns null.
	 */
	public AlertDialog closeDialog(){
		if(alertDialog != null){
			alertDialog.cancel();
			alertDialog = null;
		}

		return alertDialog;
	}

	/**
	 * Each dialog reads the selected item again through the selection indices inside every
	 * listener rather than keeping the first reference.
	 */
	private void openFMRadioDialog(){
		closeDialog();

		final SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = this.data.deviceSettingCategories.get(this.data.deviceSettingCategoryIndexSelected).items.get(this.data.deviceSettingItemIndexSelected);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		if(senaUtilDeviceSettingItem.iteration > -1) alertDialogBuilder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
		else alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setMessage("");
		
		final View alertDialogView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_fmradio, null);
		final ImageView iv_enable = (ImageView)alertDialogView.findViewById(R.id.iv_enable);
		final WheelView wv_fmradio = (WheelView)alertDialogView.findViewById(R.id.wv_fmradio);
		final EditText et_fmradio = (EditText)alertDialogView.findViewById(R.id.et_fmradio);
		final Button bt_fmradio_next = (Button)alertDialogView.findViewById(R.id.bt_fmradio_next);
		iv_enable.setSelected(senaUtilDeviceSettingItem.intCurrentValue != 0);
		wv_fmradio.setVisibleItems(5);
		wv_fmradio.setEnabled(true);
		wv_fmradio.setVisibility(View.VISIBLE);
		FMRadioWheelAdapter fmRadioWheelAdapter =  new FMRadioWheelAdapter(this.context, senaUtilDeviceSettingItem.valueMin, senaUtilDeviceSettingItem.valueMax, senaUtilDeviceSettingItem.valueStep);
		int numericWheelAdapterIndex = 0;
		if(senaUtilDeviceSettingItem.intCurrentValue == 0){
			// A current value of 0 means the preset is empty, so the wheel is collapsed to a
			// single entry (min = max = 0, step 1) that getItemText renders as the empty string.
			fmRadioWheelAdapter.minValue = fmRadioWheelAdapter.maxValue = 0;fmRadioWheelAdapter.stepValue = 1;
			numericWheelAdapterIndex = 0;
		}else numericWheelAdapterIndex = senaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
		wv_fmradio.setViewAdapter(fmRadioWheelAdapter);
		// An index outside the adapter's range, including -1, falls back to the first entry so
		// setCurrentItem never gets an out-of-range value.
		if(numericWheelAdapterIndex <= -1 || numericWheelAdapterIndex >= fmRadioWheelAdapter.getItemsCount()) numericWheelAdapterIndex = 0;
		// Only wheels with more than 50 entries wrap around; shorter lists stop at both ends.
		wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() <= 50 ? false : true);
		wv_fmradio.setCurrentItem(numericWheelAdapterIndex);
		et_fmradio.setSingleLine();
		et_fmradio.setInputType(senaUtilDeviceSettingItem.getInputType());
		et_fmradio.setVisibility(View.INVISIBLE);
		et_fmradio.setEnabled(false);

		alertDialogBuilder.setView(alertDialogView);
		
		//Action button
		alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel restores the item's value from its stored values, undoing edits made live
				// by the wheel and the enable toggle.
				data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected).setValueFromValues();
				dialog.cancel();
			}
		});		
		
		alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), null);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		
		iv_enable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
				if(!v.isSelected()){
					iv_enable.setSelected(true);
					// Enabling starts from a preset value chosen for the selected index; if that
					// is 0 it falls back to valueMin, so an enabled preset is never 0.
					currentSenaUtilDeviceSettingItem.intCurrentValue = currentSenaUtilDeviceSettingItem.getFMRadioPresetValueForEmpty(data.deviceSettingItemIndexSelected);
					if(currentSenaUtilDeviceSettingItem.intCurrentValue == 0) currentSenaUtilDeviceSettingItem.intCurrentValue = currentSenaUtilDeviceSettingItem.valueMin;
					
					if(wv_fmradio.getVisibility() == View.VISIBLE){
						wv_fmradio.setEnabled(true);
						// The adapter's range is restored to the item's own min, max and step,
						// replacing the collapsed single-entry range used while disabled.
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						fmRadioWheelAdapter.minValue = currentSenaUtilDeviceSettingItem.valueMin;
						fmRadioWheelAdapter.maxValue = currentSenaUtilDeviceSettingItem.valueMax;
						fmRadioWheelAdapter.stepValue = currentSenaUtilDeviceSettingItem.valueStep;
						int numericWheelAdapterIndex = currentSenaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
						if(numericWheelAdapterIndex <= -1 || numericWheelAdapterIndex >= wv_fmradio.getViewAdapter().getItemsCount()) numericWheelAdapterIndex = 0;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() <= 50 ? false : true);
						wv_fmradio.setCurrentItem(numericWheelAdapterIndex);
						wv_fmradio.invalidateWheel(true);
					}else{						
						// In text mode the field is filled with the current value and fully
						// selected, so typing replaces it.
						String stringValue = currentSenaUtilDeviceSettingItem.getStringFromIntValue(1);
						et_fmradio.setEnabled(true);
						if(stringValue != null){
							et_fmradio.setText(stringValue);
							et_fmradio.setSelection(0, et_fmradio.getText().toString().length());
						}
						et_fmradio.requestFocus();
						alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					}
				}else{//Disable
					iv_enable.setSelected(false);
					// Disabling stores 0, the empty marker, in the item at once; Cancel is what
					// restores the old value.
					currentSenaUtilDeviceSettingItem.intCurrentValue = 0;
					if(wv_fmradio.getVisibility() == View.VISIBLE){
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						fmRadioWheelAdapter.minValue = fmRadioWheelAdapter.maxValue = 0;fmRadioWheelAdapter.stepValue = 1;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() > 50 ? true : false);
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
				// The positive button's listener is replaced only after show, because a listener
				// passed to setPositiveButton always closes the dialog; this way a failed
				// validation keeps it open and shows the message instead.
				final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				positiveButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
						// When disabled, 0 is stored and sent whatever the wheel or text field
						// shows.
						if(!iv_enable.isSelected()){
							currentSenaUtilDeviceSettingItem.intCurrentValue = 0;
							currentSenaUtilDeviceSettingItem.setIntValue(true);
							// Writing 14 after updating the item is the step that sends the
							// change; it happens only on a successful OK.
							context.threadConnect.write(14);
							alertDialog.dismiss();
						}else if(wv_fmradio.getVisibility() == View.VISIBLE){
							currentSenaUtilDeviceSettingItem.setIntValue(true);
							context.threadConnect.write(14);
							alertDialog.dismiss();
						}else{
							final String strValue = et_fmradio.getText().toString().trim();
							// An empty or null message means the typed value was accepted; any
							// other text is shown as the dialog message and the dialog stays open.
							String message = currentSenaUtilDeviceSettingItem.isValidFromStringDialog(strValue);
							if( message == null || message.length() < 1 ){
								context.threadConnect.write(14);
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
				final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
				if(iv_enable.isSelected()){
					// The wheel writes into the item only while enabled, so scrolling the
					// collapsed wheel never changes the empty value.
					currentSenaUtilDeviceSettingItem.intCurrentValue = currentSenaUtilDeviceSettingItem.getIntValueFromNumericWheelAdapterIndex(newValue);
					et_fmradio.setText(currentSenaUtilDeviceSettingItem.getStringFromIntValue(1));
				}
			}
		});
		
		// Input is filtered as it is typed only when regularExpressionType is 0 and a pattern is
		// set; other cases rely on validation at OK.
		if(senaUtilDeviceSettingItem.regularExpression != null && senaUtilDeviceSettingItem.regularExpression.length() > 0 && senaUtilDeviceSettingItem.regularExpressionType == 0){
			et_fmradio.addTextChangedListener(new TextWatcher(){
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
					// Only text that matches the pattern is remembered, so strOld is always the
					// last matching text (or "" at first).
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
					// A non-matching edit is reverted to the last matching text; setText calls
					// this watcher again, but the restored text matches, so it does not loop.
					if(!verify(s)){
						et_fmradio.setText(strOld);
						et_fmradio.setSelection(nChangePosition);
					}
				}
				
			});
		}
		
		bt_fmradio_next.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
				// The button toggles between the wheel and the text field; only the visible one is
				// enabled.
				if(wv_fmradio.getVisibility() == View.VISIBLE){
					// In text mode the dialog message shows the item's input rule.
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
						final String empty = context.getResources().getString(R.string.empty);
						et_fmradio.setText(empty);
						et_fmradio.setEnabled(false);
					}
				}else{
					alertDialog.setMessage("");
					if(iv_enable.isSelected()){
						wv_fmradio.setEnabled(true);
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						fmRadioWheelAdapter.minValue = currentSenaUtilDeviceSettingItem.valueMin;
						fmRadioWheelAdapter.maxValue = currentSenaUtilDeviceSettingItem.valueMax;
						fmRadioWheelAdapter.stepValue = currentSenaUtilDeviceSettingItem.valueStep;
						int numericWheelAdapterIndex = currentSenaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
						if(numericWheelAdapterIndex <= -1 || numericWheelAdapterIndex >= wv_fmradio.getViewAdapter().getItemsCount()) numericWheelAdapterIndex = 0;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() <= 50 ? false : true);
						wv_fmradio.setCurrentItem(numericWheelAdapterIndex);
						wv_fmradio.invalidateWheel(true);
					}else{
						FMRadioWheelAdapter fmRadioWheelAdapter = (FMRadioWheelAdapter)wv_fmradio.getViewAdapter();
						// While disabled the wheel again shows only the single empty entry and is
						// locked.
						fmRadioWheelAdapter.minValue = fmRadioWheelAdapter.maxValue = 0;fmRadioWheelAdapter.stepValue = 1;
						wv_fmradio.setCyclic(wv_fmradio.getViewAdapter().getItemsCount() > 50 ? true : false);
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
		this.alertDialog = alertDialog;
	}

	private void openStringValueDialog(){
		closeDialog();

		final SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = this.data.deviceSettingCategories.get(this.data.deviceSettingCategoryIndexSelected).items.get(this.data.deviceSettingItemIndexSelected);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		if(senaUtilDeviceSettingItem.iteration > -1) alertDialogBuilder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
		else alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
		alertDialogBuilder.setCancelable(false);
		// A null input-rule message is replaced with "" so the dialog keeps a message area that
		// validation errors can later fill.
		alertDialogBuilder.setMessage(senaUtilDeviceSettingItem.regularExpressionMessage == null ? "" : senaUtilDeviceSettingItem.regularExpressionMessage);

		final EditText et = new EditText(context);
		et.setSingleLine();
		et.setInputType(senaUtilDeviceSettingItem.getInputType());
		// For value type 2 the first reference value, if present, is shown as a hint.
		if(senaUtilDeviceSettingItem.getValueType() == 2 && senaUtilDeviceSettingItem.referenceValues.size() > 0 && senaUtilDeviceSettingItem.referenceValues.get(0).stringValue != null) et.setHint(senaUtilDeviceSettingItem.referenceValues.get(0).stringValue);
		if(senaUtilDeviceSettingItem.regularExpression != null && senaUtilDeviceSettingItem.regularExpression.length() > 0 && senaUtilDeviceSettingItem.regularExpressionType == 0){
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
		// Value type 1 is shown via its int-to-string conversion; otherwise stringCurrentValue is
		// used only when non-empty, leaving the field blank.
		if(senaUtilDeviceSettingItem.getValueType() == 1) stringValue = senaUtilDeviceSettingItem.getStringFromIntValue(1);
		else if(senaUtilDeviceSettingItem.stringCurrentValue != null && senaUtilDeviceSettingItem.stringCurrentValue.length() >= 1) stringValue = senaUtilDeviceSettingItem.stringCurrentValue;
		if(stringValue != null){
			et.setText(stringValue);
			et.setSelection(0, et.getText().toString().length());
		}
		et.requestFocus();

		//Action button
		alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new android.content.DialogInterface.OnClickListener() {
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
						final String strValue = et.getText().toString().trim();
						final SenaUtilDeviceSettingItem currentSenaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
						String message = currentSenaUtilDeviceSettingItem.isValidFromStringDialog(strValue);
						if(message == null || message.length() < 1){
							context.threadConnect.write(14);
							alertDialog.dismiss();
						}else{
							et.setSelection(0, et.getText().toString().length());
							alertDialog.setMessage(message);
						}
					}
				});
			}
		});

		// Set before show so the soft keyboard opens with the dialog, since the field already has
		// focus.
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		alertDialog.show();
		this.alertDialog = alertDialog;
	}

	private void openInfoDialog(){
		closeDialog();

		SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = this.data.deviceSettingCategories.get(this.data.deviceSettingCategoryIndexSelected).items.get(this.data.deviceSettingItemIndexSelected);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		if(senaUtilDeviceSettingItem.type == 1){
			//userPSKey selects the status item whose description is shown
			senaUtilDeviceSettingItem = this.data.deviceSettingCategoryStatus.items.get(senaUtilDeviceSettingItem.userPSKey);
			alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
			alertDialogBuilder.setMessage(SenaUtilData.replaceCRLF(senaUtilDeviceSettingItem.description));
		}else if(senaUtilDeviceSettingItem.type == 2){
			alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
			alertDialogBuilder.setMessage(SenaUtilData.replaceCRLF(senaUtilDeviceSettingItem.description));
		}else{
			if(senaUtilDeviceSettingItem.iteration > -1) alertDialogBuilder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
			else alertDialogBuilder.setTitle(senaUtilDeviceSettingItem.name.trim());
			alertDialogBuilder.setMessage(SenaUtilData.replaceCRLF(senaUtilDeviceSettingItem.description));
		}
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new android.content.DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){}
		});
		
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		this.alertDialog = alertDialog;
	}

}
