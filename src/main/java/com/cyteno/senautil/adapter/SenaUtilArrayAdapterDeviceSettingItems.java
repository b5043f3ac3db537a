/*
 * Binds device setting items to the rows of a list. Every row is inflated from one layout that
 * holds eight alternative sections, and only the section that matches the item's view type,
 * iteration and unit is shown. For each row, getView finds or creates the view holder and hides
 * every section. It then works out the enabled state and the value gravity, and may push a value
 * to the device over threadConnect. After that it fills the chosen section with the item's texts,
 * colours, layout weights and background. Finally it tags each clickable child with the row
 * position and attaches the inherited buttonClickListener. That listener, viewHolder, inflater and
 * data are fields this class does not declare.
 */
package com.cyteno.senautil.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.nolan.ncomeasyset.ThreadConnect;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;
import com.cyteno.senautil.data.SenaUtilDeviceSettingOperation;
import com.cyteno.senautil.data.SenaUtilDeviceSettingValue;

import java.util.ArrayList;

/**
 * Adapts device setting items for a list: handles clicks on the row components and
 * lazily builds the localized voice command strings.
 */
public class SenaUtilArrayAdapterDeviceSettingItems extends SenaUtilArrayAdapterDeviceSettingItemsClicks {

    /**
     * The context must be a MainActivity, because it is cast here and any other Context throws
     * ClassCastException. getView reads data, threadConnect, slideMenuTouchListener and resources
     * from that activity. The same list is handed to the superclass, which makes getItem(position)
     * return its entries.
     */
    public SenaUtilArrayAdapterDeviceSettingItems(Context context, int resourceId, ArrayList<SenaUtilDeviceSettingItem> arrayList) {
        super(context, resourceId, arrayList);
        // arrayList, inflater and context are inherited fields. They are filled here, after the
        // superclass constructor has run, and each later getView call relies on them.
        this.arrayList = arrayList;
        // One inflater is built per adapter and reused for every new row, instead of looking one
        // up on each bind.
        inflater = LayoutInflater.from(context);
        this.context = (MainActivity) context;
    }

