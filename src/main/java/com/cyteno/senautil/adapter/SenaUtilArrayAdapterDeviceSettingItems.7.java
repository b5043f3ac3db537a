package com.cyteno.senautil.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class SenaUtilArrayAdapterDeviceSettingItems extends ArrayAdapter<SenaUtilDeviceSettingItem> {
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<SenaUtilDeviceSettingItem> arrayList = null;
    private SenaUtilData data = null;
    private MainActivity context = null;
    private AlertDialog alertDialog = null;

    private void openMessageDialog(String message) {
        // Only one dialog is tracked in alertDialog, so the previous one is closed before a new
        // one is opened.
        closeDialog();

        SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Type 1 takes its title from the status category entry indexed by userPSKey, type 2 uses
        // the plain name, and other types add iteration + 1 when iteration is not -1, e.g.
        // iteration 0 gives "Name 1".
        if (senaUtilDeviceSettingItem.type == 1) {
            builder.setTitle(data.deviceSettingCategoryStatus.items.get(senaUtilDeviceSettingItem.userPSKey).name.trim());
        } else if (senaUtilDeviceSettingItem.type == 2) {
            builder.setTitle(senaUtilDeviceSettingItem.name.trim());
        } else {
            if (senaUtilDeviceSettingItem.iteration > -1) {
                builder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
            } else {
                builder.setTitle(senaUtilDeviceSettingItem.name.trim());
            }
        }

        // replaceCRLF is applied to the message before it is shown.
        builder.setMessage(SenaUtilData.replaceCRLF(message));
        // The dialog can only be dismissed with its OK button, whose handler does nothing beyond
        // closing it.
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

    private void openIntValueDialog() {
        closeDialog();

        SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Iteration is zero-based, so iteration 2 is titled "Name 3"; -1 means the item is not
        // repeated.
        if (senaUtilDeviceSettingItem.iteration > -1) {
            builder.setTitle(String.format("%s %d", senaUtilDeviceSettingItem.name.trim(), senaUtilDeviceSettingItem.iteration + 1));
        } else {
            builder.setTitle(senaUtilDeviceSettingItem.name.trim());
        }
        // Back and outside taps are disabled so the dialog ends only through OK or Cancel, each of
        // which settles intCurrentValue.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is looked up again at click time through the selected category and item
                // indexes, so it follows whatever selection is current when the button is pressed.
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                senaUtilDeviceSettingItem.setIntValue(true);
                // Items of viewType 8 also run applyFMRadioRegion after their value is committed.
                if (senaUtilDeviceSettingItem.viewType == 8) {
                    senaUtilDeviceSettingItem.applyFMRadioRegion();
                }
                // changeMessage is checked first; changeMessage2 is only considered when
                // changeMessage is non-empty but checkOpenChangeMessage returns false.
                if (senaUtilDeviceSettingItem.changeMessage != null && senaUtilDeviceSettingItem.changeMessage.length() > 0) {
                    if (senaUtilDeviceSettingItem.checkOpenChangeMessage()) {
                        // openMessageDialog closes the current dialog through closeDialog and
                        // replaces this.alertDialog with the message dialog.
                        openMessageDialog(senaUtilDeviceSettingItem.changeMessage);
                    } else if (senaUtilDeviceSettingItem.changeMessage2 != null && senaUtilDeviceSettingItem.changeMessage2.length() > 0) {
                        if (senaUtilDeviceSettingItem.checkOpenChangeMessage2()) {
                            openMessageDialog(senaUtilDeviceSettingItem.changeMessage2);
                        }
                    }
                }
                // Write 14 runs after the value is committed and after any follow-up message
                // dialog opens.
                context.threadConnect.write(14);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                // Cancel discards the staged intCurrentValue by reloading the value from the
                // stored values.
                senaUtilDeviceSettingItem.setValueFromValues();

                dialog.cancel();
            }
        });

        // One single-choice row is built per reference value, in list order.
        CharSequence[] charSequence = new CharSequence[senaUtilDeviceSettingItem.referenceValues.size()];
        for (int r = 0; r < charSequence.length; r++) {
            charSequence[r] = senaUtilDeviceSettingItem.referenceValues.get(r).name;
        }

        int referenceValueIndexWithIntValue = senaUtilDeviceSettingItem.getReferenceValueIndexWithIntValue(true);

        // Preselects the entry matching the stored value, falling back to the first entry when no
        // entry matches or the index is out of range.
        builder.setSingleChoiceItems(charSequence, referenceValueIndexWithIntValue > -1 && referenceValueIndexWithIntValue < senaUtilDeviceSettingItem.referenceValues.size() ? referenceValueIndexWithIntValue : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                // A tap only stages the choice in intCurrentValue; OK commits it and Cancel
                // restores it from the stored values.
                senaUtilDeviceSettingItem.intCurrentValue = senaUtilDeviceSettingItem.referenceValues.get(which).intValue;
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        this.alertDialog = alertDialog;
    }

    private void openIntValueWithWheelPickerDialog() {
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
                context.threadConnect.write(14);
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
        // With reference values the wheel shows their names; otherwise it lists numbers from
        // valueMin to valueMax in valueStep steps.
        if (senaUtilDeviceSettingItem.referenceValues.size() > 0) {
            String[] itemArr = new String[senaUtilDeviceSettingItem.referenceValues.size()];
            for (int r = 0; r < itemArr.length; r++) {
                itemArr[r] = senaUtilDeviceSettingItem.referenceValues.get(r).name;
            }
            int referenceValueIndexWithIntValue = senaUtilDeviceSettingItem.getReferenceValueIndexWithIntValue(true);
            wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, itemArr));
            currentItem = referenceValueIndexWithIntValue > -1 && referenceValueIndexWithIntValue < senaUtilDeviceSettingItem.referenceValues.size() ? referenceValueIndexWithIntValue : 0;
        } else {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, senaUtilDeviceSettingItem.valueMin, senaUtilDeviceSettingItem.valueMax, senaUtilDeviceSettingItem.valueStep);
            int numericWheelAdapterIndex = senaUtilDeviceSettingItem.getNumericWheelAdapterIndexWithIntValue();
            wheelView.setViewAdapter(numericWheelAdapter);
            // An index outside the adapter's item range falls back to the first entry, so a
            // current value off the min/max/step grid never leaves the wheel unpositioned.
            currentItem = numericWheelAdapterIndex > -1 && numericWheelAdapterIndex < wheelView.getViewAdapter().getItemsCount() ? numericWheelAdapterIndex : 0;
        }
        // The wheel wraps around only for lists longer than 50 entries; shorter lists stop at both
        // ends.
        wheelView.setCyclic(wheelView.getViewAdapter().getItemsCount() > 50);
        wheelView.setCurrentItem(currentItem);

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                if (senaUtilDeviceSettingItem.referenceValues.size() > 0) {
                    // newValue is the wheel position, so it indexes referenceValues directly; only
                    // intCurrentValue changes here and nothing is sent until OK is pressed.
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
     * Numeric wheel adapter whose labels are the value scaled by 0.01 with one decimal, with 0
     * shown as an empty label.
     */
    private class FMRadioWheelAdapter extends NumericWheelAdapter {
        public FMRadioWheelAdapter(Context context, int minValue, int maxValue, int stepValue) {
            super(context, minValue, maxValue, stepValue);
        }

        @Override
        public CharSequence getItemText(int index) {
            try {
                // Out-of-range indexes, and any exception while formatting, yield null instead of
                // a label.
                if (index >= 0 && index < getItemsCount()) {
                    // Index maps back to the numeric value as minValue + index * stepValue, e.g.
                    // min 8750, step 10, index 3 gives 8780.
                    int value = minValue + index * stepValue;

                    // A value of 0 shows the empty string resource; any other value is scaled by
                    // 0.01 and printed with one decimal in the device locale, so 8780 shows as "
                    // 87.8" (width 4 pads shorter results).
                    return value == 0 ? context.getResources().getString(R.string.empty) : String.format(context.getResources().getConfiguration().locale, "%4.1f", (float) value * 0.01f);
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Multi-selection dialog for items whose value is a bitmask of the reference values' intValue
     * flags.
     */
    private void openIntValueForMultiSelectionDialog() {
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
                // OK commits the combined bitmask and sends write 14; no change messages are shown
                // on this path.
                context.threadConnect.write(14);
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

        CharSequence[] charSequence = new CharSequence[senaUtilDeviceSettingItem.referenceValues.size()];
        boolean[] booleanArr = new boolean[senaUtilDeviceSettingItem.referenceValues.size()];
        for (int r = 0; r < charSequence.length; r++) {
            charSequence[r] = senaUtilDeviceSettingItem.referenceValues.get(r).name;
            // A choice starts checked when its intValue shares at least one bit with the current
            // value, so referenceValues are treated as bit flags; a flag whose intValue is 0 is
            // never checked here.
            booleanArr[r] = (senaUtilDeviceSettingItem.referenceValues.get(r).intValue & senaUtilDeviceSettingItem.intCurrentValue) > 0;
        }

        builder.setMultiChoiceItems(charSequence, booleanArr, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                SenaUtilDeviceSettingItem senaUtilDeviceSettingItem = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);
                if (isChecked) {
                    // Checking ORs the flag into intCurrentValue and unchecking clears it with AND
                    // NOT, so the result is a bitmask of every checked choice, e.g. 0b0101 plus
                    // 0b0010 gives 0b0111.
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

    /**
     * Runs free when the adapter is garbage-collected, which also closes any dialog still tracked.
     */
    @Override
    protected void finalize() throws Throwable {
        this.free();
        super.finalize();
    }

    /**
     * Closes the tracked dialog and drops references to the view holder, inflater, list, data and
     * activity.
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
     * Holds the views of one list row; the groups cover the text, iteration, on/off switch,
     * general, unit and operation row layouts.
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
