package com.cyteno.senautil.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;
import com.cyteno.senautil.data.SenaUtilDeviceSettingOperation;

import java.util.ArrayList;

/**
 * Adapts device setting items for a list: handles clicks on the row components and
 * lazily builds the localized voice command strings.
 */
public class SenaUtilArrayAdapterDeviceSettingItems extends ArrayAdapter<SenaUtilDeviceSettingItem> {

    // description types for the headset language info dialog
    static final int DESCRIPTION_HEADSET_LANGUAGE_1 = 1;
    static final int DESCRIPTION_HEADSET_LANGUAGE_2 = 2;

    /**
     * data is never assigned in the shown code; the click listener dereferences it, so it must be
     * set before any row is clicked.
     */
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<SenaUtilDeviceSettingItem> arrayList = null;
    private SenaUtilData data = null;
    private MainActivity context = null;

    private AlertDialog	alertDialog = null;

    public SenaUtilArrayAdapterDeviceSettingItems(Context context, int resourceId, ArrayList<SenaUtilDeviceSettingItem> arrayList) {
        super(context, resourceId, arrayList);
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        // The cast requires the context to be a MainActivity; any other Context throws
        // ClassCastException at construction.
        this.context = (MainActivity) context;
    }

    // sub-component click listener
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // check if the action is enabled
            if(context.actionEnabled() == false) {
                return;
            }
            // ignore clicks while the slide menu is open
            if(context.isSlideMenuExpanded == true) {
                return;
            }
            // Clicks are accepted only while the activity is in mode 8; in any other mode the
            // listener does nothing.
            if(context.mode != 8) {
                return;
            }
            // item position
            int tag = Integer.parseInt(v.getTag().toString());
            // Guards against stale tags after the list shrinks; positions outside 0..size-1 are
            // ignored silently.
            if((tag > -1) && (tag < arrayList.size())) {
                // The selected index is stored in data before any dialog opens, so the dialog
                // methods read the item from data.deviceSettingItemIndexSelected rather than from
                // a parameter.
                data.deviceSettingItemIndexSelected = tag;
                SenaUtilDeviceSettingItem item = getItem(data.deviceSettingItemIndexSelected);
                // sub-component
                switch(v.getId()) {
                    case R.id.bt_device_setting_item_general:
                    case R.id.bt_device_setting_item_general_with_unit:
                    case R.id.bt_device_setting_item_iteration:
                    case R.id.bt_device_setting_item_iteration_with_unit:
                    case R.id.bt_device_setting_item_general_with_unit_unit:
                    case R.id.bt_device_setting_item_iteration_with_unit_unit:
                    case R.id.tv_device_setting_item_general_with_unit_title:
                    case R.id.tv_device_setting_item_general_title:
                        // check the constraint
                        if(item.checkEnabled(context.data, data.deviceSettingItemIndexSelected) == false) {
                            if ((item.constraint.message != null) && (item.constraint.message.length() > 0)) {
                                openMessageDialog(item.constraint.message);
                            }
                            break;
                        }
                        // open a dialog by view type
                        switch(item.viewType) {
                            case 2:
                            case 5:
                                openIntValueForMultiSelectionDialog();
                                break;
                            case 3:
                            case 4:
                            case 8:
                                openIntValueDialog();
                                break;
                            case 9:
                                openFMRadioDialog();
                                break;
                            case 10:
                                openIntValueWithWheelPickerDialog();
                                break;
                            default:
                                openStringValueDialog();
                                break;
                        } // end of dialog open switch
                        break;
                    case R.id.bt_device_setting_item_general_operation:
                    case R.id.tv_device_setting_item_general_operation_title:
                    case R.id.bt_device_setting_item_text_view_operation:
                    case R.id.tv_device_setting_item_text_view_operation_title:
                        // items of type 1 trigger no operation
                        if(item.type == 1) {
                            return;
                        }
                        // The operation is looked up by the item's userPSKey; the constraint
                        // message shown below comes from this operation, not from the item, so the
                        // key must be present in deviceSettingOperations for disabled items.
                        SenaUtilDeviceSettingOperation operation = data.deviceSettingOperations.get(item.userPSKey);
                        // check the constraint
                        if(item.checkEnabled(context.data, data.deviceSettingItemIndexSelected) == false) {
                            if ((operation.constraint.message != null) && (operation.constraint.message.length() > 0)) {
                                openMessageDialog(operation.constraint.message);
                            }
                            break;
                        }
                        // send a message for an operation
                        context.threadConnect.m_idx_operations.add(item.userPSKey);
                        context.threadConnect.write(19);
                        break;
                    case R.id.bt_device_setting_item_on_off_switch:
                        // check the constraint
                        if(item.checkEnabled(context.data, data.deviceSettingItemIndexSelected) == false) {
                            if ((item.constraint.message != null) && (item.constraint.message.length() > 0)) {
                                openMessageDialog(item.constraint.message);
                            }
                            break;
                        }
                        // change the value with integer
                        if(item.getReferenceValueIndexWithIntValue(true) == 0) {
                            item.intCurrentValue = item.referenceValues.get(1).intValue;
                        } else {
                            item.intCurrentValue = item.referenceValues.get(0).intValue;
                        }
                        // set the user parameter key value
                        item.setIntValue(true);
                        // change popup
                        if((item.changeMessage != null) && (item.changeMessage.length() > 0)) {
                            if(item.checkOpenChangeMessage() == true) {
                                openMessageDialog(item.changeMessage);
                            } else if ((item.changeMessage2 != null) && (item.changeMessage2.length() > 0)) {
                                if (item.checkOpenChangeMessage2() == true) {
                                    openMessageDialog(item.changeMessage2);
                                }
                            }
                        }
                        // send a message for data and user parameter configuration
                        context.threadConnect.write(14);
                        break;
                    case R.id.iv_device_setting_item_general_info:
                    case R.id.tv_device_setting_item_general_info_margin:
                    case R.id.iv_device_setting_item_general_with_unit_info:
                    case R.id.tv_device_setting_item_general_with_unit_info_margin:
                    case R.id.tv_device_setting_item_iteration_number:
                    case R.id.tv_device_setting_item_iteration_with_unit_number:
                    case R.id.iv_device_setting_item_general_operation_info:
                    case R.id.tv_device_setting_item_general_operation_info_margin:
                    case R.id.iv_device_setting_item_on_off_switch_info:
                    case R.id.tv_device_setting_item_on_off_switch_info_margin:
                    case R.id.iv_device_setting_item_text_view_info:
                    case R.id.tv_device_setting_item_text_view_info_margin:
                    case R.id.iv_device_setting_item_text_view_operation_info:
                    case R.id.tv_device_setting_item_text_view_operation_info_margin:
                        // Info clicks on items without a description do nothing.
                        if((item.description == null) || (item.description.length() < 1)) {
                            break;
                        }
                        // check if the CURRENT HEADSET LANGUAGE menu
                        if(item.description.equals(context.getResources().getString(R.string.xml_tag_device_setting_category_item_description_headset_language)) == true) {
                            // exception for the language
                            openHeadsetLanguageInfoDialog(item.intCurrentValue - item.referenceValues.get(0).intValue, DESCRIPTION_HEADSET_LANGUAGE_1);
                            break;
                        }
                        if(item.description.equals(context.getResources().getString(R.string.xml_tag_device_setting_category_item_description_headset_language_2)) == true) {
                            // exception for the language
                            openHeadsetLanguageInfoDialog(item.intCurrentValue - item.referenceValues.get(0).intValue, DESCRIPTION_HEADSET_LANGUAGE_2);
                            break;
                        }
                        // info popup
                        openInfoDialog();
                        break;
                }
            }
        }
    };

    /**
     * Size of every per-language command table below; each getter fills indexes 0 to 10 in the
     * same language order, so a type index selects the same language in every table.
     */
    static final int	COUNT_MULTI_LANGUAGE = 11;

    static String[] voiceAssistantHeySiri = null;
    /**
     * Builds the table on first call and caches it in a static field, so later calls ignore
     * context and return the strings resolved at that first call; a locale change at runtime is
     * not reflected until the process restarts. The data parameter is not read. type must be in
     * 0..COUNT_MULTI_LANGUAGE-1, otherwise ArrayIndexOutOfBoundsException.
     */
    static final String getVoiceAssistantHeySiri(final Context context, final SenaUtilData data, final int type) {
        if(voiceAssistantHeySiri == null) {
            voiceAssistantHeySiri = new String[COUNT_MULTI_LANGUAGE];
            voiceAssistantHeySiri[0] = context.getResources().getString(R.string.en_hey_siri);
            voiceAssistantHeySiri[1] = context.getResources().getString(R.string.fr_hey_siri);
            voiceAssistantHeySiri[2] = context.getResources().getString(R.string.es_hey_siri);
            voiceAssistantHeySiri[3] = context.getResources().getString(R.string.it_hey_siri);
            voiceAssistantHeySiri[4] = context.getResources().getString(R.string.de_hey_siri);
            voiceAssistantHeySiri[5] = context.getResources().getString(R.string.nl_hey_siri);
            voiceAssistantHeySiri[6] = context.getResources().getString(R.string.ru_hey_siri);
            voiceAssistantHeySiri[7] = context.getResources().getString(R.string.zh_hey_siri);
            voiceAssistantHeySiri[8] = context.getResources().getString(R.string.ko_hey_siri);
            voiceAssistantHeySiri[9] = context.getResources().getString(R.string.ja_hey_siri);
            voiceAssistantHeySiri[10] = context.getResources().getString(R.string.fi_hey_siri);
        }
        return voiceAssistantHeySiri[type];
    }

    static String[] voiceAssistantHeyGoogle = null;
    static final String getVoiceAssistantHeyGoogle(final Context context, final SenaUtilData data, final int type) {
        if(voiceAssistantHeyGoogle == null) {
            voiceAssistantHeyGoogle = new String[COUNT_MULTI_LANGUAGE];
            voiceAssistantHeyGoogle[0] = context.getResources().getString(R.string.en_hey_google);
            voiceAssistantHeyGoogle[1] = context.getResources().getString(R.string.fr_hey_google);
            voiceAssistantHeyGoogle[2] = context.getResources().getString(R.string.es_hey_google);
            voiceAssistantHeyGoogle[3] = context.getResources().getString(R.string.it_hey_google);
            voiceAssistantHeyGoogle[4] = context.getResources().getString(R.string.de_hey_google);
            voiceAssistantHeyGoogle[5] = context.getResources().getString(R.string.nl_hey_google);
            voiceAssistantHeyGoogle[6] = context.getResources().getString(R.string.ru_hey_google);
            voiceAssistantHeyGoogle[7] = context.getResources().getString(R.string.zh_hey_google);
            voiceAssistantHeyGoogle[8] = context.getResources().getString(R.string.ko_hey_google);
            voiceAssistantHeyGoogle[9] = context.getResources().getString(R.string.ja_hey_google);
            voiceAssistantHeyGoogle[10] = context.getResources().getString(R.string.fi_hey_google);
        }
        return voiceAssistantHeyGoogle[type];
    }

    static String[] voiceAssistantAlexa = null;
    static final String getVoiceAssistantAlexa(final Context context, final SenaUtilData data, final int type) {
        if(voiceAssistantAlexa == null) {
            voiceAssistantAlexa = new String[COUNT_MULTI_LANGUAGE];
            voiceAssistantAlexa[0] = context.getResources().getString(R.string.en_alexa);
            voiceAssistantAlexa[1] = context.getResources().getString(R.string.fr_alexa);
            voiceAssistantAlexa[2] = context.getResources().getString(R.string.es_alexa);
            voiceAssistantAlexa[3] = context.getResources().getString(R.string.it_alexa);
            voiceAssistantAlexa[4] = context.getResources().getString(R.string.de_alexa);
            voiceAssistantAlexa[5] = context.getResources().getString(R.string.nl_alexa);
            voiceAssistantAlexa[6] = context.getResources().getString(R.string.ru_alexa);
            voiceAssistantAlexa[7] = context.getResources().getString(R.string.zh_alexa);
            voiceAssistantAlexa[8] = context.getResources().getString(R.string.ko_alexa);
            voiceAssistantAlexa[9] = context.getResources().getString(R.string.ja_alexa);
            voiceAssistantAlexa[10] = context.getResources().getString(R.string.fi_alexa);
        }
        return voiceAssistantAlexa[type];
    }

    static String[] commonVolumeUp = null;
    static final String getCommonVolumeUp(final Context context, final SenaUtilData data, final int type) {
        if(commonVolumeUp == null) {
            commonVolumeUp = new String[COUNT_MULTI_LANGUAGE];
            // Each volume/battery entry is the wake phrase of that language concatenated directly
            // with the command text, with no separator added here; any spacing must come from the
            // string resources themselves.
            commonVolumeUp[0] = context.getResources().getString(R.string.en_hey_sena) + context.getResources().getString(R.string.en_volume_up);
            commonVolumeUp[1] = context.getResources().getString(R.string.fr_hey_sena) + context.getResources().getString(R.string.fr_volume_up);
            commonVolumeUp[2] = context.getResources().getString(R.string.es_hey_sena) + context.getResources().getString(R.string.es_volume_up);
            commonVolumeUp[3] = context.getResources().getString(R.string.it_hey_sena) + context.getResources().getString(R.string.it_volume_up);
            commonVolumeUp[4] = context.getResources().getString(R.string.de_hey_sena) + context.getResources().getString(R.string.de_volume_up);
            commonVolumeUp[5] = context.getResources().getString(R.string.nl_hey_sena) + context.getResources().getString(R.string.nl_volume_up);
            commonVolumeUp[6] = context.getResources().getString(R.string.ru_hey_sena) + context.getResources().getString(R.string.ru_volume_up);
            commonVolumeUp[7] = context.getResources().getString(R.string.zh_hey_sena) + context.getResources().getString(R.string.zh_volume_up);
            commonVolumeUp[8] = context.getResources().getString(R.string.ko_hey_sena) + context.getResources().getString(R.string.ko_volume_up);
            commonVolumeUp[9] = context.getResources().getString(R.string.ja_hey_sena) + context.getResources().getString(R.string.ja_volume_up);
            commonVolumeUp[10] = context.getResources().getString(R.string.fi_hey_sena) + context.getResources().getString(R.string.fi_volume_up);
        }
        return commonVolumeUp[type];
    }

    static String[] commonVolumeDown = null;
    static final String getCommonVolumeDown(final Context context, final SenaUtilData data, final int type) {
        if(commonVolumeDown == null) {
            commonVolumeDown = new String[COUNT_MULTI_LANGUAGE];
            commonVolumeDown[0] = context.getResources().getString(R.string.en_hey_sena) + context.getResources().getString(R.string.en_volume_down);
            commonVolumeDown[1] = context.getResources().getString(R.string.fr_hey_sena) + context.getResources().getString(R.string.fr_volume_down);
            commonVolumeDown[2] = context.getResources().getString(R.string.es_hey_sena) + context.getResources().getString(R.string.es_volume_down);
            commonVolumeDown[3] = context.getResources().getString(R.string.it_hey_sena) + context.getResources().getString(R.string.it_volume_down);
            commonVolumeDown[4] = context.getResources().getString(R.string.de_hey_sena) + context.getResources().getString(R.string.de_volume_down);
            commonVolumeDown[5] = context.getResources().getString(R.string.nl_hey_sena) + context.getResources().getString(R.string.nl_volume_down);
            commonVolumeDown[6] = context.getResources().getString(R.string.ru_hey_sena) + context.getResources().getString(R.string.ru_volume_down);
            commonVolumeDown[7] = context.getResources().getString(R.string.zh_hey_sena) + context.getResources().getString(R.string.zh_volume_down);
            commonVolumeDown[8] = context.getResources().getString(R.string.ko_hey_sena) + context.getResources().getString(R.string.ko_volume_down);
            commonVolumeDown[9] = context.getResources().getString(R.string.ja_hey_sena) + context.getResources().getString(R.string.ja_volume_down);
            commonVolumeDown[10] = context.getResources().getString(R.string.fi_hey_sena) + context.getResources().getString(R.string.fi_volume_down);
        }
        return commonVolumeDown[type];
    }

    static String[] commonCheckBattery = null;
    static final String getCommonCheckBattery(final Context context, final SenaUtilData data, final int type) {
        if(commonCheckBattery == null) {
            commonCheckBattery = new String[COUNT_MULTI_LANGUAGE];
            commonCheckBattery[0] = context.getResources().getString(R.string.en_hey_sena) + context.getResources().getString(R.string.en_check_battery);
            commonCheckBattery[1] = context.getResources().getString(R.string.fr_hey_sena) + context.getResources().getString(R.string.fr_check_battery);
            commonCheckBattery[2] = context.getResources().getString(R.string.es_hey_sena) + context.getResources().getString(R.string.es_check_battery);
            commonCheckBattery[3] = context.getResources().getString(R.string.it_hey_sena) + context.getResources().getString(R.string.it_check_battery);
            commonCheckBattery[4] = context.getResources().getString(R.string.de_hey_sena) + context.getResources().getString(R.string.de_check_battery);
            commonCheckBattery[5] = context.getResources().getString(R.string.nl_hey_sena) + context.getResources().getString(R.string.nl_check_battery);
            commonCheckBattery[6] = context.getResources().getString(R.string.ru_hey_sena) + context.getResources().getString(R.string.ru_check_battery);
            commonCheckBattery[7] = context.getResources().getString(R.string.zh_hey_sena) + context.getResources().getString(R.string.zh_check_battery);
            commonCheckBattery[8] = context.getResources().getString(R.string.ko_hey_sena) + context.getResources().getString(R.string.ko_check_battery);
            commonCheckBattery[9] = context.getResources().getString(R.string.ja_hey_sena) + context.getResources().getString(R.string.ja_check_battery);
            commonCheckBattery[10] = context.getResources().getString(R.string.fi_hey_sena) + context.getResources().getString(R.string.fi_check_battery);
        }
        return commonCheckBattery[type];
    }

    /**
     * These command tables are declared with the same lazy-cache pattern and stay null until
     * something fills them.
     */
    static String[] musicFMRadioPlayMusic = null;
    static String[] musicFMRadioStopMusic = null;
    static String[] musicFMRadioNext = null;
    static String[] musicFMRadioPrevious = null;
    static String[] musicFMRadioFMRadioOn = null;
    static String[] musicFMRadioFMRadioOff = null;
    static String[] phoneAnswer = null;
    static String[] phoneIgnore = null;
    static String[] phonePhonePairing = null;

    static String[] meshBluetoothIntercomGroupMesh = null;
    static String[] meshBluetoothIntercomMeshOn = null;
    static String[] meshBluetoothIntercomMeshOff = null;
    static String[] meshBluetoothIntercomMeshGrouping = null;
    static String[] meshBluetoothIntercomPairingIntercom = null;
    static String[] meshBluetoothIntercomIntercomThree = null;
    static String[] meshBluetoothIntercomIntercomTwo = null;
    static String[] meshBluetoothIntercomIntercomOne = null;
    static String[] meshBluetoothIntercomOpenMesh = null;
    static String[] meshBluetoothIntercomEndIntercom = null;
}
