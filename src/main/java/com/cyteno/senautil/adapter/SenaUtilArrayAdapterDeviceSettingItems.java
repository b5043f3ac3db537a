package com.cyteno.senautil.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;
import com.cyteno.senautil.data.SenaUtilDeviceSettingOperation;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Adapts device setting items for a list: handles clicks on the row components and
 * lazily builds the localized voice command strings.
 */
public class SenaUtilArrayAdapterDeviceSettingItems extends ArrayAdapter<SenaUtilDeviceSettingItem> {

    // description types for the headset language info dialog
    static final int DESCRIPTION_HEADSET_LANGUAGE_1 = 1;
    static final int DESCRIPTION_HEADSET_LANGUAGE_2 = 2;

    /**
     * This holder is an instance field, not a local variable. It is reassigned on every call to
     * whichever holder belongs to the row being bound, so it is only valid inside the current
     * getView.
     */
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;
    private ArrayList<SenaUtilDeviceSettingItem> arrayList = null;
    //-------------------------------------
    //  Variables
    //-------------------------------------
    /**
     * data is assigned through setData; the click listener dereferences it, so it must be set
     * before any row is clicked.
     */
    private SenaUtilData data = null;
    /**
     * The host activity, used as the dialog and inflater context and for string resources. It
     * stays null until assigned, and opening the dialog before that fails.
     */
    private MainActivity context = null;

    /**
     * Holds the most recently shown info dialog so that closeDialog can close it before another
     * one is opened.
     */
    private AlertDialog alertDialog = null;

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

    // Cached per-language label arrays for mesh and intercom setting items; each accessor builds its
    // array on first use and returns the entry at the given language index.
    /**
     * These command tables are declared with the same lazy-cache pattern and stay null until
     * something fills them.
     */
    /**
     * Each field stays null until its accessor first runs and then holds all eleven languages.
     * Assigning null again makes the next call rebuild it from whatever context is passed then.
     */
    static String[] meshBluetoothIntercomGroupMesh = null;
    static String[] meshBluetoothIntercomMeshOn = null;
    static String[] meshBluetoothIntercomMeshOff = null;
    static String[] meshBluetoothIntercomMeshGrouping = null;
    static String[] meshBluetoothIntercomPairingIntercom = null;
    static String[] meshBluetoothIntercomIntercomThree = null;
    static String[] meshBluetoothIntercomIntercomTwo = null;
    static String[] meshBluetoothIntercomIntercomOne = null;
    static String[] meshBluetoothIntercomOpenMesh = null;

