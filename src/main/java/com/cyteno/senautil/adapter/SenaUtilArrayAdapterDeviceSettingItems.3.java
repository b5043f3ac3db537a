package com.cyteno.senautil.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;

// Among its members: the lazily built, localized label tables for device setting items
// (phone, music and FM radio, and mesh intercom) and the adapter's count and item accessors.
public class SenaUtilArrayAdapterDeviceSettingItems extends ArrayAdapter<SenaUtilDeviceSettingItem> {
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
}
