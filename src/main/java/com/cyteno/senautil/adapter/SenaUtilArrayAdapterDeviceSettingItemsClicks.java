/*
 * Handles taps on the sub-views of each device setting row and builds the headset language command
 * dialog. One shared listener reads the row position from the tapped view's tag and stores it in
 * data.deviceSettingItemIndexSelected. Then, by view id, it opens a value dialog chosen by the
 * item's view type, queues an operation request, toggles an on/off value and writes the category,
 * or shows an info dialog. Every branch except the info rows first checks the item's enabled
 * constraint. The language info branch turns the current value into a zero-based position and
 * passes it, with a description type, to openHeadsetLanguageInfoDialog, which fills a fixed
 * command layout and hides sections by that type.
 */
package com.cyteno.senautil.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nolan.ncomeasyset.MainActivity;
import com.nolan.ncomeasyset.R;
import com.nolan.ncomeasyset.ThreadConnect;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;
import com.cyteno.senautil.data.SenaUtilDeviceSettingOperation;

import java.util.ArrayList;

import static com.cyteno.senautil.adapter.SenaUtilVoiceCommands.*;

/**
 * The click listener of the row components of the device setting items list.
 * <p>
 * List adapter over device setting items that also builds the headset language info dialog. The
 * dialog lists voice assistant, common, intercom, phone and music or FM radio commands, trimmed by
 * intercom type.
 */
public abstract class SenaUtilArrayAdapterDeviceSettingItemsClicks extends SenaUtilArrayAdapterDeviceSettingItemsDialogs {

    // description types for the headset language info dialog
    static final int DESCRIPTION_HEADSET_LANGUAGE_1 = 1;
    /**
     * The click listener passes one of these two values to openHeadsetLanguageInfoDialog, chosen
     * by which description marker the item carries; any other value there leaves the full layout
     * shown.
     */
    static final int DESCRIPTION_HEADSET_LANGUAGE_2 = 2;

    /**
     * Only forwards the context, row layout resource and item list to the parent adapter; this
     * class adds no state of its own beyond the listener field.
     */
    SenaUtilArrayAdapterDeviceSettingItemsClicks(Context context, int resourceId, ArrayList<SenaUtilDeviceSettingItem> arrayList) {
        super(context, resourceId, arrayList);
    }