	/**
	 * Returns the mesh-on voice command label for one language. The senaUtilData argument is not
	 * read here; only context, on first use, and the index matter.
	 */
	final static String getMeshBluetoothIntercomMeshOn(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// The array is built once per process and then reused by every adapter instance. Later
		// calls read only the cache, so the labels keep the text resolved from the first caller's
		// context resources.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn == null) {
			// There are eleven slots, one per language, in a fixed order: en, fr, es, it, de, nl,
			// ru, zh, ko, ja, fi. Callers pass their language index in this order, so a new
			// language must be appended at index 11 in every accessor to keep existing indices
			// valid.
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn = new String[11];
			// Wake phrase and command are joined with no separator, so any space between them has
			// to be part of the string resources. The same holds in every accessor below.
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_mesh_on);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_mesh_on);
		}
		// The index must be 0 to 10; anything else throws ArrayIndexOutOfBoundsException rather
		// than falling back to English. Index 0 gives the English wake phrase followed by the
		// English mesh-on phrase.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOn[unitValueIndex];
	}

	/**
	 * Returns the mesh-off voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomMeshOff(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is filled and reused the same way as the mesh-on array: the first caller's
		// context supplies the text for the rest of the process.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_mesh_off);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_mesh_off);
		}
		// The index uses the same 0 to 10 language order. Out-of-range values throw, and no
		// default entry is returned.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshOff[unitValueIndex];
	}

	/**
	 * Returns the open-mesh voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomOpenMesh(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is built once from the first context seen and kept afterwards.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_open_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_open_mesh);
		}
		// The index follows the same eleven-language order, en first and fi last.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomOpenMesh[unitValueIndex];
	}

	/**
	 * Returns the group-mesh voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomGroupMesh(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is built once and shared by all instances, like the other label arrays.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_group_mesh);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_group_mesh);
		}
		// The index must be in 0 to 10, in the order en, fr, es, it, de, nl, ru, zh, ko, ja, fi.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomGroupMesh[unitValueIndex];
	}

	/**
	 * Returns the mesh-grouping voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomMeshGrouping(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is built lazily on first call and never refreshed by this class.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_mesh_grouping);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_mesh_grouping);
		}
		// The index is the language position shared with the other accessors; 10 is the last valid
		// value.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomMeshGrouping[unitValueIndex];
	}
	/**
	 * Returns the intercom-pairing voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomPairingIntercom(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is built once from the first caller's resources.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_pairing_intercom);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_pairing_intercom);
		}
		// The same language ordering applies here; a value outside 0 to 10 throws.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomPairingIntercom[unitValueIndex];
	}

	/**
	 * Returns the intercom-one voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomIntercomOne(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is built on first use and held for the life of the process.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_intercom_one);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_intercom_one);
		}
		// For example, index 9 returns the Japanese wake phrase joined to the Japanese
		// intercom-one phrase.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomOne[unitValueIndex];
	}

	/**
	 * Returns the intercom-two voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomIntercomTwo(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is built on first use and shared across instances.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_intercom_two);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_intercom_two);
		}
		// For example, index 1 returns the French wake phrase joined to the French intercom-two
		// phrase.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomTwo[unitValueIndex];
	}

	/**
	 * Returns the intercom-three voice command label for the given language index.
	 */
	final static String getMeshBluetoothIntercomIntercomThree(Context context, SenaUtilData senaUtilData, int unitValueIndex) {
		// This cache is built on first use and shared across instances.
		if (SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree == null) {
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree = new String[11];
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_intercom_three);
			SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_intercom_three);
		}
		// For example, index 10 returns the Finnish wake phrase joined to the Finnish
		// intercom-three phrase; index 11 would throw.
		return SenaUtilArrayAdapterDeviceSettingItems.meshBluetoothIntercomIntercomThree[unitValueIndex];
	}

    // Among its members: the lazily built, localized label tables for device setting items
    // (phone, music and FM radio, and mesh intercom) and the adapter's count and item accessors.
    /**
     * The table is filled once, on the first call, and is then shared by every adapter instance
     * for the life of the process. Later calls skip the fill entirely, so their context is not
     * consulted again. A string resource changed after that first call is not picked up until the
     * field is set back to null.
     */
    static String[] meshBluetoothIntercomEndIntercom = null;
    static final String getMeshBluetoothIntercomEndIntercom(Context context,
                                                       SenaUtilData data, int nPosition
    ) {
        // The null check is the only guard on the fill. The array is assigned to the static field
        // before its slots are written, so the field stops being null while the slots are still
        // empty.
        if(null == meshBluetoothIntercomEndIntercom) {
            // There are eleven slots, one per language, and every table in this class uses the
            // same order. Index 0 is en, then fr, es, it, de, nl, ru, zh, ko, ja, and index 10 is
            // fi. A caller's position is therefore a language index, not a row in the list. Adding
            // a language means growing every table and appending at the same index in each.
            meshBluetoothIntercomEndIntercom = new String[11];

            // Each entry joins the language's hey_sena string directly to the command string, with
            // no separator added here. Any spacing between the two parts has to come from the
            // resource text itself.
            meshBluetoothIntercomEndIntercom[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_end_intercom);
            meshBluetoothIntercomEndIntercom[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_end_intercom);
            meshBluetoothIntercomEndIntercom[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_end_intercom);
            meshBluetoothIntercomEndIntercom[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_end_intercom);
            meshBluetoothIntercomEndIntercom[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_end_intercom);
            meshBluetoothIntercomEndIntercom[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_end_intercom);
            meshBluetoothIntercomEndIntercom[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_end_intercom);
            meshBluetoothIntercomEndIntercom[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_end_intercom);
            meshBluetoothIntercomEndIntercom[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_end_intercom);
            meshBluetoothIntercomEndIntercom[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_end_intercom);
            meshBluetoothIntercomEndIntercom[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_end_intercom);
        }
        // nPosition must lie in 0..10. A negative value or one of 11 or more throws
        // ArrayIndexOutOfBoundsException, because no clamping is done here.
        return meshBluetoothIntercomEndIntercom[nPosition];
    }

    /**
     * This is a lazily filled per-language cache, following the same pattern as the end-intercom
     * table. It is built from the first context passed in and reused for the rest of the process.
     */
    static String[] phonePhonePairing = null;
    static final String getPhonePhonePairing(Context context,
                                        SenaUtilData data, int nPosition
    ) {
        // The table is built only when the field is still null. Every later call returns a cached
        // entry, whatever context is passed.
        if(null == phonePhonePairing) {
            phonePhonePairing = new String[11];

            // The wake phrase comes first, then the phone-pairing command, in the language order
            // fixed for all tables (en at index 0 through fi at index 10).
            phonePhonePairing[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_phone_pairing);
            phonePhonePairing[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_phone_pairing);
            phonePhonePairing[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_phone_pairing);
            phonePhonePairing[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_phone_pairing);
            phonePhonePairing[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_phone_pairing);
            phonePhonePairing[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_phone_pairing);
            phonePhonePairing[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_phone_pairing);
            phonePhonePairing[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_phone_pairing);
            phonePhonePairing[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_phone_pairing);
            phonePhonePairing[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_phone_pairing);
            phonePhonePairing[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_phone_pairing);
        }
        // The same bound applies here: nPosition must be 0..10.
        return phonePhonePairing[nPosition];
    }

    /**
     * Unlike the tables around it, the answer labels carry no hey_sena prefix. Each slot holds the
     * single localized word on its own.
     */
    static String[] phoneAnswer = null;
    static final String getPhoneAnswer(Context context,
                                    SenaUtilData data, int nPosition
    ) {
        // The table is filled once on the first call and cached after that.
        if(null == phoneAnswer) {
            phoneAnswer = new String[11];

            // These are plain command words with no joined prefix, kept in the shared language
            // order.
            phoneAnswer[0] = context.getResources().getString(R.string.en_answer);
            phoneAnswer[1] = context.getResources().getString(R.string.fr_answer);
            phoneAnswer[2] = context.getResources().getString(R.string.es_answer);
            phoneAnswer[3] = context.getResources().getString(R.string.it_answer);
            phoneAnswer[4] = context.getResources().getString(R.string.de_answer);
            phoneAnswer[5] = context.getResources().getString(R.string.nl_answer);
            phoneAnswer[6] = context.getResources().getString(R.string.ru_answer);
            phoneAnswer[7] = context.getResources().getString(R.string.zh_answer);
            phoneAnswer[8] = context.getResources().getString(R.string.ko_answer);
            phoneAnswer[9] = context.getResources().getString(R.string.ja_answer);
            phoneAnswer[10] = context.getResources().getString(R.string.fi_answer);
        }
        // nPosition must be 0..10, the same range as every other table.
        return phoneAnswer[nPosition];
    }

    /**
     * Like the answer table, the ignore labels carry no hey_sena prefix. Each slot is the bare
     * localized word.
     */
    static String[] phoneIgnore = null;
    static final String getPhoneIgnore(Context context,
                                    SenaUtilData data, int nPosition
    ) {
        // The table is filled once on the first call and cached after that.
        if(null == phoneIgnore) {
            phoneIgnore = new String[11];

            phoneIgnore[0] = context.getResources().getString(R.string.en_ignore);
            phoneIgnore[1] = context.getResources().getString(R.string.fr_ignore);
            phoneIgnore[2] = context.getResources().getString(R.string.es_ignore);
            phoneIgnore[3] = context.getResources().getString(R.string.it_ignore);
            phoneIgnore[4] = context.getResources().getString(R.string.de_ignore);
            phoneIgnore[5] = context.getResources().getString(R.string.nl_ignore);
            phoneIgnore[6] = context.getResources().getString(R.string.ru_ignore);
            phoneIgnore[7] = context.getResources().getString(R.string.zh_ignore);
            phoneIgnore[8] = context.getResources().getString(R.string.ko_ignore);
            phoneIgnore[9] = context.getResources().getString(R.string.ja_ignore);
            phoneIgnore[10] = context.getResources().getString(R.string.fi_ignore);
        }
        // nPosition must be 0..10, the same range as every other table.
        return phoneIgnore[nPosition];
    }

    /**
     * This table holds the wake phrase followed by the play-music command for each of the eleven
     * languages.
     */
    static String[] musicFMRadioPlayMusic = null;
    static final String getMusicFMRadioPlayMusic(Context context,
                                    SenaUtilData data, int nPosition
    ) {
        // The table is built only on the first call, from that call's context.
        if(null == musicFMRadioPlayMusic) {
            musicFMRadioPlayMusic = new String[11];

            musicFMRadioPlayMusic[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_play_music);
            musicFMRadioPlayMusic[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_play_music);
            musicFMRadioPlayMusic[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_play_music);
            musicFMRadioPlayMusic[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_play_music);
            musicFMRadioPlayMusic[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_play_music);
            musicFMRadioPlayMusic[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_play_music);
            musicFMRadioPlayMusic[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_play_music);
            musicFMRadioPlayMusic[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_play_music);
            musicFMRadioPlayMusic[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_play_music);
            musicFMRadioPlayMusic[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_play_music);
            musicFMRadioPlayMusic[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_play_music);
        }
        // nPosition must be 0..10, the same range as every other table.
        return musicFMRadioPlayMusic[nPosition];
    }

    /**
     * This table holds the wake phrase followed by the stop-music command for each of the eleven
     * languages.
     */
    static String[] musicFMRadioStopMusic = null;
    static final String getMusicFMRadioStopMusic(Context context,
                                       SenaUtilData data, int nPosition
    ) {
        // The table is built only on the first call, from that call's context.
        if(null == musicFMRadioStopMusic) {
            musicFMRadioStopMusic = new String[11];

            musicFMRadioStopMusic[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_stop_music);
            musicFMRadioStopMusic[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_stop_music);
            musicFMRadioStopMusic[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_stop_music);
            musicFMRadioStopMusic[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_stop_music);
            musicFMRadioStopMusic[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_stop_music);
            musicFMRadioStopMusic[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_stop_music);
            musicFMRadioStopMusic[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_stop_music);
            musicFMRadioStopMusic[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_stop_music);
            musicFMRadioStopMusic[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_stop_music);
            musicFMRadioStopMusic[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_stop_music);
            musicFMRadioStopMusic[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_stop_music);
        }
        // nPosition must be 0..10, the same range as every other table.
        return musicFMRadioStopMusic[nPosition];
    }

    /**
     * This table holds the wake phrase followed by the FM-radio-on command for each of the eleven
     * languages.
     */
    static String[] musicFMRadioFMRadioOn = null;
    static final String getMusicFMRadioFMRadioOn(Context context,
                                     SenaUtilData data, int nPosition
    ) {
        // The table is built only on the first call, from that call's context.
        if(null == musicFMRadioFMRadioOn) {
            musicFMRadioFMRadioOn = new String[11];

            musicFMRadioFMRadioOn[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_fmradio_on);
            musicFMRadioFMRadioOn[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_fmradio_on);
            musicFMRadioFMRadioOn[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_fmradio_on);
            musicFMRadioFMRadioOn[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_fmradio_on);
            musicFMRadioFMRadioOn[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_fmradio_on);
            musicFMRadioFMRadioOn[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_fmradio_on);
            musicFMRadioFMRadioOn[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_fmradio_on);
            musicFMRadioFMRadioOn[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_fmradio_on);
            musicFMRadioFMRadioOn[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_fmradio_on);
            musicFMRadioFMRadioOn[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_fmradio_on);
            musicFMRadioFMRadioOn[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_fmradio_on);
        }
        // nPosition must be 0..10, the same range as every other table.
        return musicFMRadioFMRadioOn[nPosition];
    }

    /**
     * This table holds the wake phrase followed by the FM-radio-off command for each of the eleven
     * languages.
     */
    static String[] musicFMRadioFMRadioOff = null;
    static final String getMusicFMRadioFMRadioOff(Context context,
                                     SenaUtilData data, int nPosition
    ) {
        // The table is built only on the first call, from that call's context.
        if(null == musicFMRadioFMRadioOff) {
            musicFMRadioFMRadioOff = new String[11];

            musicFMRadioFMRadioOff[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_fmradio_off);
            musicFMRadioFMRadioOff[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_fmradio_off);
            musicFMRadioFMRadioOff[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_fmradio_off);
            musicFMRadioFMRadioOff[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_fmradio_off);
            musicFMRadioFMRadioOff[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_fmradio_off);
            musicFMRadioFMRadioOff[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_fmradio_off);
            musicFMRadioFMRadioOff[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_fmradio_off);
            musicFMRadioFMRadioOff[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_fmradio_off);
            musicFMRadioFMRadioOff[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_fmradio_off);
            musicFMRadioFMRadioOff[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_fmradio_off);
            musicFMRadioFMRadioOff[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_fmradio_off);
        }
        // nPosition must be 0..10, the same range as every other table.
        return musicFMRadioFMRadioOff[nPosition];
    }

    /**
     * This table holds the wake phrase followed by the next command for each of the eleven
     * languages.
     */
    static String[] musicFMRadioNext = null;
    static final String getMusicFMRadioNext(Context context,
                                                   SenaUtilData data, int nPosition
    ) {
        // The table is built only on the first call, from that call's context.
        if(null == musicFMRadioNext) {
            musicFMRadioNext = new String[11];

            musicFMRadioNext[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_next);
            musicFMRadioNext[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_next);
            musicFMRadioNext[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_next);
            musicFMRadioNext[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_next);
            musicFMRadioNext[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_next);
            musicFMRadioNext[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_next);
            musicFMRadioNext[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_next);
            musicFMRadioNext[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_next);
            musicFMRadioNext[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_next);
            musicFMRadioNext[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_next);
            musicFMRadioNext[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_next);
        }
        // nPosition must be 0..10, the same range as every other table.
        return musicFMRadioNext[nPosition];
    }

    /**
     * This table holds the wake phrase followed by the previous command for each of the eleven
     * languages.
     */
    static String[] musicFMRadioPrevious = null;
    static final String getMusicFMRadioPrevious(Context context,
                                       SenaUtilData data, int nPosition
    ) {
        // The table is built only on the first call, from that call's context.
        if(null == musicFMRadioPrevious) {
            musicFMRadioPrevious = new String[11];

            musicFMRadioPrevious[0] = context.getResources().getString(R.string.en_hey_sena)
                    + context.getResources().getString(R.string.en_previous);
            musicFMRadioPrevious[1] = context.getResources().getString(R.string.fr_hey_sena)
                    + context.getResources().getString(R.string.fr_previous);
            musicFMRadioPrevious[2] = context.getResources().getString(R.string.es_hey_sena)
                    + context.getResources().getString(R.string.es_previous);
            musicFMRadioPrevious[3] = context.getResources().getString(R.string.it_hey_sena)
                    + context.getResources().getString(R.string.it_previous);
            musicFMRadioPrevious[4] = context.getResources().getString(R.string.de_hey_sena)
                    + context.getResources().getString(R.string.de_previous);
            musicFMRadioPrevious[5] = context.getResources().getString(R.string.nl_hey_sena)
                    + context.getResources().getString(R.string.nl_previous);
            musicFMRadioPrevious[6] = context.getResources().getString(R.string.ru_hey_sena)
                    + context.getResources().getString(R.string.ru_previous);
            musicFMRadioPrevious[7] = context.getResources().getString(R.string.zh_hey_sena)
                    + context.getResources().getString(R.string.zh_previous);
            musicFMRadioPrevious[8] = context.getResources().getString(R.string.ko_hey_sena)
                    + context.getResources().getString(R.string.ko_previous);
            musicFMRadioPrevious[9] = context.getResources().getString(R.string.ja_hey_sena)
                    + context.getResources().getString(R.string.ja_previous);
            musicFMRadioPrevious[10] = context.getResources().getString(R.string.fi_hey_sena)
                    + context.getResources().getString(R.string.fi_previous);
        }
        // nPosition must be 0..10, the same range as every other table.
        return musicFMRadioPrevious[nPosition];
    }


    /**
     * The count comes straight from ArrayAdapter, so it reflects the items held by the adapter,
     * not the eleven-entry label tables.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * The item comes straight from ArrayAdapter. Its position indexes the adapter's item list,
     * which is a separate index space from the language index used by the label getters.
     */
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

    /*
     * Adapter that binds device setting items to the rows of the device setting list.
     */
    @Override
    public View getView(final int deviceSettingItemIndexSelected, View convertView, ViewGroup parent) {
        View rowView = null;
        // A new row is inflated and its child views are looked up once, then cached in a
        // ViewHolder stored as the row's tag. Recycled rows get the holder back from the tag, so
        // every field lookup below depends on that tag being set.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is inflated without a parent, so layout parameters from the root of
            // row_device_setting_items are not applied. Child weights are set in code further down
            // instead.
            rowView = inflater.inflate(R.layout.row_device_setting_items, null);

            viewHolder.rlTextView = (RelativeLayout)rowView.findViewById(R.id.rl_device_setting_item_text_view);
            viewHolder.ivTextViewInfo = (ImageView)rowView.findViewById(R.id.iv_device_setting_item_text_view_info);
            viewHolder.tvTextViewInfoMargin = (TextView)rowView.findViewById(R.id.tv_device_setting_item_text_view_info_margin);
            viewHolder.tvTextView = (TextView)rowView.findViewById(R.id.tv_device_setting_item_text_view);

            viewHolder.llIteration = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_iteration);
            viewHolder.tvIterationNumber = (TextView)rowView.findViewById(R.id.tv_device_setting_item_iteration_number);
            viewHolder.btIteration = (Button)rowView.findViewById(R.id.bt_device_setting_item_iteration);

            viewHolder.llIterationWithUnit = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_iteration_with_unit);
            viewHolder.tvIterationWithUnitNumber = (TextView)rowView.findViewById(R.id.tv_device_setting_item_iteration_with_unit_number);
            viewHolder.btIterationWithUnit = (Button)rowView.findViewById(R.id.bt_device_setting_item_iteration_with_unit);
            viewHolder.btIterationWithUnitUnit = (Button)rowView.findViewById(R.id.bt_device_setting_item_iteration_with_unit_unit);

            viewHolder.llOnOffSwitch = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_on_off_switch);
            viewHolder.ivOnOffSwitchInfo = (ImageView)rowView.findViewById(R.id.iv_device_setting_item_on_off_switch_info);
            viewHolder.tvOnOffSwitchInfoMargin = (TextView)rowView.findViewById(R.id.tv_device_setting_item_on_off_switch_info_margin);
            viewHolder.tvOnOffSwitchTitle = (TextView)rowView.findViewById(R.id.tv_device_setting_item_on_off_switch_title);
            viewHolder.btOnOffSwitch = (Button)rowView.findViewById(R.id.bt_device_setting_item_on_off_switch);

            viewHolder.llGeneral = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_general);
            viewHolder.llGeneralMain = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_general_main);
            viewHolder.ivGeneralInfo = (ImageView)rowView.findViewById(R.id.iv_device_setting_item_general_info);
            viewHolder.tvGeneralInfoMargin = (TextView)rowView.findViewById(R.id.tv_device_setting_item_general_info_margin);
            viewHolder.tvGeneralTitle = (TextView)rowView.findViewById(R.id.tv_device_setting_item_general_title);
            viewHolder.btGeneral = (Button)rowView.findViewById(R.id.bt_device_setting_item_general);

            viewHolder.llGeneralWithUnit = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_general_with_unit);
            viewHolder.llGeneralWithUnitMain = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_general_with_unit_main);
            viewHolder.ivGeneralWithUnitInfo = (ImageView)rowView.findViewById(R.id.iv_device_setting_item_general_with_unit_info);
            viewHolder.tvGeneralWithUnitInfoMargin = (TextView)rowView.findViewById(R.id.tv_device_setting_item_general_with_unit_info_margin);
            viewHolder.tvGeneralWithUnitTitle = (TextView)rowView.findViewById(R.id.tv_device_setting_item_general_with_unit_title);
            viewHolder.btGeneralWithUnit = (Button)rowView.findViewById(R.id.bt_device_setting_item_general_with_unit);
            viewHolder.btGeneralWithUnitUnit = (Button)rowView.findViewById(R.id.bt_device_setting_item_general_with_unit_unit);

            viewHolder.rlTextViewOperation = (RelativeLayout)rowView.findViewById(R.id.rl_device_setting_item_text_view_operation);
            viewHolder.llTextViewOperationMain = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_text_view_operation_main);
            viewHolder.ivTextViewOperationInfo = (ImageView)rowView.findViewById(R.id.iv_device_setting_item_text_view_operation_info);
            viewHolder.tvTextViewOperationInfoMargin = (TextView)rowView.findViewById(R.id.tv_device_setting_item_text_view_operation_info_margin);
            viewHolder.tvTextViewOperationTitle = (TextView)rowView.findViewById(R.id.tv_device_setting_item_text_view_operation_title);
            viewHolder.btTextViewOperation = (Button)rowView.findViewById(R.id.bt_device_setting_item_text_view_operation);

            viewHolder.llGeneralOperation = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_general_operation);
            viewHolder.llGeneralOperationMain = (LinearLayout)rowView.findViewById(R.id.ll_device_setting_item_general_operation_main);
            viewHolder.ivGeneralOperationInfo = (ImageView)rowView.findViewById(R.id.iv_device_setting_item_general_operation_info);
            viewHolder.tvGeneralOperationInfoMargin = (TextView)rowView.findViewById(R.id.tv_device_setting_item_general_operation_info_margin);
            viewHolder.tvGeneralOperationTitle = (TextView)rowView.findViewById(R.id.tv_device_setting_item_general_operation_title);
            viewHolder.btGeneralOperation = (Button)rowView.findViewById(R.id.bt_device_setting_item_general_operation);

            rowView.setTag(viewHolder);
        }else{
            rowView = convertView;
            viewHolder = (ViewHolder)rowView.getTag();
        }

        // Rows are recycled through convertView. Every layout group is hidden first, and the
        // matching case below makes exactly one group visible again. Without this, a recycled row
        // would keep showing the group left over from its previous item. A view type that reaches
        // default, or a case whose try block fails, leaves the row with no visible group.
        viewHolder.rlTextView.setVisibility(View.GONE);
        viewHolder.llIteration.setVisibility(View.GONE);
        viewHolder.llIterationWithUnit.setVisibility(View.GONE);
        viewHolder.llOnOffSwitch.setVisibility(View.GONE);
        viewHolder.llGeneral.setVisibility(View.GONE);
        viewHolder.llGeneralWithUnit.setVisibility(View.GONE);
        viewHolder.rlTextViewOperation.setVisibility(View.GONE);
        viewHolder.llGeneralOperation.setVisibility(View.GONE);

        // The adapter position is used both to fetch the item and as the index passed to
        // checkEnabled and assigned to the selected index.
        int deviceSettingItemIndex = deviceSettingItemIndexSelected;
        SenaUtilDeviceSettingItem deviceSettingItem = getItem(deviceSettingItemIndex);

        // check enabled, if disabled, text color change to disabled style
        boolean isEnabledForIndex = deviceSettingItem.checkEnabled(context.data, deviceSettingItemIndex);
        // Gravity flags occupy separate bits, so adding them gives the same result as OR-ing them.
        // The default is right-aligned and vertically centred. An alignment of 2 switches to left,
        // 1 switches to centre, and any other value keeps right.
        int gravity = Gravity.RIGHT + Gravity.CENTER_VERTICAL;
        int _viewAlignment = deviceSettingItem.getViewAlignment(data);
        if(_viewAlignment == 2) gravity = Gravity.LEFT + Gravity.CENTER_VERTICAL;
        else if(_viewAlignment == 1) gravity = Gravity.CENTER;

        // The view type is read before the resync block, so a value change inside that block does
        // not change which layout case is used for this draw.
        int _viewType = deviceSettingItem.getViewType(data);
        // This block runs while the row is being drawn, so it has side effects. An item whose
        // basis does not match pushes its value to the device with write(14) before its current
        // state is shown. To do this it temporarily points data.deviceSettingItemIndexSelected at
        // this row. When setIntValue(true) succeeds, that field is not restored and keeps this
        // row's index after getView returns. It is put back when setIntValue returns false or is
        // not called. Code that reads the selected index after a list refresh has to allow for it
        // having moved.
        if(deviceSettingItem.basisUnmatched != 0) {
            SenaUtilDeviceSettingCategory deviceSettingCategory = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);

            // This saves the previously selected item index so it can be put back if neither
            // setIntValue call succeeds.
            int _deviceSettingItemIndexSelectedTemp = data.deviceSettingItemIndexSelected;
            // The selected index has to point at this row before setIntValue and
            // threadConnect.write(14) run. Moving this assignment below the calls would change
            // which item they act on.
            data.deviceSettingItemIndexSelected = deviceSettingItemIndex;

            // This is a bounds guard. It requires parentIndex to be set (not -1) and the offset
            // from the parent to satisfy 0 <= offset < items.size() of the selected category. For
            // example, with index 5, parentIndex 3 and 4 items, the offset is 2, which is inside
            // the range. With parentIndex 0 and index 4 the offset is 4, which equals the size and
            // fails the test.
            if(deviceSettingItem.parentIndex != -1 && data.deviceSettingItemIndexSelected - deviceSettingItem.parentIndex > -1 && data.deviceSettingItemIndexSelected - deviceSettingItem.parentIndex < deviceSettingCategory.items.size()) {

                if(deviceSettingItem.setIntValue(true)) {
                    context.threadConnect.write(14);
                } else {
                    data.deviceSettingItemIndexSelected = _deviceSettingItemIndexSelectedTemp;
                }
            } else {
                data.deviceSettingItemIndexSelected = _deviceSettingItemIndexSelectedTemp;
            }

            // This is a second, independent resync. It applies to items that have children and a
            // positive setValueChildren. A write happens only when intCurrentValue differs from
            // valueByChildren, so redrawing a row that is already in sync sends nothing.
            if(deviceSettingItem.children.size() > 0 && deviceSettingItem.setValueChildren > 0) {
                // Both conditions in this block can fire for the same row. In that case write(14)
                // can be sent twice during one getView.
                if(deviceSettingItem.intCurrentValue != deviceSettingItem.valueByChildren) {
                    data.deviceSettingItemIndexSelected = deviceSettingItemIndex;
                    if(deviceSettingItem.setIntValue(true)) {
                        context.threadConnect.write(14);
                    } else {
                        data.deviceSettingItemIndexSelected = _deviceSettingItemIndexSelectedTemp;
                    }
                }
            }
        }
        // Mapping from view type to layout group: 0 is a plain text row, 1 is an on/off switch, 2
        // to 10 are value rows, 100 is a status value row, 150 is a text operation row and 151 is
        // a general operation row. Any other value shows nothing.
        switch(_viewType) {
            case 0:
            {
                viewHolder.tvTextView.setText(deviceSettingItem.name);

                // info
                if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                    viewHolder.ivTextViewInfo.setVisibility(View.VISIBLE);
                    viewHolder.tvTextViewInfoMargin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivTextViewInfo.setVisibility(View.GONE);
                    viewHolder.tvTextViewInfoMargin.setVisibility(View.GONE);
                }

                // Color.parseColor throws on a null or malformed viewBackground. In cases 0, 1 and
                // 2 to 10 there is no surrounding try, so a bad colour string propagates out of
                // getView.
                viewHolder.rlTextView.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                viewHolder.rlTextView.setVisibility(View.VISIBLE);
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            {
                // these view types show an integer value as the string made by getStringFromIntValue
                boolean useStringFromIntValue = _viewType == 6 || _viewType == 7 || _viewType == 9;

                // An iteration of -1 selects the non-numbered "general" layouts. Any other value
                // uses the numbered "iteration" layouts.
                if(deviceSettingItem.iteration == -1) {
                    // general with unit
                    if(deviceSettingItem.unit != null && deviceSettingItem.unit.length() >= 1) {
                        viewHolder.tvGeneralWithUnitTitle.setText(deviceSettingItem.name);

                        // info
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            viewHolder.ivGeneralWithUnitInfo.setVisibility(View.VISIBLE);
                            viewHolder.tvGeneralWithUnitInfoMargin.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ivGeneralWithUnitInfo.setVisibility(View.GONE);
                            viewHolder.tvGeneralWithUnitInfoMargin.setVisibility(View.GONE);
                        }

                        // main button
                        if(deviceSettingItem.getValueType() == 1) {
                            if(useStringFromIntValue) {
                                // Types 6, 7 and 9 render through getStringFromIntValue(0). The
                                // other integer types use the reference value text when
                                // referenceValues is non-empty, and otherwise the raw number.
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
                            // String fallback order: a non-empty current string, then the first
                            // reference value's string if one exists, then "". Setting ""
                            // explicitly keeps a recycled button from showing an old value.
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
                            viewHolder.tvGeneralWithUnitTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                            viewHolder.btGeneralWithUnit.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btGeneralWithUnitUnit.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            // The selected state follows the enabled state, which lets state-based
                            // drawables on the unit button switch appearance.
                            viewHolder.btGeneralWithUnitUnit.setSelected(true);
                        } else {
                            viewHolder.tvGeneralWithUnitTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneralWithUnit.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneralWithUnitUnit.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btGeneralWithUnitUnit.setSelected(false);
                        }

                        // check viewWidthMain and viewWidthUnit and adjust of layout.
                        if(deviceSettingItem.viewWidthMain > 0) {
                            float viewWidthMain = deviceSettingItem.viewWidthMain, viewWidthUnit = deviceSettingItem.viewWidthUnit;
                            LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, viewWidthMain);
                            LinearLayout.LayoutParams layoutParamsBTUnit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, viewWidthUnit);
                            // The three weights share a total of 90: title area, value button and
                            // unit button. For example, main 30 and unit 20 leave 90 - 30 - 20 =
                            // 40 for the value button. If main plus unit exceeds 90, the value
                            // button's weight goes negative.
                            LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 90 - viewWidthMain - viewWidthUnit);

                            viewHolder.llGeneralWithUnitMain.setLayoutParams(layoutParamsLLMain);
                            viewHolder.btGeneralWithUnit.setLayoutParams(layoutParamsBTMain);
                            viewHolder.btGeneralWithUnitUnit.setLayoutParams(layoutParamsBTUnit);

                            // Inside the title area, the info icon gets a weight of 7 and the
                            // margin 1, and the title gets whatever remains. For example, a main
                            // of 30 gives the title 30 - 7 - 1 = 22. A main below 8 makes the
                            // title weight negative.
                            float width1 = 7;
                            float width2 = 1;
                            // width3 only lines up with the outer weight of viewWidthMain because
                            // width1 and width2 add up to 8. Changing either constant changes how
                            // much space the title gets.
                            float width3 = viewWidthMain - width1 - width2;
                            layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width1);
                            LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width2);
                            layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width3);

                            viewHolder.ivGeneralWithUnitInfo.setLayoutParams(layoutParamsLLMain);
                            viewHolder.tvGeneralWithUnitInfoMargin.setLayoutParams(layoutParamsMargin);
                            viewHolder.tvGeneralWithUnitTitle.setLayoutParams(layoutParamsBTMain);
                        }

                        // gravity.
                        viewHolder.btGeneralWithUnit.setGravity(gravity);

                        // unit.
                        viewHolder.btGeneralWithUnitUnit.setText(deviceSettingItem.unit);

                        viewHolder.llGeneralWithUnit.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                        viewHolder.llGeneralWithUnit.setVisibility(View.VISIBLE);
                    } else {
                        // general
                        viewHolder.tvGeneralTitle.setText(deviceSettingItem.name);

                        // info
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            viewHolder.ivGeneralInfo.setVisibility(View.VISIBLE);
                            viewHolder.tvGeneralInfoMargin.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ivGeneralInfo.setVisibility(View.GONE);
                            viewHolder.tvGeneralInfoMargin.setVisibility(View.GONE);
                        }

                        // main button
                        if(deviceSettingItem.getValueType() == 1) {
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
                            LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                            // Without a unit button, the title and value button split 90. For
                            // example, a main of 35 leaves 55 for the button.
                            LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 90 - deviceSettingItem.viewWidthMain);

                            viewHolder.llGeneralMain.setLayoutParams(layoutParamsLLMain);
                            viewHolder.btGeneral.setLayoutParams(layoutParamsBTMain);

                            float width1 = 7;
                            float width2 = 1;
                            // As in the unit layout, the title gets viewWidthMain minus 8. For
                            // example, 35 - 8 = 27.
                            float width3 = deviceSettingItem.viewWidthMain - width1 - width2;
                            layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width1);
                            LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width2);
                            layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width3);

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
                        // iteration is zero-based and shown one-based, so iteration 0 is displayed
                        // as "1".
                        viewHolder.tvIterationWithUnitNumber.setText(String.format("%d", deviceSettingItem.iteration + 1));

                        // main button
                        if(deviceSettingItem.getValueType() == 1) {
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
                        // This runs after the enabled styling on purpose. When a description
                        // exists, the number is recoloured with text_pressed whether or not the
                        // row is enabled, replacing the disabled colour.
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            viewHolder.tvIterationWithUnitNumber.setTextColor(context.getResources().getColor(R.color.text_pressed));
                        }

                        // check viewWidth main(M) and unit(U) and adjust of layout.
                        if(deviceSettingItem.viewWidthMain > 0) {
                            LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                            // Iteration rows split 76 between the value and unit buttons; the
                            // number label keeps its layout width. For example, a main of 50
                            // leaves 76 - 50 = 26 for the unit.
                            LinearLayout.LayoutParams layoutParamsBTUnit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 76 - deviceSettingItem.viewWidthMain);

                            viewHolder.btIterationWithUnit.setLayoutParams(layoutParamsBTMain);
                            viewHolder.btIterationWithUnitUnit.setLayoutParams(layoutParamsBTUnit);
                        }

                        // gravity.
                        viewHolder.btIterationWithUnit.setGravity(gravity);

                        // unit.
                        viewHolder.btIterationWithUnitUnit.setText(deviceSettingItem.unit);

                        viewHolder.llIterationWithUnit.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                        viewHolder.llIterationWithUnit.setVisibility(View.VISIBLE);
                    } else {
                        // iteration
                        viewHolder.tvIterationNumber.setText(String.format("%d", deviceSettingItem.iteration + 1));

                        // main button
                        if(deviceSettingItem.getValueType() == 1) {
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
                            viewHolder.tvIterationNumber.setTextColor(context.getResources().getColor(R.color.text_normal));
                            viewHolder.btIteration.setTextColor(context.getResources().getColor(R.color.text_pressed));
                            viewHolder.btIteration.setSelected(true);
                        } else {
                            viewHolder.tvIterationNumber.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btIteration.setTextColor(context.getResources().getColor(R.color.text_disabled));
                            viewHolder.btIteration.setSelected(false);
                        }
                        // As with the unit variant, a description forces the number colour to
                        // text_pressed after the enabled styling, including on disabled rows.
                        if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                            viewHolder.tvIterationNumber.setTextColor(context.getResources().getColor(R.color.text_pressed));
                        }

                        // gravity.
                        viewHolder.btIteration.setGravity(gravity);

                        viewHolder.llIteration.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));

                        viewHolder.llIteration.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 1:
            {
                viewHolder.tvOnOffSwitchTitle.setText(deviceSettingItem.name);

                // info
                if(deviceSettingItem.description != null && deviceSettingItem.description.length() >= 1) {
                    viewHolder.ivOnOffSwitchInfo.setVisibility(View.VISIBLE);
                    viewHolder.tvOnOffSwitchInfoMargin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivOnOffSwitchInfo.setVisibility(View.GONE);
                    viewHolder.tvOnOffSwitchInfoMargin.setVisibility(View.GONE);
                }

                // enabled check and set style.
                if(isEnabledForIndex) {
                    viewHolder.tvOnOffSwitchTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                    // The background selector is swapped for a disabled variant instead of
                    // disabling the button, so the click listener set below stays attached.
                    viewHolder.btOnOffSwitch.setBackgroundResource(R.drawable.selector_on_off_switch);
                } else {
                    viewHolder.tvOnOffSwitchTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                    viewHolder.btOnOffSwitch.setBackgroundResource(R.drawable.selector_on_off_switch_disabled);
                }

                // The switch is off only when the current value maps to reference index 0. Every
                // other index, including any not-found result the method may return, shows it as
                // on.
                if(deviceSettingItem.getReferenceValueIndexWithIntValue(true) == 0) {
                    viewHolder.btOnOffSwitch.setSelected(false);
                } else {
                    viewHolder.btOnOffSwitch.setSelected(true);
                }

                viewHolder.llOnOffSwitch.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                viewHolder.llOnOffSwitch.setVisibility(View.VISIBLE);
                break;
            }
            // Status rows display another item. The entry in deviceSettingCategoryStatus.items at
            // index userPSKey supplies the name, description and value. This item supplies only
            // the widths, gravity and background.
            case 100:
            {
                // left : name
                try {
                    // Any exception in this block, such as userPSKey being out of range or a bad
                    // background colour, is caught and ignored. The row then stays hidden because
                    // its group was set to GONE above.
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
                    if(deviceSettingItemStatus.getValueType() == 1) {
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
                        viewHolder.tvGeneralOperationTitle.setTextColor(context.getResources().getColor(R.color.text_normal));
                        viewHolder.btGeneralOperation.setTextColor(context.getResources().getColor(R.color.text_normal));
                    } else {
                        viewHolder.tvGeneralOperationTitle.setTextColor(context.getResources().getColor(R.color.text_disabled));
                        viewHolder.btGeneralOperation.setTextColor(context.getResources().getColor(R.color.text_disabled));
                    }

                    // check viewWidth main and adjust of layout.
                    if(deviceSettingItem.viewWidthMain > 0) {
                        LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                        LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 90 - deviceSettingItem.viewWidthMain);

                        viewHolder.llGeneralOperationMain.setLayoutParams(layoutParamsLLMain);
                        viewHolder.btGeneralOperation.setLayoutParams(layoutParamsBTMain);

                        float width1 = 7;
                        float width2 = 1;
                        float width3 = deviceSettingItem.viewWidthMain - width1 - width2;
                        layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width1);
                        LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width2);
                        layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width3);

                        viewHolder.ivGeneralOperationInfo.setLayoutParams(layoutParamsLLMain);
                        viewHolder.tvGeneralOperationInfoMargin.setLayoutParams(layoutParamsMargin);
                        viewHolder.tvGeneralOperationTitle.setLayoutParams(layoutParamsBTMain);
                    }

                    // gravity.
                    viewHolder.btGeneralOperation.setGravity(gravity);

                    viewHolder.llGeneralOperation.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                    viewHolder.llGeneralOperation.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                break;
            }
            case 150:
            {
                try {
                    // The operation is looked up in deviceSettingOperations by userPSKey. The
                    // button shows the operation's name, and the row's own name is used as the
                    // title.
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

                    // If the lookup returned null, this dereference throws and is caught below,
                    // leaving the row hidden.
                    viewHolder.btTextViewOperation.setText(deviceSettingOperation.name);

                    // enabled check and set style.
                    if (isEnabledForIndex) {
                        // Enabled text-operation rows use text_white for the title and
                        // text_warning for the button, instead of the normal and pressed colours
                        // used elsewhere.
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
                        LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                        LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 90 - deviceSettingItem.viewWidthMain);

                        viewHolder.llTextViewOperationMain.setLayoutParams(layoutParamsLLMain);
                        viewHolder.btTextViewOperation.setLayoutParams(layoutParamsBTMain);

                        float width1 = 7;
                        float width2 = 1;
                        float width3 = deviceSettingItem.viewWidthMain - width1 - width2;
                        layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width1);
                        LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width2);
                        layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width3);

                        viewHolder.ivTextViewOperationInfo.setLayoutParams(layoutParamsLLMain);
                        viewHolder.tvTextViewOperationInfoMargin.setLayoutParams(layoutParamsMargin);
                        viewHolder.tvTextViewOperationTitle.setLayoutParams(layoutParamsBTMain);
                    }

                    // gravity.
                    viewHolder.btTextViewOperation.setGravity(gravity);

                    viewHolder.rlTextViewOperation.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                    viewHolder.rlTextViewOperation.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                break;
            }
            case 151:
            {
                // left : name
                try {
                    // As for case 150, this reads the operation at userPSKey, and any failure in
                    // this block leaves the row hidden.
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
                        LinearLayout.LayoutParams layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, deviceSettingItem.viewWidthMain);
                        LinearLayout.LayoutParams layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 90 - deviceSettingItem.viewWidthMain);

                        viewHolder.llGeneralOperationMain.setLayoutParams(layoutParamsLLMain);
                        viewHolder.btGeneralOperation.setLayoutParams(layoutParamsBTMain);

                        float width1 = 7;
                        float width2 = 1;
                        float width3 = deviceSettingItem.viewWidthMain - width1 - width2;
                        layoutParamsLLMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width1);
                        LinearLayout.LayoutParams layoutParamsMargin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width2);
                        layoutParamsBTMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width3);

                        viewHolder.ivGeneralOperationInfo.setLayoutParams(layoutParamsLLMain);
                        viewHolder.tvGeneralOperationInfoMargin.setLayoutParams(layoutParamsMargin);
                        viewHolder.tvGeneralOperationTitle.setLayoutParams(layoutParamsBTMain);
                    }

                    // gravity.
                    viewHolder.btGeneralOperation.setGravity(gravity);

                    viewHolder.llGeneralOperation.setBackgroundColor(Color.parseColor(deviceSettingItem.viewBackground));
                    viewHolder.llGeneralOperation.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                break;
            }
            default:
                break;
        }

        // Every clickable child is tagged with the adapter position, so the single shared
        // buttonClickListener can find out which item was tapped. The tags are rewritten on every
        // bind because recycled rows would otherwise report the previous item's position.
        viewHolder.ivTextViewInfo.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.ivTextViewInfo.setOnClickListener(buttonClickListener);
        // Info icons, margins and titles also get the slide menu touch listener from the activity.
        // Buttons get only the click listener.
        viewHolder.ivTextViewInfo.setOnTouchListener(context.slideMenuTouchListener);
        // Focusable children inside a ListView row stop the row itself from receiving item clicks
        // and focus, so every interactive child is made non-focusable.
        viewHolder.ivTextViewInfo.setFocusable(false);

        viewHolder.tvTextViewInfoMargin.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvTextViewInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvTextViewInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvTextViewInfoMargin.setFocusable(false);

        viewHolder.ivOnOffSwitchInfo.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.ivOnOffSwitchInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivOnOffSwitchInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivOnOffSwitchInfo.setFocusable(false);

        viewHolder.tvOnOffSwitchInfoMargin.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvOnOffSwitchInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvOnOffSwitchInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvOnOffSwitchInfoMargin.setFocusable(false);

        viewHolder.ivGeneralInfo.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.ivGeneralInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivGeneralInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivGeneralInfo.setFocusable(false);

        viewHolder.tvGeneralInfoMargin.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvGeneralInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralInfoMargin.setFocusable(false);

        viewHolder.ivTextViewOperationInfo.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.ivTextViewOperationInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivTextViewOperationInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivTextViewOperationInfo.setFocusable(false);

        viewHolder.tvTextViewOperationInfoMargin.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvTextViewOperationInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvTextViewOperationInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvTextViewOperationInfoMargin.setFocusable(false);

        viewHolder.ivGeneralOperationInfo.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.ivGeneralOperationInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivGeneralOperationInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivGeneralOperationInfo.setFocusable(false);

        viewHolder.tvGeneralOperationInfoMargin.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvGeneralOperationInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralOperationInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralOperationInfoMargin.setFocusable(false);

        viewHolder.tvGeneralTitle.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvGeneralTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralTitle.setFocusable(false);

        viewHolder.ivGeneralWithUnitInfo.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.ivGeneralWithUnitInfo.setOnClickListener(buttonClickListener);
        viewHolder.ivGeneralWithUnitInfo.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.ivGeneralWithUnitInfo.setFocusable(false);

        viewHolder.tvGeneralWithUnitInfoMargin.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvGeneralWithUnitInfoMargin.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralWithUnitInfoMargin.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralWithUnitInfoMargin.setFocusable(false);

        viewHolder.tvGeneralWithUnitTitle.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvGeneralWithUnitTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralWithUnitTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralWithUnitTitle.setFocusable(false);

        viewHolder.tvIterationNumber.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvIterationNumber.setOnClickListener(buttonClickListener);
        viewHolder.tvIterationNumber.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvIterationNumber.setFocusable(false);

        viewHolder.tvIterationWithUnitNumber.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvIterationWithUnitNumber.setOnClickListener(buttonClickListener);
        viewHolder.tvIterationWithUnitNumber.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvIterationWithUnitNumber.setFocusable(false);

        viewHolder.tvTextViewOperationTitle.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvTextViewOperationTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvTextViewOperationTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvTextViewOperationTitle.setFocusable(false);

        viewHolder.tvGeneralOperationTitle.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.tvGeneralOperationTitle.setOnClickListener(buttonClickListener);
        viewHolder.tvGeneralOperationTitle.setOnTouchListener(context.slideMenuTouchListener);
        viewHolder.tvGeneralOperationTitle.setFocusable(false);

        // Value and unit buttons carry the same position tag, so the click handler has to tell
        // them apart by view, not by tag.
        viewHolder.btIteration.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btIteration.setOnClickListener(buttonClickListener);
        viewHolder.btIteration.setFocusable(false);

        viewHolder.btIterationWithUnit.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btIterationWithUnit.setOnClickListener(buttonClickListener);
        viewHolder.btIterationWithUnit.setFocusable(false);

        viewHolder.btIterationWithUnitUnit.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btIterationWithUnitUnit.setOnClickListener(buttonClickListener);
        viewHolder.btIterationWithUnitUnit.setFocusable(false);

        viewHolder.btOnOffSwitch.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btOnOffSwitch.setOnClickListener(buttonClickListener);
        viewHolder.btOnOffSwitch.setFocusable(false);

        viewHolder.btGeneral.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btGeneral.setOnClickListener(buttonClickListener);
        viewHolder.btGeneral.setFocusable(false);

        viewHolder.btGeneralWithUnit.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btGeneralWithUnit.setOnClickListener(buttonClickListener);
        viewHolder.btGeneralWithUnit.setFocusable(false);

        viewHolder.btGeneralWithUnitUnit.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btGeneralWithUnitUnit.setOnClickListener(buttonClickListener);
        viewHolder.btGeneralWithUnitUnit.setFocusable(false);

        viewHolder.btTextViewOperation.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btTextViewOperation.setOnClickListener(buttonClickListener);
        viewHolder.btTextViewOperation.setFocusable(false);

        viewHolder.btGeneralOperation.setTag(Integer.valueOf(deviceSettingItemIndexSelected));
        viewHolder.btGeneralOperation.setOnClickListener(buttonClickListener);
        viewHolder.btGeneralOperation.setFocusable(false);

        // The returned row is the same object as convertView whenever convertView was supplied.
        // All of its state is rebound above, apart from any weights that were not overwritten for
        // this item.
        return rowView;
    }

    /*
     * List adapter over device setting items that also builds the headset language info dialog. The
     * dialog lists voice assistant, common, intercom, phone and music or FM radio commands, trimmed by
     * intercom type.
     */
    //-------------------------------------
    //  Functions
    //-------------------------------------
    public void openHeadsetLanguageInfoDialog(int position, int intercomType) {
        // Any dialog this adapter already has open is closed first. The field below is then
        // overwritten, and only one info dialog is tracked at a time.
        closeDialog();

        // The title item comes from the selected category and item indices held in data, not from
        // position. Those indices must point at an existing entry when this is called. The
        // position argument is only passed on to the text getters below.
        SenaUtilDeviceSettingItem item = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        // The name is trimmed so surrounding whitespace does not reach the title.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(item.name.trim());
        // Not cancelable, so back presses and outside touches do not close it. The OK button is
        // the way out.
        dialog.setCancelable(false);
        // Inflated with a null parent because the AlertDialog provides the container once setView
        // attaches it.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_headset_language_info, null);

        LinearLayout ll_voiceAssistant = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant);

        LinearLayout ll_hey_siri = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_hey_siri);
        TextView tv_hey_siri = dialogView.findViewById(R.id.tv_headset_language_info_voice_assistant_hey_siri);
        LinearLayout ll_hey_siri_help = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_hey_siri_help);
        LinearLayout ll_hey_siri_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_hey_siri_help_divider);

        LinearLayout ll_hey_google = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_hey_google);
        TextView tv_hey_google = dialogView.findViewById(R.id.tv_headset_language_info_voice_assistant_hey_google);
        LinearLayout ll_hey_google_help = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_hey_google_help);
        LinearLayout ll_hey_google_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_hey_google_help_divider);

        LinearLayout ll_alexa = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_alexa);
        TextView tv_alexa = dialogView.findViewById(R.id.tv_headset_language_info_voice_assistant_alexa);
        LinearLayout ll_alexa_help = dialogView.findViewById(R.id.ll_headset_language_info_voice_assistant_alexa_help);

        // Common commands group, with volume up, volume down and check battery. Check battery is
        // its last row and has no divider.
        LinearLayout ll_common = dialogView.findViewById(R.id.ll_headset_language_info_common);

        LinearLayout ll_volume_up = dialogView.findViewById(R.id.ll_headset_language_info_common_volume_up);
        TextView tv_volume_up = dialogView.findViewById(R.id.tv_headset_language_info_common_volume_up);
        LinearLayout ll_volume_up_help = dialogView.findViewById(R.id.ll_headset_language_info_common_volume_up_help);
        LinearLayout ll_volume_up_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_common_volume_up_help_divider);

        LinearLayout ll_volume_down = dialogView.findViewById(R.id.ll_headset_language_info_common_volume_down);
        TextView tv_volume_down = dialogView.findViewById(R.id.tv_headset_language_info_common_volume_down);
        LinearLayout ll_volume_down_help = dialogView.findViewById(R.id.ll_headset_language_info_common_volume_down_help);
        LinearLayout ll_volume_down_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_common_volume_down_help_divider);

        LinearLayout ll_check_battery = dialogView.findViewById(R.id.ll_headset_language_info_common_check_battery);
        TextView tv_check_battery = dialogView.findViewById(R.id.tv_headset_language_info_common_check_battery);
        LinearLayout ll_check_battery_help = dialogView.findViewById(R.id.ll_headset_language_info_common_check_battery_help);

        // These are two alternative sections for the same intercom rows. Visibility logic below
        // keeps exactly one of them shown.
        LinearLayout ll_meshBluetoothIntercom = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom);
        LinearLayout ll_bluetoothIntercom = dialogView.findViewById(R.id.ll_headset_language_info_bluetooth_intercom);

        LinearLayout ll_meshOn = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_on);
        TextView tv_meshOn = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_mesh_on);
        LinearLayout ll_meshOn_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_on_help);
        LinearLayout ll_meshOn_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_on_help_divider);

        LinearLayout ll_meshOff = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_off);
        TextView tv_meshOff = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_mesh_off);
        LinearLayout ll_meshOff_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_off_help);
        LinearLayout ll_meshOff_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_off_help_divider);

        LinearLayout ll_openMesh = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_open_mesh);
        TextView tv_openMesh = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_open_mesh);
        LinearLayout ll_openMesh_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_open_mesh_help);
        LinearLayout ll_openMesh_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_open_mesh_help_divider);

        LinearLayout ll_groupMesh = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_group_mesh);
        TextView tv_groupMesh = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_group_mesh);
        LinearLayout ll_groupMesh_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_group_mesh_help);
        LinearLayout ll_groupMesh_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_group_mesh_help_divider);

        LinearLayout ll_meshGrouping = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_grouping);
        TextView tv_meshGrouping = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_mesh_grouping);
        LinearLayout ll_meshGrouping_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_grouping_help);
        LinearLayout ll_meshGrouping_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_mesh_grouping_help_divider);

        LinearLayout ll_pairingIntercom = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_pairing_intercom);
        TextView tv_pairingIntercom = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_pairing_intercom);
        LinearLayout ll_pairingIntercom_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_pairing_intercom_help);
        LinearLayout ll_pairingIntercom_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_pairing_intercom_help_divider);

        LinearLayout ll_intercomOne = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_one);
        TextView tv_intercomOne = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_intercom_one);
        LinearLayout ll_intercomOne_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_one_help);
        LinearLayout ll_intercomOne_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_one_help_divider);

        LinearLayout ll_intercomTwo = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_two);
        TextView tv_intercomTwo = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_intercom_two);
        LinearLayout ll_intercomTwo_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_two_help);
        LinearLayout ll_intercomTwo_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_two_help_divider);

        LinearLayout ll_intercomThree = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_three);
        TextView tv_intercomThree = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_intercom_three);
        LinearLayout ll_intercomThree_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_three_help);
        LinearLayout ll_intercomThree_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_intercom_three_help_divider);

        LinearLayout ll_endIntercom = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_end_intercom);
        TextView tv_endIntercom = dialogView.findViewById(R.id.tv_headset_language_info_mesh_bluetooth_intercom_end_intercom);
        LinearLayout ll_endIntercom_help = dialogView.findViewById(R.id.ll_headset_language_info_mesh_bluetooth_intercom_end_intercom_help);
        // This help block is looked up under the Bluetooth intercom id, not the mesh one. It is
        // the replacement text that case 1 shows in place of the mesh end intercom help.
        LinearLayout ll_endIntercom_help_for_bluetooth = dialogView.findViewById(R.id.ll_headset_language_info_bluetooth_intercom_end_intercom_help);

        // Phone group, with pairing, answer and ignore. Ignore is its last row and has no divider.
        LinearLayout ll_phone = dialogView.findViewById(R.id.ll_headset_language_info_phone);

        LinearLayout ll_phonePairingMode = dialogView.findViewById(R.id.ll_headset_language_info_phone_phone_pairing);
        TextView tv_phonePairingMode = dialogView.findViewById(R.id.tv_headset_language_info_phone_phone_pairing);
        LinearLayout ll_phonePairingMode_help = dialogView.findViewById(R.id.ll_headset_language_info_phone_phone_pairing_help);
        LinearLayout ll_phonePairingMode_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_phone_phone_pairing_help_divider);

        LinearLayout ll_phoneAnswer = dialogView.findViewById(R.id.ll_headset_language_info_phone_answer);
        TextView tv_phoneAnswer = dialogView.findViewById(R.id.tv_headset_language_info_phone_answer);
        LinearLayout ll_phoneAnswer_help = dialogView.findViewById(R.id.ll_headset_language_info_phone_answer_help);
        LinearLayout ll_phoneAnswer_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_phone_answer_help_divider);

        LinearLayout ll_phoneIgnore = dialogView.findViewById(R.id.ll_headset_language_info_phone_ignore);
        TextView tv_phoneIgnore = dialogView.findViewById(R.id.tv_headset_language_info_phone_ignore);
        LinearLayout ll_phoneIgnore_help = dialogView.findViewById(R.id.ll_headset_language_info_phone_ignore_help);


        // Music and FM radio group. Unlike the other groups, its last row, previous, does have a
        // divider, and that divider stays visible in every case here.
        LinearLayout ll_musicFMRadio = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio);

        LinearLayout ll_playMusic = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_play_music);
        TextView tv_playMusic = dialogView.findViewById(R.id.tv_headset_language_info_music_fmradio_play_music);
        LinearLayout ll_playMusic_help = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_play_music_help);
        LinearLayout ll_playMusic_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_play_music_help_divider);

        LinearLayout ll_stopMusic = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_stop_music);
        TextView tv_stopMusic = dialogView.findViewById(R.id.tv_headset_language_info_music_fmradio_stop_music);
        LinearLayout ll_stopMusic_help = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_stop_music_help);
        LinearLayout ll_stopMusic_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_stop_music_help_divider);

        LinearLayout ll_fmRadioOn = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_fmradio_on);
        TextView tv_fmRadioOn = dialogView.findViewById(R.id.tv_headset_language_info_music_fmradio_fmradio_on);
        LinearLayout ll_fmRadioOn_help = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_fmradio_on_help);
        LinearLayout ll_fmRadioOn_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_fmradio_on_help_divider);

        LinearLayout ll_fmRadioOff = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_fmradio_off);
        TextView tv_fmRadioOff = dialogView.findViewById(R.id.tv_headset_language_info_music_fmradio_fmradio_off);
        LinearLayout ll_fmRadioOff_help = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_fmradio_off_help);
        LinearLayout ll_fmRadioOff_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_fmradio_off_help_divider);

        LinearLayout ll_next = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_next);
        TextView tv_next = dialogView.findViewById(R.id.tv_headset_language_info_music_fmradio_next);
        LinearLayout ll_next_help = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_next_help);
        LinearLayout ll_next_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_next_help_divider);

        LinearLayout ll_previous = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_previous);
        TextView tv_previous = dialogView.findViewById(R.id.tv_headset_language_info_music_fmradio_previous);
        LinearLayout ll_previous_help = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_previous_help);
        LinearLayout ll_previous_help_divider = dialogView.findViewById(R.id.ll_headset_language_info_music_fmradio_previous_help_divider);

        // Every text is filled in before visibility is decided, so rows that end up hidden still
        // hold their text. Each getter receives the same context, data and position.
        tv_hey_siri.setText(getVoiceAssistantHeySiri(context, data, position));
        tv_hey_google.setText(getVoiceAssistantHeyGoogle(context, data, position));
        tv_alexa.setText(getVoiceAssistantAlexa(context, data, position));
        tv_volume_up.setText(getCommonVolumeUp(context, data, position));
        tv_volume_down.setText(getCommonVolumeDown(context, data, position));
        tv_check_battery.setText(getCommonCheckBattery(context, data, position));
        tv_meshOn.setText(getMeshBluetoothIntercomMeshOn(context, data, position));
        tv_meshOff.setText(getMeshBluetoothIntercomMeshOff(context, data, position));
        tv_openMesh.setText(getMeshBluetoothIntercomOpenMesh(context, data, position));
        tv_groupMesh.setText(getMeshBluetoothIntercomGroupMesh(context, data, position));
        tv_meshGrouping.setText(getMeshBluetoothIntercomMeshGrouping(context, data, position));
        tv_pairingIntercom.setText(getMeshBluetoothIntercomPairingIntercom(context, data, position));
        tv_intercomOne.setText(getMeshBluetoothIntercomIntercomOne(context, data, position));
        tv_intercomTwo.setText(getMeshBluetoothIntercomIntercomTwo(context, data, position));
        tv_intercomThree.setText(getMeshBluetoothIntercomIntercomThree(context, data, position));
        tv_endIntercom.setText(getMeshBluetoothIntercomEndIntercom(context, data, position));
        tv_phonePairingMode.setText(getPhonePhonePairing(context, data, position));
        tv_phoneAnswer.setText(getPhoneAnswer(context, data, position));
        tv_phoneIgnore.setText(getPhoneIgnore(context, data, position));
        tv_playMusic.setText(getMusicFMRadioPlayMusic(context, data, position));
        tv_stopMusic.setText(getMusicFMRadioStopMusic(context, data, position));
        tv_fmRadioOn.setText(getMusicFMRadioFMRadioOn(context, data, position));
        tv_fmRadioOff.setText(getMusicFMRadioFMRadioOff(context, data, position));
        tv_next.setText(getMusicFMRadioNext(context, data, position));
        tv_previous.setText(getMusicFMRadioPrevious(context, data, position));

        // Every row, help line and divider is first forced to a fixed visible baseline. The switch
        // below only hides or swaps parts, so it depends on this reset. Without it, the dialog
        // would start from whatever visibility the layout file declares. Any intercomType other
        // than 1 or 2 keeps this full baseline, showing every section.
        ll_voiceAssistant.setVisibility(View.VISIBLE);
        ll_hey_siri.setVisibility(View.VISIBLE);
        ll_hey_siri_help.setVisibility(View.VISIBLE);
        ll_hey_siri_help_divider.setVisibility(View.VISIBLE);
        ll_hey_google.setVisibility(View.VISIBLE);
        ll_hey_google_help.setVisibility(View.VISIBLE);
        ll_hey_google_help_divider.setVisibility(View.VISIBLE);
        ll_alexa.setVisibility(View.VISIBLE);
        ll_alexa_help.setVisibility(View.VISIBLE);
        ll_common.setVisibility(View.VISIBLE);
        ll_volume_up.setVisibility(View.VISIBLE);
        ll_volume_up_help.setVisibility(View.VISIBLE);
        ll_volume_up_help_divider.setVisibility(View.VISIBLE);
        ll_volume_down.setVisibility(View.VISIBLE);
        ll_volume_down_help.setVisibility(View.VISIBLE);
        ll_volume_down_help_divider.setVisibility(View.VISIBLE);
        ll_check_battery.setVisibility(View.VISIBLE);
        ll_check_battery_help.setVisibility(View.VISIBLE);
        ll_meshBluetoothIntercom.setVisibility(View.VISIBLE);
        // The Bluetooth intercom section and its end intercom help start hidden, because the mesh
        // section is the baseline. Only case 1 turns them on.
        ll_bluetoothIntercom.setVisibility(View.GONE);
        ll_meshOn.setVisibility(View.VISIBLE);
        ll_meshOn_help.setVisibility(View.VISIBLE);
        ll_meshOn_help_divider.setVisibility(View.VISIBLE);
        ll_meshOff.setVisibility(View.VISIBLE);
        ll_meshOff_help.setVisibility(View.VISIBLE);
        ll_meshOff_help_divider.setVisibility(View.VISIBLE);
        ll_openMesh.setVisibility(View.VISIBLE);
        ll_openMesh_help.setVisibility(View.VISIBLE);
        ll_openMesh_help_divider.setVisibility(View.VISIBLE);
        ll_groupMesh.setVisibility(View.VISIBLE);
        ll_groupMesh_help.setVisibility(View.VISIBLE);
        ll_groupMesh_help_divider.setVisibility(View.VISIBLE);
        ll_meshGrouping.setVisibility(View.VISIBLE);
        ll_meshGrouping_help.setVisibility(View.VISIBLE);
        ll_meshGrouping_help_divider.setVisibility(View.VISIBLE);
        ll_pairingIntercom.setVisibility(View.VISIBLE);
        ll_pairingIntercom_help.setVisibility(View.VISIBLE);
        ll_pairingIntercom_help_divider.setVisibility(View.VISIBLE);
        ll_intercomOne.setVisibility(View.VISIBLE);
        ll_intercomOne_help.setVisibility(View.VISIBLE);
        ll_intercomOne_help_divider.setVisibility(View.VISIBLE);
        ll_intercomTwo.setVisibility(View.VISIBLE);
        ll_intercomTwo_help.setVisibility(View.VISIBLE);
        ll_intercomTwo_help_divider.setVisibility(View.VISIBLE);
        ll_intercomThree.setVisibility(View.VISIBLE);
        ll_intercomThree_help.setVisibility(View.VISIBLE);
        ll_intercomThree_help_divider.setVisibility(View.VISIBLE);
        ll_endIntercom.setVisibility(View.VISIBLE);
        ll_endIntercom_help.setVisibility(View.VISIBLE);
        ll_endIntercom_help_for_bluetooth.setVisibility(View.GONE);
        ll_phone.setVisibility(View.VISIBLE);
        ll_phonePairingMode.setVisibility(View.VISIBLE);
        ll_phonePairingMode_help.setVisibility(View.VISIBLE);
        ll_phonePairingMode_help_divider.setVisibility(View.VISIBLE);
        ll_phoneAnswer.setVisibility(View.VISIBLE);
        ll_phoneAnswer_help.setVisibility(View.VISIBLE);
        ll_phoneAnswer_help_divider.setVisibility(View.VISIBLE);
        ll_phoneIgnore.setVisibility(View.VISIBLE);
        ll_phoneIgnore_help.setVisibility(View.VISIBLE);
        ll_musicFMRadio.setVisibility(View.VISIBLE);
        ll_playMusic.setVisibility(View.VISIBLE);
        ll_playMusic_help.setVisibility(View.VISIBLE);
        ll_playMusic_help_divider.setVisibility(View.VISIBLE);
        ll_stopMusic.setVisibility(View.VISIBLE);
        ll_stopMusic_help.setVisibility(View.VISIBLE);
        ll_stopMusic_help_divider.setVisibility(View.VISIBLE);
        ll_fmRadioOn.setVisibility(View.VISIBLE);
        ll_fmRadioOn_help.setVisibility(View.VISIBLE);
        ll_fmRadioOn_help_divider.setVisibility(View.VISIBLE);
        ll_fmRadioOff.setVisibility(View.VISIBLE);
        ll_fmRadioOff_help.setVisibility(View.VISIBLE);
        ll_fmRadioOff_help_divider.setVisibility(View.VISIBLE);
        ll_next.setVisibility(View.VISIBLE);
        ll_next_help.setVisibility(View.VISIBLE);
        ll_next_help_divider.setVisibility(View.VISIBLE);
        ll_previous.setVisibility(View.VISIBLE);
        ll_previous_help.setVisibility(View.VISIBLE);
        ll_previous_help_divider.setVisibility(View.VISIBLE);

        // 1: plain Bluetooth intercom without voice assistants; 2: no Alexa
        switch (intercomType) {
            // Drops the whole voice assistant group and swaps the mesh intercom section for the
            // plain Bluetooth intercom section. The pairing, intercom one to three and end
            // intercom rows stay visible because they are not touched here. The end intercom help
            // is swapped for its Bluetooth variant.
            case 1:
                // The group container and each of its rows are hidden one by one, matching how the
                // baseline set them visible one by one.
                ll_voiceAssistant.setVisibility(View.GONE);
                ll_hey_siri.setVisibility(View.GONE);
                ll_hey_siri_help.setVisibility(View.GONE);
                ll_hey_siri_help_divider.setVisibility(View.GONE);
                ll_hey_google.setVisibility(View.GONE);
                ll_hey_google_help.setVisibility(View.GONE);
                ll_hey_google_help_divider.setVisibility(View.GONE);
                ll_alexa.setVisibility(View.GONE);
                ll_alexa_help.setVisibility(View.GONE);
                // The mesh intercom container and the rows specific to mesh are hidden. The shared
                // intercom rows from pairing onward stay visible so they show under the Bluetooth
                // section.
                ll_meshBluetoothIntercom.setVisibility(View.GONE);
                ll_bluetoothIntercom.setVisibility(View.VISIBLE);
                ll_meshOn.setVisibility(View.GONE);
                ll_meshOn_help.setVisibility(View.GONE);
                ll_meshOn_help_divider.setVisibility(View.GONE);
                ll_meshOff.setVisibility(View.GONE);
                ll_meshOff_help.setVisibility(View.GONE);
                ll_meshOff_help_divider.setVisibility(View.GONE);
                ll_openMesh.setVisibility(View.GONE);
                ll_openMesh_help.setVisibility(View.GONE);
                ll_openMesh_help_divider.setVisibility(View.GONE);
                ll_groupMesh.setVisibility(View.GONE);
                ll_groupMesh_help.setVisibility(View.GONE);
                ll_groupMesh_help_divider.setVisibility(View.GONE);
                ll_meshGrouping.setVisibility(View.GONE);
                ll_meshGrouping_help.setVisibility(View.GONE);
                ll_meshGrouping_help_divider.setVisibility(View.GONE);
                // Exactly one of the two end intercom help blocks is visible at a time. A new
                // intercom type must hide one and show the other, or both texts appear together.
                ll_endIntercom_help.setVisibility(View.GONE);
                ll_endIntercom_help_for_bluetooth.setVisibility(View.VISIBLE);
                break;
            // With Alexa hidden, Hey Google becomes the last row of the voice assistant group. Its
            // divider is hidden for that reason, since dividers sit only between rows and the last
            // row of each group (Alexa, check battery, ignore call) has none.
            case 2:
                ll_hey_google_help_divider.setVisibility(View.GONE);
                ll_alexa.setVisibility(View.GONE);
                ll_alexa_help.setVisibility(View.GONE);
                break;
        }

        // The content view is attached only after all visibility changes, so the dialog opens
        // already in its final layout.
        dialog.setView(dialogView);
        // The empty listener is enough because an AlertDialog button closes the dialog by default
        // after its listener runs.
        dialog.setPositiveButton(context.getResources().getString(R.string.dialog_ok), (dialog1, which) -> {});

        // This local shadows the field of the same name. The field is assigned only after show(),
        // so closeDialog() on a later call sees this dialog.
        AlertDialog alertDialog = dialog.create();
        // Shown before being stored, so the field never holds a dialog that was not shown.
        alertDialog.show();
        this.alertDialog = alertDialog;
    }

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
                    // Index maps linearly to a raw value, which is shown divided by 100; for
                    // example min 8750, step 10, index 3 gives 8780, shown as "87.8".
                    int value = minValue + index * stepValue;

                    // A value of 0 shows the empty string resource; any other value is scaled by
                    // 0.01 and printed with one decimal in the device locale, so 8780 shows as "
                    // 87.8" (width 4 pads shorter results).
                    // A raw value of 0 is the empty-preset marker and is shown as the empty string
                    // rather than "0.0".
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