    /*
     * Adapter that binds device setting items to the rows of the device setting list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // rowView gets a value on both branches below, so it is never null when it is returned.
        View rowView = null;
        // A null convertView means the list has no row to recycle. In that case the row layout is
        // inflated and every child view is looked up once and kept in the holder, so later binds
        // of a recycled row skip findViewById.
        if (convertView == null) {
            // viewHolder is a field, not a local. It is overwritten on every call and holds the
            // holder of whichever row was bound last.
            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.row_device_setting_items, null);

            // The groups that follow map the eight sections: plain text, iteration, iteration with
            // unit, on/off switch, general, general with unit, operation text, and the general
            // section shared by state and operation items. Most sections have a container, an info
            // icon with a margin view, a title, and one or two buttons.
            viewHolder.rlTextView = rowView.findViewById(R.id.rl_device_setting_item_text_view);
            viewHolder.ivTextViewInfo = rowView.findViewById(R.id.iv_device_setting_item_text_view_info);
            viewHolder.tvTextViewInfoMargin = rowView.findViewById(R.id.tv_device_setting_item_text_view_info_margin);
            viewHolder.tvTextView = rowView.findViewById(R.id.tv_device_setting_item_text_view);

            viewHolder.llIteration = rowView.findViewById(R.id.ll_device_setting_item_iteration);
            viewHolder.tvIterationNumber = rowView.findViewById(R.id.tv_device_setting_item_iteration_number);
            viewHolder.btIteration = rowView.findViewById(R.id.bt_device_setting_item_iteration);

            viewHolder.llIterationWithUnit = rowView.findViewById(R.id.ll_device_setting_item_iteration_with_unit);
            viewHolder.tvIterationWithUnitNumber = rowView.findViewById(R.id.tv_device_setting_item_iteration_with_unit_number);
            viewHolder.btIterationWithUnit = rowView.findViewById(R.id.bt_device_setting_item_iteration_with_unit);
            viewHolder.btIterationWithUnitUnit = rowView.findViewById(R.id.bt_device_setting_item_iteration_with_unit_unit);

            viewHolder.llOnOffSwitch = rowView.findViewById(R.id.ll_device_setting_item_on_off_switch);
            viewHolder.ivOnOffSwitchInfo = rowView.findViewById(R.id.iv_device_setting_item_on_off_switch_info);
            viewHolder.tvOnOffSwitchInfoMargin = rowView.findViewById(R.id.tv_device_setting_item_on_off_switch_info_margin);
            viewHolder.tvOnOffSwitchTitle = rowView.findViewById(R.id.tv_device_setting_item_on_off_switch_title);
            viewHolder.btOnOffSwitch = rowView.findViewById(R.id.bt_device_setting_item_on_off_switch);

            viewHolder.llGeneral = rowView.findViewById(R.id.ll_device_setting_item_general);
            viewHolder.llGeneralMain = rowView.findViewById(R.id.ll_device_setting_item_general_main);
            viewHolder.ivGeneralInfo = rowView.findViewById(R.id.iv_device_setting_item_general_info);
            viewHolder.tvGeneralInfoMargin = rowView.findViewById(R.id.tv_device_setting_item_general_info_margin);
            viewHolder.tvGeneralTitle = rowView.findViewById(R.id.tv_device_setting_item_general_title);
            viewHolder.btGeneral = rowView.findViewById(R.id.bt_device_setting_item_general);

            viewHolder.llGeneralWithUnit = rowView.findViewById(R.id.ll_device_setting_item_general_with_unit);
            viewHolder.llGeneralWithUnitMain = rowView.findViewById(R.id.ll_device_setting_item_general_with_unit_main);
            viewHolder.ivGeneralWithUnitInfo = rowView.findViewById(R.id.iv_device_setting_item_general_with_unit_info);
            viewHolder.tvGeneralWithUnitInfoMargin = rowView.findViewById(R.id.tv_device_setting_item_general_with_unit_info_margin);
            viewHolder.tvGeneralWithUnitTitle = rowView.findViewById(R.id.tv_device_setting_item_general_with_unit_title);
            viewHolder.btGeneralWithUnit = rowView.findViewById(R.id.bt_device_setting_item_general_with_unit);
            viewHolder.btGeneralWithUnitUnit = rowView.findViewById(R.id.bt_device_setting_item_general_with_unit_unit);

            viewHolder.rlTextViewOperation = rowView.findViewById(R.id.rl_device_setting_item_text_view_operation);
            viewHolder.llTextViewOperationMain = rowView.findViewById(R.id.ll_device_setting_item_text_view_operation_main);
            viewHolder.ivTextViewOperationInfo = rowView.findViewById(R.id.iv_device_setting_item_text_view_operation_info);
            viewHolder.tvTextViewOperationInfoMargin = rowView.findViewById(R.id.tv_device_setting_item_text_view_operation_info_margin);
            viewHolder.tvTextViewOperationTitle = rowView.findViewById(R.id.tv_device_setting_item_text_view_operation_title);
            viewHolder.btTextViewOperation = rowView.findViewById(R.id.bt_device_setting_item_text_view_operation);

            viewHolder.llGeneralOperation = rowView.findViewById(R.id.ll_device_setting_item_general_operation);
            viewHolder.llGeneralOperationMain = rowView.findViewById(R.id.ll_device_setting_item_general_operation_main);
            viewHolder.ivGeneralOperationInfo = rowView.findViewById(R.id.iv_device_setting_item_general_operation_info);
            viewHolder.tvGeneralOperationInfoMargin = rowView.findViewById(R.id.tv_device_setting_item_general_operation_info_margin);
            viewHolder.tvGeneralOperationTitle = rowView.findViewById(R.id.tv_device_setting_item_general_operation_title);
            viewHolder.btGeneralOperation = rowView.findViewById(R.id.bt_device_setting_item_general_operation);

            // The holder is stored as the row's tag so that the recycled branch below can get it
            // back without another lookup.
            rowView.setTag(viewHolder);
        }else{
            rowView = convertView;
            // This cast assumes that convertView was created by this method, which is the only
            // place a ViewHolder tag is set.
            viewHolder = (ViewHolder)rowView.getTag();
        }

        // All eight sections are hidden first because a recycled row may still show the section of
        // its previous item. The switch below makes at most one of them visible again. An unknown
        // view type, or an exception that is caught, leaves the row showing nothing.
        viewHolder.rlTextView.setVisibility(View.GONE);
        viewHolder.llIteration.setVisibility(View.GONE);
        viewHolder.llIterationWithUnit.setVisibility(View.GONE);
        viewHolder.llOnOffSwitch.setVisibility(View.GONE);
        viewHolder.llGeneral.setVisibility(View.GONE);
        viewHolder.llGeneralWithUnit.setVisibility(View.GONE);
        viewHolder.rlTextViewOperation.setVisibility(View.GONE);
        viewHolder.llGeneralOperation.setVisibility(View.GONE);

        // The item comes from the list given to the constructor, at this row's position.
        SenaUtilDeviceSettingItem deviceSettingItem = getItem(position);

        // check enabled, if disabled, text color change to disabled style
        boolean isEnabledForIndex = deviceSettingItem.checkEnabled(context.data, position);
        // The value gravity defaults to right and vertically centred. The two flags use separate
        // bits, so adding them gives the same result as or-ing them. A LEFT or CENTER alignment
        // replaces the default, and any other alignment value keeps it. Only value buttons receive
        // this gravity, in every section except the plain text and on/off switch ones.
        int gravity = Gravity.RIGHT + Gravity.CENTER_VERTICAL;
        int _viewAlignment = deviceSettingItem.getViewAlignment(data);
        if(_viewAlignment == SenaUtilDeviceSettingItem.VIEW_ALIGNMENT_LEFT) gravity = Gravity.LEFT + Gravity.CENTER_VERTICAL;
        else if(_viewAlignment == SenaUtilDeviceSettingItem.VIEW_ALIGNMENT_CENTER) gravity = Gravity.CENTER;

        // The view type is read once, before the block that may push a value, and the switch below
        // uses it to choose the section.
        int _viewType = deviceSettingItem.getViewType(data);
        // This block runs while the row is being drawn, so it has side effects. An item whose
        // basis does not match pushes its value to the device with write(14) before its current
        // state is shown. To do this it temporarily points data.deviceSettingItemIndexSelected at
        // this row. When setIntValue(true) succeeds, that field is not restored and keeps this
        // row's index after getView returns. It is put back when setIntValue returns false or is
        // not called. Code that reads the selected index after a list refresh has to allow for it
        // having moved.
        if(deviceSettingItem.basisUnmatched != 0) {
            // The selected category is looked up only so that its item count can bound the offset
            // check below.
            SenaUtilDeviceSettingCategory deviceSettingCategory = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);

            // The previous selection is kept so that it can be put back on every path that does
            // not end in a successful write.
            int _deviceSettingItemIndexSelectedTemp = data.deviceSettingItemIndexSelected;
            data.deviceSettingItemIndexSelected = position;

            // A write is attempted only for a child item, meaning parentIndex is not -1. Its
            // offset from the parent must also fall inside the category's item list. Because the
            // index now equals position, the offset is position - parentIndex. For example,
            // position 6 with parentIndex 4 gives offset 2, which passes when the category holds
            // more than two items. Position 3 with parentIndex 4 gives -1, so nothing is sent and
            // the index is restored.
            if(deviceSettingItem.parentIndex != -1 && data.deviceSettingItemIndexSelected - deviceSettingItem.parentIndex > -1 && data.deviceSettingItemIndexSelected - deviceSettingItem.parentIndex < deviceSettingCategory.items.size()) {

                // A true result from setIntValue(true) is the only case in which
                // REQUEST_WRITE_CATEGORY is sent to the connection thread.
                if(deviceSettingItem.setIntValue(true)) {
                    context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
                } else {
                    data.deviceSettingItemIndexSelected = _deviceSettingItemIndexSelectedTemp;
                }
            } else {
                data.deviceSettingItemIndexSelected = _deviceSettingItemIndexSelectedTemp;
            }

            // This check is separate from the one above and runs whether or not that write
            // happened. An item that has children and a positive setValueChildren, and whose
            // current int differs from valueByChildren, is pointed at again and tried a second
            // time. A single bind can therefore send two writes for the same row.
            if(deviceSettingItem.children.size() > 0 && deviceSettingItem.setValueChildren > 0) {
                if(deviceSettingItem.intCurrentValue != deviceSettingItem.valueByChildren) {
                    data.deviceSettingItemIndexSelected = position;
                    if(deviceSettingItem.setIntValue(true)) {
                        context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
                    } else {
                        // If this second attempt fails, the index goes back to the value saved
                        // before either attempt, even when the first attempt succeeded and had
                        // left it at this row.
                        data.deviceSettingItemIndexSelected = _deviceSettingItemIndexSelectedTemp;
                    }
                }
            }
        }
        // Each case fills exactly one section and makes it visible as its last step, after its
        // texts, colours and weights have been set.
        switch(_viewType) {
            // The plain text section shows only the name and, optionally, the info icon. It has no
            // value button, no enabled styling and no use of gravity.
            case SenaUtilDeviceSettingItem.VIEW_TYPE_TEXT_VIEW:
            {
                viewHolder.tvTextView.setText(deviceSettingItem.name);

                // info
                if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                    // The info icon and its margin are always shown or hidden together. A null or
                    // empty description hides both, and a single character is enough to show them.
                    viewHolder.ivTextViewInfo.setVisibility(View.VISIBLE);
                    viewHolder.tvTextViewInfoMargin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivTextViewInfo.setVisibility(View.GONE);
                    viewHolder.tvTextViewInfoMargin.setVisibility(View.GONE);
                }

                // viewBackground must be a string that Color.parseColor accepts, such as
                // "#RRGGBB". This case has no try, so a string it cannot parse throws
                // IllegalArgumentException out of getView.
                viewHolder.rlTextView.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                viewHolder.rlTextView.setVisibility(View.VISIBLE);
                break;
            }
            // These nine view types share one rendering path. Which of the four value sections is
            // used depends only on iteration and unit, never on the view type itself.
            case SenaUtilDeviceSettingItem.VIEW_TYPE_CHECK_BOX:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_RADIO_BUTTON:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_LIST_VIEW:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_LIST_VIEW_MULTI:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_EDIT_TEXT:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_EDIT_TEXT_WITH_UNIT:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_FMRADIO_REGION:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_FMRADIO_PRESET:
            case SenaUtilDeviceSettingItem.VIEW_TYPE_WHEEL_PICKER:
            {
                // these view types show an integer value as the string made by getStringFromIntValue
                boolean useStringFromIntValue = _viewType == SenaUtilDeviceSettingItem.VIEW_TYPE_EDIT_TEXT || _viewType == SenaUtilDeviceSettingItem.VIEW_TYPE_EDIT_TEXT_WITH_UNIT || _viewType == SenaUtilDeviceSettingItem.VIEW_TYPE_FMRADIO_PRESET;

                // An iteration of -1 selects the general sections, which show the item's name as
                // the title. Any other iteration selects the iteration sections, which show
                // iteration + 1 as a number label instead of the name.
                if(deviceSettingItem.iteration == -1) {
                    // general with unit
                    if(deviceSettingItem.unit != null && deviceSettingItem.unit.length() >= 1) {
                        // A unit that is non-null and non-empty selects the section with a
                        // separate unit button. A null or empty unit falls through to the plain
                        // general section.
                        viewHolder.tvGeneralWithUnitTitle.setText(deviceSettingItem.name);

                        // info
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            // The info icon and margin follow the description here in the same way
                            // as in every other section that has an icon.
                            viewHolder.ivGeneralWithUnitInfo.setVisibility(View.VISIBLE);
                            viewHolder.tvGeneralWithUnitInfoMargin.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ivGeneralWithUnitInfo.setVisibility(View.GONE);
                            viewHolder.tvGeneralWithUnitInfoMargin.setVisibility(View.GONE);
                        }

                        // main button
                        if(deviceSettingItem.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
                            // The value text is chosen in the same order in all four sections. INT
                            // items of the three types in useStringFromIntValue use
                            // getStringFromIntValue(0). Other INT items use the reference string
                            // for the current int when referenceValues is non-empty, and otherwise
                            // the raw int in decimal. For example, with no references and
                            // intCurrentValue 12 the button reads "12".
                            if(useStringFromIntValue) {
                                String valueString = deviceSettingItem.getStringFromIntValue(0);
                                viewHolder.btGeneralWithUnit.setText(valueString);
                            } else {
                                if (deviceSettingItem.referenceValues.size() > 0) {
                                    viewHolder.btGeneralWithUnit.setText(deviceSettingItem.getReferenceValueStringWithIntValue());
                                } else {
                                    viewHolder.btGeneralWithUnit.setText(Integer.toString(deviceSettingItem.intCurrentValue));
                                }
                            }
                        } else {
                            // Items that are not INT show the current string when it is non-empty,
                            // otherwise the first reference's string when that is not null, and
                            // otherwise an empty text. The explicit "" clears any text left on a
                            // recycled row.
                            if (deviceSettingItem.stringCurrentValue != null && deviceSettingItem.stringCurrentValue.length() >= 1) {
                                viewHolder.btGeneralWithUnit.setText(deviceSettingItem.stringCurrentValue);
                            } else if (deviceSettingItem.referenceValues.size() > 0 && deviceSettingItem.referenceValues.get(0).stringValue != null) {
                                viewHolder.btGeneralWithUnit.setText(deviceSettingItem.referenceValues.get(0).stringValue);
                            } else {
                                viewHolder.btGeneralWithUnit.setText("");
                            }
                        }

                        // enabled check and set style.
                        if(isEnabledForIndex) {
                            // When enabled, the title uses the normal colour, the value and unit
                            // use the pressed colour, and the unit button is marked selected. When
                            // disabled, all three use the disabled colour and the selection is
                            // cleared. Both branches set every property, so no styling carries
                            // over from a recycled row. Only appearance changes: the click
                            // listeners below are attached in either case.
                            viewHolder.tvGeneralWithUnitTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                            viewHolder.btGeneralWithUnit.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btGeneralWithUnitUnit.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btGeneralWithUnitUnit.setSelected(true);
                        } else {
                            viewHolder.tvGeneralWithUnitTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneralWithUnit.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneralWithUnitUnit.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneralWithUnitUnit.setSelected(false);
                        }

                        // check viewWidthMain and viewWidthUnit and adjust of layout.
                        if(deviceSettingItem.viewWidthMain > 0) {
                            // A positive viewWidthMain switches the row to explicit weights. The
                            // title area gets viewWidthMain, the unit button gets viewWidthUnit,
                            // and the value button gets what remains of
                            // VIEW_WIDTH_TOTAL_GENERAL_WITH_UNIT. For example, a main of 30 and a
                            // unit of 20 leave the value button the total minus 50. The three
                            // weights always add up to the total.
                            float viewWidthMain = deviceSettingItem.viewWidthMain, viewWidthUnit = deviceSettingItem.viewWidthUnit;
                            LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, viewWidthMain);
                            LinearLayout.LayoutParams layoutParamsBTUnit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, viewWidthUnit);
                            LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_TOTAL_GENERAL_WITH_UNIT - viewWidthMain - viewWidthUnit);

                            viewHolder.llGeneralWithUnitMain.setLayoutParams(layoutParamsLLMain);
                            viewHolder.btGeneralWithUnit.setLayoutParams(layoutParamsBTMain);
                            viewHolder.btGeneralWithUnitUnit.setLayoutParams(layoutParamsBTUnit);

                            // Inside the title area, the info icon gets a weight of 7 and the
                            // margin 1, and the title gets whatever remains. For example, a main
                            // of 30 gives the title 30 - 7 - 1 = 22. A main below 8 makes the
                            // title weight negative.
                            // titleWeight only lines up with the outer weight of viewWidthMain
                            // because VIEW_WIDTH_INFO and VIEW_WIDTH_INFO_MARGIN add up to 8.
                            // Changing either constant changes how much space the title gets.
                            float titleWeight = viewWidthMain - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN;
                            // layoutParamsLLMain and layoutParamsBTMain are reused for the inner
                            // split. At this point they size the info icon and the title inside
                            // the title area, not the outer columns.
                            layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO);
                            LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN);
                            layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, titleWeight);

                            // These params apply inside llGeneralWithUnitMain, so they divide only
                            // the title area that the outer weight gave it.
                            viewHolder.ivGeneralWithUnitInfo.setLayoutParams(layoutParamsLLMain);
                            viewHolder.tvGeneralWithUnitInfoMargin.setLayoutParams(layoutParamsMargin);
                            viewHolder.tvGeneralWithUnitTitle.setLayoutParams(layoutParamsBTMain);
                        }

                        // gravity.
                        viewHolder.btGeneralWithUnit.setGravity(gravity);

                        // unit.
                        viewHolder.btGeneralWithUnitUnit.setText(deviceSettingItem.unit);

                        // As in the plain text section, the background colour comes from the
                        // item's viewBackground string and is parsed on every bind.
                        viewHolder.llGeneralWithUnit.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                        viewHolder.llGeneralWithUnit.setVisibility(View.VISIBLE);
                    } else {
                        // general
                        viewHolder.tvGeneralTitle.setText(deviceSettingItem.name);

                        // info
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            // The info icon and margin are shown or hidden by the description, in
                            // the same way as above.
                            viewHolder.ivGeneralInfo.setVisibility(View.VISIBLE);
                            viewHolder.tvGeneralInfoMargin.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ivGeneralInfo.setVisibility(View.GONE);
                            viewHolder.tvGeneralInfoMargin.setVisibility(View.GONE);
                        }

                        // main button
                        if(deviceSettingItem.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
                            // The value text uses the same selection order as the with-unit
                            // section above, applied to the single value button.
                            if(useStringFromIntValue) {
                                String valueString = deviceSettingItem.getStringFromIntValue(0);
                                viewHolder.btGeneral.setText(valueString);
                            } else {
                                if (deviceSettingItem.referenceValues.size() > 0) {
                                    viewHolder.btGeneral.setText(deviceSettingItem.getReferenceValueStringWithIntValue());
                                } else {
                                    viewHolder.btGeneral.setText(Integer.toString(deviceSettingItem.intCurrentValue));
                                }
                            }
                        } else {
                            if (deviceSettingItem.stringCurrentValue != null && deviceSettingItem.stringCurrentValue.length() >= 1) {
                                viewHolder.btGeneral.setText(deviceSettingItem.stringCurrentValue);
                            } else if (deviceSettingItem.referenceValues.size() > 0 && deviceSettingItem.referenceValues.get(0).stringValue != null) {
                                viewHolder.btGeneral.setText(deviceSettingItem.referenceValues.get(0).stringValue);
                            } else {
                                viewHolder.btGeneral.setText("");
                            }
                        }

                        // enabled check and set style.
                        if(isEnabledForIndex) {
                            // This is the same enabled styling as the with-unit section, but it
                            // covers only the title and the value button, since this section has
                            // no unit button.
                            viewHolder.tvGeneralTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                            viewHolder.btGeneral.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btGeneral.setSelected(true);
                        } else {
                            viewHolder.tvGeneralTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneral.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneral.setSelected(false);
                        }

                        // check viewWidth main and adjust of layout.
                        if(deviceSettingItem.viewWidthMain > 0) {
                            // With a positive viewWidthMain, the title area gets that weight and
                            // the value button gets VIEW_WIDTH_TOTAL_GENERAL minus it. For
                            // example, a main of 40 leaves the button the total minus 40.
                            LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                            LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_TOTAL_GENERAL - deviceSettingItem.viewWidthMain);

                            viewHolder.llGeneralMain.setLayoutParams(layoutParamsLLMain);
                            viewHolder.btGeneral.setLayoutParams(layoutParamsBTMain);

                            // The title area is split into icon, margin and title with the same
                            // subtraction as in the with-unit section, and the same variables are
                            // reused for the inner params.
                            float titleWeight = deviceSettingItem.viewWidthMain - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN;
                            layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO);
                            LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN);
                            layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, titleWeight);

                            viewHolder.ivGeneralInfo.setLayoutParams(layoutParamsLLMain);
                            viewHolder.tvGeneralInfoMargin.setLayoutParams(layoutParamsMargin);
                            viewHolder.tvGeneralTitle.setLayoutParams(layoutParamsBTMain);
                        }

                        // gravity.
                        viewHolder.btGeneral.setGravity(gravity);

                        viewHolder.llGeneral.setVisibility(View.VISIBLE);
                    }
                } else {
                    // iteration with unit
                    if(deviceSettingItem.unit != null && deviceSettingItem.unit.length() >= 1) {
                        // The label shows the zero-based iteration as a one-based number. For
                        // example, iteration 0 reads "1" and iteration 4 reads "5".
                        viewHolder.tvIterationWithUnitNumber.setText(String.format("%d", deviceSettingItem.iteration + 1));

                        // main button
                        if(deviceSettingItem.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
                            // The value text uses the same selection order as the general
                            // sections.
                            if(useStringFromIntValue) {
                                String valueString = deviceSettingItem.getStringFromIntValue(0);
                                viewHolder.btIterationWithUnit.setText(valueString);
                            } else {
                                if (deviceSettingItem.referenceValues.size() > 0) {
                                    viewHolder.btIterationWithUnit.setText(deviceSettingItem.getReferenceValueStringWithIntValue());
                                } else {
                                    viewHolder.btIterationWithUnit.setText(Integer.toString(deviceSettingItem.intCurrentValue));
                                }
                            }
                        } else {
                            if (deviceSettingItem.stringCurrentValue != null && deviceSettingItem.stringCurrentValue.length() >= 1) {
                                viewHolder.btIterationWithUnit.setText(deviceSettingItem.stringCurrentValue);
                            } else if (deviceSettingItem.referenceValues.size() > 0 && deviceSettingItem.referenceValues.get(0).stringValue != null) {
                                viewHolder.btIterationWithUnit.setText(deviceSettingItem.referenceValues.get(0).stringValue);
                            } else {
                                viewHolder.btIterationWithUnit.setText("");
                            }
                        }

                        // enabled check and set style.
                        if(isEnabledForIndex) {
                            // Enabled styling colours the number label, the value and the unit,
                            // and sets the unit button's selected flag. The number label replaces
                            // the title used in the general sections.
                            viewHolder.tvIterationWithUnitNumber.setTextColor(context.getResources().getColor(R.color.text_normal));
                            viewHolder.btIterationWithUnit.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btIterationWithUnitUnit.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btIterationWithUnitUnit.setSelected(true);
                        } else {
                            viewHolder.tvIterationWithUnitNumber.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btIterationWithUnit.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btIterationWithUnitUnit.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btIterationWithUnitUnit.setSelected(false);
                        }
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            // The iteration sections have no info icon. A non-empty description
                            // instead turns the number label to the pressed colour. This runs
                            // after the enabled block, so it also overrides the disabled colour,
                            // and it has to stay below that block to take effect.
                            viewHolder.tvIterationWithUnitNumber.setTextColor(context.getResources().getColor(R.color.text_pressed));
                        }

                        // check viewWidth main(M) and unit(U) and adjust of layout.
                        if(deviceSettingItem.viewWidthMain > 0) {
                            // With a positive viewWidthMain, the value button gets that weight and
                            // the unit button gets VIEW_WIDTH_TOTAL_ITERATION_WITH_UNIT minus it.
                            // For example, a main of 60 leaves the unit the total minus 60. The
                            // number label's weight is not touched.
                            LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                            LinearLayout.LayoutParams layoutParamsBTUnit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_TOTAL_ITERATION_WITH_UNIT - deviceSettingItem.viewWidthMain);

                            viewHolder.btIterationWithUnit.setLayoutParams(layoutParamsBTMain);
                            viewHolder.btIterationWithUnitUnit.setLayoutParams(layoutParamsBTUnit);
                        }

                        // gravity.
                        viewHolder.btIterationWithUnit.setGravity(gravity);

                        // unit.
                        viewHolder.btIterationWithUnitUnit.setText(deviceSettingItem.unit);

                        // The background is parsed from viewBackground before the section is made
                        // visible. It has the same requirement on the colour string as the other
                        // sections.
                        viewHolder.llIterationWithUnit.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                        viewHolder.llIterationWithUnit.setVisibility(View.VISIBLE);
                    } else {
                        // iteration
                        viewHolder.tvIterationNumber.setText(String.format("%d", deviceSettingItem.iteration + 1));

                        // main button
                        if(deviceSettingItem.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
                            // The value text uses the same selection order as the other value
                            // sections.
                            if(useStringFromIntValue) {
                                String valueString = deviceSettingItem.getStringFromIntValue(0);
                                viewHolder.btIteration.setText(valueString);
                            } else {
                                if (deviceSettingItem.referenceValues.size() > 0) {
                                    viewHolder.btIteration.setText(deviceSettingItem.getReferenceValueStringWithIntValue());
                                } else {
                                    viewHolder.btIteration.setText(Integer.toString(deviceSettingItem.intCurrentValue));
                                }
                            }
                        } else {
                            if (deviceSettingItem.stringCurrentValue != null && deviceSettingItem.stringCurrentValue.length() >= 1) {
                                viewHolder.btIteration.setText(deviceSettingItem.stringCurrentValue);
                            } else if (deviceSettingItem.referenceValues.size() > 0 && deviceSettingItem.referenceValues.get(0).stringValue != null) {
                                viewHolder.btIteration.setText(deviceSettingItem.referenceValues.get(0).stringValue);
                            } else {
                                viewHolder.btIteration.setText("");
                            }
                        }

                        // enabled check and set style.
                        if(isEnabledForIndex) {
                            // The enabled styling mirrors the iteration-with-unit section, without
                            // the unit button.
                            viewHolder.tvIterationNumber.setTextColor(context.getResources().getColor(R.color.text_normal));
                            viewHolder.btIteration.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btIteration.setSelected(true);
                        } else {
                            viewHolder.tvIterationNumber.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btIteration.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btIteration.setSelected(false);
                        }
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            // As in the section with a unit, a non-empty description recolours the
                            // number label after the enabled styling has been applied.
                            viewHolder.tvIterationNumber.setTextColor(context.getResources().getColor(R.color.text_pressed));
                        }

                        // gravity.
                        viewHolder.btIteration.setGravity(gravity);

                        // The background colour comes from viewBackground, as in the other
                        // sections.
                        viewHolder.llIteration.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));

                        viewHolder.llIteration.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // The switch row shows only a name, an optional info icon and the switch. It shows no
            // value text, and it uses neither gravity nor layout weights.
            case SenaUtilDeviceSettingItem.VIEW_TYPE_ON_OFF_SWITCH:
            {
                viewHolder.tvOnOffSwitchTitle.setText(deviceSettingItem.name);

                // info
                if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                    // The info icon and margin follow the description, as in the other sections.
                    viewHolder.ivOnOffSwitchInfo.setVisibility(View.VISIBLE);
                    viewHolder.tvOnOffSwitchInfoMargin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivOnOffSwitchInfo.setVisibility(View.GONE);
                    viewHolder.tvOnOffSwitchInfoMargin.setVisibility(View.GONE);
                }

                // enabled check and set style.
                if(isEnabledForIndex) {
                    // Enabled state only swaps the switch's background drawable between the normal
                    // and the disabled selector. The on/off look is set separately by the selected
                    // flag below.
                    viewHolder.tvOnOffSwitchTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                    viewHolder.btOnOffSwitch.setBackgroundResource(R.drawable.selector_on_off_switch);
                } else {
                    viewHolder.tvOnOffSwitchTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                    viewHolder.btOnOffSwitch.setBackgroundResource(R.drawable.selector_on_off_switch_disabled);
                }

                // The switch shows as off only when the reference index for the current int is 0.
                // Any other result marks it selected.
                if(deviceSettingItem.getReferenceValueIndexWithIntValue(true) == 0) {
                    viewHolder.btOnOffSwitch.setSelected(false);
                } else {
                    viewHolder.btOnOffSwitch.setSelected(true);
                }

                // The background colour is applied here, before the section becomes visible.
                viewHolder.llOnOffSwitch.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                viewHolder.llOnOffSwitch.setVisibility(View.VISIBLE);
                break;
            }
            // This section shows a status item found in deviceSettingCategoryStatus.items under
            // this item's userPSKey. Its title, description and value come from that status item.
            // The weights, gravity, enabled state and background still come from the row's own
            // item. It shares the llGeneralOperation views with the operation general case.
            case SenaUtilDeviceSettingItem.VIEW_TYPE_STATE_GENERAL:
            {
                // left : name
                try {
                    // Any exception in this block is caught and ignored, such as a failed lookup,
                    // a null status item or an unparseable background. Because visibility is the
                    // last step, the section then stays hidden, although texts set before the
                    // failure remain on the hidden views.
                    SenaUtilDeviceSettingItem deviceSettingItemStatus = data.deviceSettingCategoryStatus.items.get(deviceSettingItem.userPSKey);
                    viewHolder.tvGeneralOperationTitle.setText(deviceSettingItemStatus.name);

                    // info
                    if(deviceSettingItemStatus.description != null && deviceSettingItemStatus.description.length() >= 1) {
                        viewHolder.ivGeneralOperationInfo.setVisibility(View.VISIBLE);
                        viewHolder.tvGeneralOperationInfoMargin.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivGeneralOperationInfo.setVisibility(View.GONE);
                        viewHolder.tvGeneralOperationInfoMargin.setVisibility(View.GONE);
                    }

                    // value button
                    if(deviceSettingItemStatus.getValueType() == SenaUtilDeviceSettingValue.VALUE_TYPE_INT) {
                        // The status value follows the general selection order, except that INT
                        // items never go through getStringFromIntValue.
                        if (deviceSettingItemStatus.referenceValues.size() > 0) {
                            viewHolder.btGeneralOperation.setText(deviceSettingItemStatus.getReferenceValueStringWithIntValue());
                        } else {
                            viewHolder.btGeneralOperation.setText(Integer.toString(deviceSettingItemStatus.intCurrentValue));
                        }
                    } else {
                        if (deviceSettingItemStatus.stringCurrentValue != null && deviceSettingItemStatus.stringCurrentValue.length() >= 1) {
                            viewHolder.btGeneralOperation.setText(deviceSettingItemStatus.stringCurrentValue);
                        } else if (deviceSettingItemStatus.referenceValues.size() > 0 && deviceSettingItemStatus.referenceValues.get(0).stringValue != null) {
                            viewHolder.btGeneralOperation.setText(deviceSettingItemStatus.referenceValues.get(0).stringValue);
                        } else {
                            viewHolder.btGeneralOperation.setText("");
                        }
                    }

                    // enabled check and set style.
                    if(isEnabledForIndex) {
                        // When enabled, both texts use the normal colour. This case never calls
                        // setSelected on the button, so the button keeps the selected state from
                        // whichever item last used this row's views.
                        viewHolder.tvGeneralOperationTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                        viewHolder.btGeneralOperation.setTextColor(context.getResources().getColor(R.color.text_normal));
                    } else {
                        viewHolder.tvGeneralOperationTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                        viewHolder.btGeneralOperation.setTextColor(context.getResources().getColor(R.color.text_disabled));
                    }

                    // check viewWidth main and adjust of layout.
                    if(deviceSettingItem.viewWidthMain > 0) {
                        // The weights split the row the same way as the general section:
                        // viewWidthMain for the title area and the rest of
                        // VIEW_WIDTH_TOTAL_GENERAL for the button.
                        LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                        LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_TOTAL_GENERAL - deviceSettingItem.viewWidthMain);

                        viewHolder.llGeneralOperationMain.setLayoutParams(layoutParamsLLMain);
                        viewHolder.btGeneralOperation.setLayoutParams(layoutParamsBTMain);

                        float titleWeight = deviceSettingItem.viewWidthMain - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN;
                        layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO);
                        LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN);
                        layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, titleWeight);

                        viewHolder.ivGeneralOperationInfo.setLayoutParams(layoutParamsLLMain);
                        viewHolder.tvGeneralOperationInfoMargin.setLayoutParams(layoutParamsMargin);
                        viewHolder.tvGeneralOperationTitle.setLayoutParams(layoutParamsBTMain);
                    }

                    // gravity.
                    viewHolder.btGeneralOperation.setGravity(gravity);

                    // Only an exception-free run of the block reaches this point and makes the
                    // section visible.
                    viewHolder.llGeneralOperation.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                    viewHolder.llGeneralOperation.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                break;
            }
            // The operation text row shows the item's name as its title and the name of a linked
            // operation on its button. That operation is looked up in data.deviceSettingOperations
            // under userPSKey.
            case SenaUtilDeviceSettingItem.VIEW_TYPE_OPERATION_TEXT_VIEW:
            {
                try {
                    // If the lookup throws or yields null, reading its name below fails. The
                    // exception is caught and the section stays hidden.
                    SenaUtilDeviceSettingOperation deviceSettingOperation = data.deviceSettingOperations.get(deviceSettingItem.userPSKey);
                    viewHolder.tvTextViewOperationTitle.setText(deviceSettingItem.name);

                    // info
                    if (deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                        viewHolder.ivTextViewOperationInfo.setVisibility(View.VISIBLE);
                        viewHolder.tvTextViewOperationInfoMargin.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivTextViewOperationInfo.setVisibility(View.GONE);
                        viewHolder.tvTextViewOperationInfoMargin.setVisibility(View.GONE);
                    }

                    // The button text comes from the linked operation, not from the item, so two
                    // items that share a userPSKey show the same button text.
                    viewHolder.btTextViewOperation.setText(deviceSettingOperation.name);

                    // enabled check and set style.
                    if (isEnabledForIndex) {
                        // Enabled colours here are white for the title and the warning colour for
                        // the button, unlike the normal and pressed pair used in the value
                        // sections.
                        viewHolder.tvTextViewOperationTitle.setTextColor(context.getResources().getColor(R.color.text_white));
                        viewHolder.btTextViewOperation.setTextColor(context.getResources().getColor(R.color.text_warning));
                        viewHolder.btTextViewOperation.setSelected(true);
                    } else {
                        viewHolder.tvTextViewOperationTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                        viewHolder.btTextViewOperation.setTextColor(context.getResources().getColor(R.color.text_disabled));
                        viewHolder.btTextViewOperation.setSelected(false);
                    }

                    // check viewWidth main and adjust of layout.
                    if(deviceSettingItem.viewWidthMain > 0) {
                        // The weights split the row as in the general section.
                        LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                        LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_TOTAL_GENERAL - deviceSettingItem.viewWidthMain);

                        viewHolder.llTextViewOperationMain.setLayoutParams(layoutParamsLLMain);
                        viewHolder.btTextViewOperation.setLayoutParams(layoutParamsBTMain);

                        float titleWeight = deviceSettingItem.viewWidthMain - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN;
                        layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO);
                        LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN);
                        layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, titleWeight);

                        viewHolder.ivTextViewOperationInfo.setLayoutParams(layoutParamsLLMain);
                        viewHolder.tvTextViewOperationInfoMargin.setLayoutParams(layoutParamsMargin);
                        viewHolder.tvTextViewOperationTitle.setLayoutParams(layoutParamsBTMain);
                    }

                    // gravity.
                    viewHolder.btTextViewOperation.setGravity(gravity);

                    // The section becomes visible only after the background parses and every step
                    // before it has succeeded.
                    viewHolder.rlTextViewOperation.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                    viewHolder.rlTextViewOperation.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                break;
            }
            // This case shows the same content as the operation text case, but in the shared
            // general operation section and with the normal and pressed colours.
            case SenaUtilDeviceSettingItem.VIEW_TYPE_OPERATION_GENERAL:
            {
                // left : name
                try {
                    // A lookup failure here is handled the same way as in the previous case: it is
                    // caught, and the section stays hidden.
                    SenaUtilDeviceSettingOperation deviceSettingOperation = data.deviceSettingOperations.get(deviceSettingItem.userPSKey);
                    viewHolder.tvGeneralOperationTitle.setText(deviceSettingItem.name);

                    // info
                    if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                        viewHolder.ivGeneralOperationInfo.setVisibility(View.VISIBLE);
                        viewHolder.tvGeneralOperationInfoMargin.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivGeneralOperationInfo.setVisibility(View.GONE);
                        viewHolder.tvGeneralOperationInfoMargin.setVisibility(View.GONE);
                    }

                    viewHolder.btGeneralOperation.setText(deviceSettingOperation.name);

                    // enabled check and set style.
                    if(isEnabledForIndex) {
                        // Unlike the state case, both branches here set the button's selected
                        // flag, so a recycled row always gets a defined value.
                        viewHolder.tvGeneralOperationTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                        viewHolder.btGeneralOperation.setTextColor(context.getResources().getColor(R.color.text_pressed));
                        viewHolder.btGeneralOperation.setSelected(true);
                    } else {
                        viewHolder.tvGeneralOperationTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                        viewHolder.btGeneralOperation.setTextColor(context.getResources().getColor(R.color.text_disabled));
                        viewHolder.btGeneralOperation.setSelected(false);
                    }

                    // check viewWidth main and adjust of layout.
                    if(deviceSettingItem.viewWidthMain > 0) {
                        // The weights split the row as in the general section: viewWidthMain for
                        // the title area and the rest of VIEW_WIDTH_TOTAL_GENERAL for the button.
                        LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                        LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_TOTAL_GENERAL - deviceSettingItem.viewWidthMain);

                        viewHolder.llGeneralOperationMain.setLayoutParams(layoutParamsLLMain);
                        viewHolder.btGeneralOperation.setLayoutParams(layoutParamsBTMain);

                        float titleWeight = deviceSettingItem.viewWidthMain - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO - SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN;
                        layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO);
                        LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, SenaUtilDeviceSettingItem.VIEW_WIDTH_INFO_MARGIN);
                        layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, titleWeight);

                        viewHolder.ivGeneralOperationInfo.setLayoutParams(layoutParamsLLMain);
                        viewHolder.tvGeneralOperationInfoMargin.setLayoutParams(layoutParamsMargin);
                        viewHolder.tvGeneralOperationTitle.setLayoutParams(layoutParamsBTMain);
                    }

                    // gravity.
                    viewHolder.btGeneralOperation.setGravity(gravity);

                    // Background and visibility are set last, inside the try, as in the other
                    // operation cases.
                    viewHolder.llGeneralOperation.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                    viewHolder.llGeneralOperation.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                break;
            }
            // Any other view type leaves all sections hidden. The listeners below are still
            // attached to the hidden views.
            default:
                break;
        }

        // Every clickable child of every section is rebound on each call, whichever section is
        // visible, because a recycled row keeps the tags and listeners of its previous position.
        // The tag is the row position as an Integer, and one inherited listener serves them all.
        viewHolder.ivTextViewInfo.setTag(Integer.valueOf(position));
        viewHolder.ivTextViewInfo.setOnClickListener(buttonClickListener);
        // Info icons, margins, titles and number labels also get the activity's
        // slideMenuTouchListener. Buttons further down get only the click listener.
        viewHolder.ivTextViewInfo.setOnTouchListener(context.slideMenuTouchListener);
        // Making these children non-focusable keeps them from taking focus in the list row. In a
        // ListView, focusable children stop the row itself from receiving item clicks.
        viewHolder.ivTextViewInfo.setFocusable(false);

        viewHolder.tvTextViewInfoMargin.setTag(Integer.valueOf(position));
        viewHolder.tvTextViewInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvTextViewInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvTextViewInfoMargin.setFocusable(false);

        viewHolder.ivOnOffSwitchInfo.setTag(Integer.valueOf(position));
        viewHolder.ivOnOffSwitchInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivOnOffSwitchInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivOnOffSwitchInfo.setFocusable(false);

        viewHolder.tvOnOffSwitchInfoMargin.setTag(Integer.valueOf(position));
        viewHolder.tvOnOffSwitchInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvOnOffSwitchInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvOnOffSwitchInfoMargin.setFocusable(false);

        viewHolder.ivGeneralInfo.setTag(Integer.valueOf(position));
        viewHolder.ivGeneralInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivGeneralInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivGeneralInfo.setFocusable(false);

        viewHolder.tvGeneralInfoMargin.setTag(Integer.valueOf(position));
        viewHolder.tvGeneralInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralInfoMargin.setFocusable(false);

        viewHolder.ivTextViewOperationInfo.setTag(Integer.valueOf(position));
        viewHolder.ivTextViewOperationInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivTextViewOperationInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivTextViewOperationInfo.setFocusable(false);

        viewHolder.tvTextViewOperationInfoMargin.setTag(Integer.valueOf(position));
        viewHolder.tvTextViewOperationInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvTextViewOperationInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvTextViewOperationInfoMargin.setFocusable(false);

        viewHolder.ivGeneralOperationInfo.setTag(Integer.valueOf(position));
        viewHolder.ivGeneralOperationInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivGeneralOperationInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivGeneralOperationInfo.setFocusable(false);

        viewHolder.tvGeneralOperationInfoMargin.setTag(Integer.valueOf(position));
        viewHolder.tvGeneralOperationInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralOperationInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralOperationInfoMargin.setFocusable(false);

        // Besides the info views, the titles of the general and general-with-unit sections are
        // clickable. The plain text and on/off switch titles are never bound.
        viewHolder.tvGeneralTitle.setTag(Integer.valueOf(position));
        viewHolder.tvGeneralTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralTitle.setFocusable(false);

        viewHolder.ivGeneralWithUnitInfo.setTag(Integer.valueOf(position));
        viewHolder.ivGeneralWithUnitInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivGeneralWithUnitInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivGeneralWithUnitInfo.setFocusable(false);

        viewHolder.tvGeneralWithUnitInfoMargin.setTag(Integer.valueOf(position));
        viewHolder.tvGeneralWithUnitInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralWithUnitInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralWithUnitInfoMargin.setFocusable(false);

        viewHolder.tvGeneralWithUnitTitle.setTag(Integer.valueOf(position));
        viewHolder.tvGeneralWithUnitTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralWithUnitTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralWithUnitTitle.setFocusable(false);

        // The number labels of both iteration sections are bound like titles, with the position
        // tag, the click listener and the touch listener.
        viewHolder.tvIterationNumber.setTag(Integer.valueOf(position));
        viewHolder.tvIterationNumber.setOnClickListener(buttonClickListener);
        viewHolder.tvIterationNumber.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvIterationNumber.setFocusable(false);

        viewHolder.tvIterationWithUnitNumber.setTag(Integer.valueOf(position));
        viewHolder.tvIterationWithUnitNumber.setOnClickListener(buttonClickListener);
        viewHolder.tvIterationWithUnitNumber.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvIterationWithUnitNumber.setFocusable(false);

        viewHolder.tvTextViewOperationTitle.setTag(Integer.valueOf(position));
        viewHolder.tvTextViewOperationTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvTextViewOperationTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvTextViewOperationTitle.setFocusable(false);

        viewHolder.tvGeneralOperationTitle.setTag(Integer.valueOf(position));
        viewHolder.tvGeneralOperationTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralOperationTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralOperationTitle.setFocusable(false);

        // The value buttons, unit buttons and the switch receive the position tag and the click
        // listener, but no touch listener.
        viewHolder.btIteration.setTag(Integer.valueOf(position));
        viewHolder.btIteration.setOnClickListener(buttonClickListener);
        viewHolder.btIteration.setFocusable(false);

        viewHolder.btIterationWithUnit.setTag(Integer.valueOf(position));
        viewHolder.btIterationWithUnit.setOnClickListener(buttonClickListener);
        viewHolder.btIterationWithUnit.setFocusable(false);

        viewHolder.btIterationWithUnitUnit.setTag(Integer.valueOf(position));
        viewHolder.btIterationWithUnitUnit.setOnClickListener(buttonClickListener);
        viewHolder.btIterationWithUnitUnit.setFocusable(false);

        viewHolder.btOnOffSwitch.setTag(Integer.valueOf(position));
        viewHolder.btOnOffSwitch.setOnClickListener(buttonClickListener);
        viewHolder.btOnOffSwitch.setFocusable(false);

        viewHolder.btGeneral.setTag(Integer.valueOf(position));
        viewHolder.btGeneral.setOnClickListener(buttonClickListener);
        viewHolder.btGeneral.setFocusable(false);

        viewHolder.btGeneralWithUnit.setTag(Integer.valueOf(position));
        viewHolder.btGeneralWithUnit.setOnClickListener(buttonClickListener);
        viewHolder.btGeneralWithUnit.setFocusable(false);

        viewHolder.btGeneralWithUnitUnit.setTag(Integer.valueOf(position));
        viewHolder.btGeneralWithUnitUnit.setOnClickListener(buttonClickListener);
        viewHolder.btGeneralWithUnitUnit.setFocusable(false);

        viewHolder.btTextViewOperation.setTag(Integer.valueOf(position));
        viewHolder.btTextViewOperation.setOnClickListener(buttonClickListener);
        viewHolder.btTextViewOperation.setFocusable(false);

        viewHolder.btGeneralOperation.setTag(Integer.valueOf(position));
        viewHolder.btGeneralOperation.setOnClickListener(buttonClickListener);
        viewHolder.btGeneralOperation.setFocusable(false);

        // The returned row always carries its ViewHolder tag, which the recycled branch depends on
        // the next time this row is reused.
        return rowView;
    }
}