    // sub-component click listener
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        // One listener instance is shared by every row and sub-view, so all per-click context
        // comes from the view's id and tag, not from the listener itself.
        @Override
        public void onClick(View v) {
            // check if the action is enabled
            if(context.actionEnabled() == false) {
                // Each guard returns before the selection index is touched, so an ignored tap
                // never changes data.deviceSettingItemIndexSelected.
                return;
            }
            // ignore clicks while the slide menu is open
            if(context.isSlideMenuExpanded == true) {
                return;
            }
            // Taps are handled only while the activity shows the device setting items screen; in
            // any other mode they are dropped.
            if(context.mode != MainActivity.MODE_DEVICE_SETTING_ITEMS) {
                return;
            }
            // item position
            int tag = Integer.parseInt(v.getTag().toString());
            // Each tappable sub-view must carry its row position as a tag whose string form parses
            // as an int; the range check then drops any position outside the current list,
            // including negatives.
            if((tag > -1) && (tag < arrayList.size())) {
                // The index is stored in shared data before any dialog opens;
                // openHeadsetLanguageInfoDialog reads it back, together with the selected category
                // index, to find the item again.
                data.deviceSettingItemIndexSelected = tag;
                // The adapter's own item at this position is used for the checks below, while the
                // language dialog re-fetches the item through data.deviceSettingCategories. The
                // two match only while this adapter's list is the selected category's item list.
                SenaUtilDeviceSettingItem item = getItem(data.deviceSettingItemIndexSelected);
                // sub-component
                switch(v.getId()) {
                    // Value rows and their titles and unit labels: a tap opens the editor that
                    // fits the item's view type, unless the item's constraint disables it.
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
                            // When the item is disabled, a message appears only if the constraint
                            // has non-empty text; either way the break skips the editor, so
                            // nothing is changed.
                            if ((item.constraint.message != null) && (item.constraint.message.length() > 0)) {
                                openMessageDialog(item.constraint.message);
                            }
                            break;
                        }
                        // open a dialog by view type
                        switch(item.viewType) {
                            // Check boxes and multi-select lists share the multi-selection editor,
                            // since both hold several choices in one int value.
                            case SenaUtilDeviceSettingItem.VIEW_TYPE_CHECK_BOX:
                            case SenaUtilDeviceSettingItem.VIEW_TYPE_LIST_VIEW_MULTI:
                                openIntValueForMultiSelectionDialog();
                                break;
                            case SenaUtilDeviceSettingItem.VIEW_TYPE_RADIO_BUTTON:
                            case SenaUtilDeviceSettingItem.VIEW_TYPE_LIST_VIEW:
                            case SenaUtilDeviceSettingItem.VIEW_TYPE_FMRADIO_REGION:
                                // Radio buttons, single lists and the FM radio region item all
                                // edit one int value chosen from a list.
                                openIntValueDialog();
                                break;
                            case SenaUtilDeviceSettingItem.VIEW_TYPE_FMRADIO_PRESET:
                                openFMRadioDialog();
                                break;
                            case SenaUtilDeviceSettingItem.VIEW_TYPE_WHEEL_PICKER:
                                openIntValueWithWheelPickerDialog();
                                break;
                            // Any view type not matched above, including ones added later, falls
                            // back to the string editor, so a new int type must be added to this
                            // switch.
                            default:
                                openStringValueDialog();
                                break;
                        } // end of dialog open switch
                        break;
                    // Operation rows send a command to the device instead of editing a stored
                    // value.
                    case R.id.bt_device_setting_item_general_operation:
                    case R.id.tv_device_setting_item_general_operation_title:
                    case R.id.bt_device_setting_item_text_view_operation:
                    case R.id.tv_device_setting_item_text_view_operation_title:
                        // items of type 1 trigger no operation
                        if(item.type == SenaUtilDeviceSettingItem.ITEM_TYPE_STATE) {
                            // This returns rather than breaks, but the effect is the same: a state
                            // item gets no constraint message and no request.
                            return;
                        }
                        // The operation is looked up by the item's userPSKey. Enablement is still
                        // judged by the item's checkEnabled, but the message shown comes from the
                        // operation's constraint, not the item's.
                        SenaUtilDeviceSettingOperation operation = data.deviceSettingOperations.get(item.userPSKey);
                        // check the constraint
                        if(item.checkEnabled(context.data, data.deviceSettingItemIndexSelected) == false) {
                            // A disabled operation shows its message only when the text is
                            // non-empty, and no request is queued.
                            if ((operation.constraint.message != null) && (operation.constraint.message.length() > 0)) {
                                openMessageDialog(operation.constraint.message);
                            }
                            break;
                        }
                        // send a message for an operation
                        context.threadConnect.m_idx_operations.add(item.userPSKey);
                        // The key is queued before the write because the write call carries only
                        // the request kind. The operation to run has to be found in
                        // m_idx_operations by then.
                        context.threadConnect.write(ThreadConnect.REQUEST_OPERATION);
                        break;
                    // The switch row flips between the first two reference values, then pushes the
                    // new value to the device.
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
                            // Current value index 0 selects the second reference value, and any
                            // other index selects the first. Example: reference values 10 and 20,
                            // current 10 gives index 0 and becomes 20; current 20 gives index 1
                            // and becomes 10. The item needs at least two reference values.
                            item.intCurrentValue = item.referenceValues.get(1).intValue;
                        } else {
                            // This branch also covers an index other than 0 or 1, which resets the
                            // switch to the first reference value.
                            item.intCurrentValue = item.referenceValues.get(0).intValue;
                        }
                        // set the user parameter key value
                        item.setIntValue(true);
                        // change popup
                        if((item.changeMessage != null) && (item.changeMessage.length() > 0)) {
                            // The first change message wins when its own check passes. The second
                            // is considered only when the first text is non-empty but its check
                            // fails, so an empty first message also suppresses the second.
                            if(item.checkOpenChangeMessage() == true) {
                                openMessageDialog(item.changeMessage);
                            } else if ((item.changeMessage2 != null) && (item.changeMessage2.length() > 0)) {
                                if (item.checkOpenChangeMessage2() == true) {
                                    openMessageDialog(item.changeMessage2);
                                }
                            }
                        }
                        // send a message for data and user parameter configuration
                        context.threadConnect.write(ThreadConnect.REQUEST_WRITE_CATEGORY);
                        // The write request is sent whether or not a message was shown; the
                        // message dialog does not hold the write back.
                        break;
                    // Info icons and the margin or number views around them all open the item's
                    // description.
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
                        // Items without a description do nothing on an info tap. The two headset
                        // language markers get the command dialog; every other description goes to
                        // the plain info dialog.
                        if((item.description == null) || (item.description.length() < 1)) {
                            break;
                        }
                        // check if the CURRENT HEADSET LANGUAGE menu
                        if(item.description.equals(context.getResources().getString(R.string.xml_tag_device_setting_category_item_description_headset_language)) == true) {
                            // exception for the language
                            openHeadsetLanguageInfoDialog(item.intCurrentValue - item.referenceValues.get(0).intValue, DESCRIPTION_HEADSET_LANGUAGE_1);
                            break;
                        }
                        // The position passed is the offset of the current value from the first
                        // reference value. Example: reference values starting at 3 and current
                        // value 5 give position 2, which the command getters use to pick their
                        // text.
                        if(item.description.equals(context.getResources().getString(R.string.xml_tag_device_setting_category_item_description_headset_language_2)) == true) {
                            // exception for the language
                            openHeadsetLanguageInfoDialog(item.intCurrentValue - item.referenceValues.get(0).intValue, DESCRIPTION_HEADSET_LANGUAGE_2);
                            // The first marker passes DESCRIPTION_HEADSET_LANGUAGE_1 and this one
                            // passes DESCRIPTION_HEADSET_LANGUAGE_2; those type constants drive
                            // the section hiding in the dialog.
                            break;
                        }
                        // info popup
                        openInfoDialog();
                        // The generic info dialog is reached only when the description matches
                        // neither language marker.
                        break;
                }
            }
        }
    };

    //-------------------------------------
    //  Functions
    //-------------------------------------
    public void openHeadsetLanguageInfoDialog(int position, int intercomType) {
        // Any open dialog is closed first, so this dialog replaces the one in this.alertDialog
        // rather than stacking on it.
        closeDialog();

        // The item is taken from the selected category using the index the click listener just
        // stored; its name only titles the dialog, while position and intercomType drive the
        // content.
        SenaUtilDeviceSettingItem item = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected).items.get(data.deviceSettingItemIndexSelected);

        // The name is trimmed so leading or trailing spaces in the item data don't show in the
        // title.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(item.name.trim());
        // With cancel turned off, back or an outside tap does not dismiss the dialog; only the OK
        // button closes it.
        builder.setCancelable(false);
        // Inflated with no parent, so the layout is built fresh on every call and no earlier
        // visibility changes carry over.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_headset_language_info, null);

        // Each command has a row, a text view for its words, a help block and usually a divider.
        // The section containers group the rows, so the container and each row inside it get their
        // visibility set on their own.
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
        // The end intercom row has two help blocks, one for the mesh layout and one for the plain
        // Bluetooth layout. The visibility code below shows exactly one of them.
        LinearLayout ll_endIntercom_help_for_bluetooth = dialogView.findViewById(R.id.ll_headset_language_info_bluetooth_intercom_end_intercom_help);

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


        // A command that ends its section, here and for the third voice assistant, battery check
        // and phone ignore rows, has no divider, which is why those rows look up no divider view.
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

        // Every command text comes from the static SenaUtilVoiceCommands getters, given the
        // context, shared data and the language position. All fields are filled even for rows
        // hidden later, so changing the type switch needs no text changes.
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

        // Every row starts visible so the type switch below only has to hide. A type value other
        // than the two constants keeps this full mesh layout with all three voice assistants.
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
        // The plain Bluetooth intercom section starts hidden, as the default view is the mesh
        // layout; only the first description type swaps the two sections.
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
        // The Bluetooth-only end intercom help starts hidden, so the mesh help at the row above is
        // the one shown by default.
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
            // Pairing, the three intercom slots and end intercom stay visible here; they are
            // shared by both intercom layouts, and only the end intercom help text is swapped.
            case DESCRIPTION_HEADSET_LANGUAGE_1:
                ll_voiceAssistant.setVisibility(View.GONE);
                ll_hey_siri.setVisibility(View.GONE);
                ll_hey_siri_help.setVisibility(View.GONE);
                ll_hey_siri_help_divider.setVisibility(View.GONE);
                ll_hey_google.setVisibility(View.GONE);
                ll_hey_google_help.setVisibility(View.GONE);
                ll_hey_google_help_divider.setVisibility(View.GONE);
                ll_alexa.setVisibility(View.GONE);
                ll_alexa_help.setVisibility(View.GONE);
                // The mesh container and each mesh-only row are hidden on their own, matching how
                // they were made visible above.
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
                // The two end intercom help blocks are swapped here so exactly one stays visible.
                ll_endIntercom_help.setVisibility(View.GONE);
                ll_endIntercom_help_for_bluetooth.setVisibility(View.VISIBLE);
                break;
            case DESCRIPTION_HEADSET_LANGUAGE_2:
                // With the third voice assistant row gone, the second one now ends the section, so
                // its divider is hidden to keep the no-divider rule for the last row of a section.
                ll_hey_google_help_divider.setVisibility(View.GONE);
                ll_alexa.setVisibility(View.GONE);
                ll_alexa_help.setVisibility(View.GONE);
                break;
        }

        // The view is attached only after all texts and visibilities are set, so the dialog shows
        // in its final state.
        builder.setView(dialogView);
        // The OK listener is empty because the platform dialog dismisses itself after a button
        // tap, and nothing else needs to happen.
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), (dialog, which) -> {});

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The shown dialog is kept in this.alertDialog so the next closeDialog call, including the
        // one at the start of this method, can dismiss it.
        this.alertDialog = alertDialog;
    }
}
