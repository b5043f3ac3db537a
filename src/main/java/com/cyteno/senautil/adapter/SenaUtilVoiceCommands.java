/*
 * Supplies localized voice command strings by language index for the dialog. Each static getter
 * fills an eleven-entry String array from Android string resources on its first call, keeps it in
 * its own package-visible static field, and returns one entry from it. All tables share one index
 * order, from the en_ resources at 0 to the fi_ resources at 10, so a caller picks an index once
 * and can pass it to any getter. Twenty tables join a per-language prefix resource with a command
 * resource, and five hold a single resource per language. The getters share no state and need no
 * call order, because each table is built when its own getter first runs, using the context given
 * then.
 */
package com.cyteno.senautil.adapter;

import android.content.Context;

import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;

/**
 * The localized voice command strings of the headset language info dialog: one table per
 * command, built on first use, with an entry for each headset language.
 */
final class SenaUtilVoiceCommands {

    /**
     * Size of every per-language command table below; each getter fills indexes 0 to 10 in the
     * same language order, so a language index selects the same language in every table.
     */
    static final int	COUNT_MULTI_LANGUAGE = 11;

    /**
     * Null until the getter below first runs; from then on it holds the filled table. Code in this
     * package can set it back to null, since it is neither private nor final, and the next call
     * then rebuilds it from whatever context is passed at that time.
     */
    static String[] voiceAssistantHeySiri = null;
    /**
     * Builds the table on first call and caches it in a static field, so later calls ignore
     * context and return the strings resolved at that first call; a locale change at runtime is
     * not reflected until the process restarts. The data parameter is not read. languageIndex must
     * be in 0..COUNT_MULTI_LANGUAGE-1, otherwise ArrayIndexOutOfBoundsException.
     */
    static final String getVoiceAssistantHeySiri(final Context context, final SenaUtilData data, final int languageIndex) {
        // The null test is the only guard. The array is stored in the field before its entries are
        // filled, so if a resource lookup throws partway through, the field stays non-null. Later
        // calls then skip this block and return null for any index that was not yet filled.
        if(voiceAssistantHeySiri == null) {
            voiceAssistantHeySiri = new String[COUNT_MULTI_LANGUAGE];
            // The context is dereferenced only inside this block, so it must be non-null on the
            // first call. Once the table exists the context is never read, and later callers may
            // pass any value.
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
        return voiceAssistantHeySiri[languageIndex];
    }

    /**
     * Holds the second single-resource table. Like every field here, it is read and written only
     * by the getter that follows it, so it is filled independently of the other tables.
     */
    static String[] voiceAssistantHeyGoogle = null;
    /**
     * Uses the same build-once shape as the table above: one resource per language with no prefix
     * joined. The data argument is not read, and the index must lie in 0..10. A context is needed
     * only when this table is still null.
     */
    static final String getVoiceAssistantHeyGoogle(final Context context, final SenaUtilData data, final int languageIndex) {
        if(voiceAssistantHeyGoogle == null) {
            voiceAssistantHeyGoogle = new String[COUNT_MULTI_LANGUAGE];
            // Each index takes the resource for its own language code, with index 0 taking the en_
            // resource alone. A later call with languageIndex 0 returns this same String without
            // any resource lookup.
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
        // Any index outside 0..10 throws ArrayIndexOutOfBoundsException here, even after the table
        // is built. A negative index such as -1 throws as well, since no clamping or fallback to
        // index 0 is done.
        return voiceAssistantHeyGoogle[languageIndex];
    }

    /**
     * Holds the third and last of the voice-assistant tables. Like the two above, it stores one
     * resource string per language, with no prefix.
     */
    static String[] voiceAssistantAlexa = null;
    /**
     * Builds on the first call and returns the cached entry afterwards. The data argument is
     * ignored, so callers may pass null for it. The context is used only while the table is null.
     */
    static final String getVoiceAssistantAlexa(final Context context, final SenaUtilData data, final int languageIndex) {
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
        // Reading the entry is the whole cost of every call after the first, which makes repeated
        // lookups for the same language cheap.
        return voiceAssistantAlexa[languageIndex];
    }

    /**
     * The first of the prefixed tables. Each of its entries is two resource strings joined into
     * one command phrase for the same language.
     */
    static String[] commonVolumeUp = null;
    /**
     * Each entry is built from two lookups joined with +, the language's prefix resource first and
     * then the command resource, with no separator added. Any space between the two parts must
     * therefore already be inside the resources. The first call makes 22 resource lookups, and
     * later calls make none.
     */
    static final String getCommonVolumeUp(final Context context, final SenaUtilData data, final int languageIndex) {
        if(commonVolumeUp == null) {
            commonVolumeUp = new String[COUNT_MULTI_LANGUAGE];
            // Worked case: index 0 joins the en_ prefix with en_volume_up, and index 10 joins the
            // fi_ prefix with fi_volume_up. In every row both halves use the same language code,
            // which keeps the rows in step with the shared index order.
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
        // The result is the joined String built on the first call, so the same index returns the
        // same String on every later call.
        return commonVolumeUp[languageIndex];
    }

    /**
     * A prefixed table that follows the volume-up table: the same prefix resources, paired with
     * the volume-down command resources.
     */
    static String[] commonVolumeDown = null;
    /**
     * Mirrors getCommonVolumeUp line for line, and only the second resource of each pair differs.
     * A language row added to one of these getters has to be added at the same index in all of
     * them, and COUNT_MULTI_LANGUAGE must be raised to match.
     */
    static final String getCommonVolumeDown(final Context context, final SenaUtilData data, final int languageIndex) {
        if(commonVolumeDown == null) {
            commonVolumeDown = new String[COUNT_MULTI_LANGUAGE];
            // Index 0 is the en_ prefix followed directly by en_volume_down. Index 4 pairs the de_
            // resources the same way, matching index 4 in every other table.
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
        // The index is not checked here; only the array bound limits it.
        return commonVolumeDown[languageIndex];
    }

    /**
     * A prefixed table whose entries join the language prefix with the battery-check command
     * resource.
     */
    static String[] commonCheckBattery = null;
    /**
     * Builds on the first call with 22 lookups, two per language, and returns the cached entry
     * afterwards. The data argument is unused, as it is in every getter here.
     */
    static final String getCommonCheckBattery(final Context context, final SenaUtilData data, final int languageIndex) {
        if(commonCheckBattery == null) {
            commonCheckBattery = new String[COUNT_MULTI_LANGUAGE];
            // The prefix comes first and the command second, so if these two expressions are
            // swapped, every built phrase comes out in reverse order.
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
        // Indexes 0 to 10 are valid. Index 11 throws even though there is a language code list to
        // extend, because the array size comes from COUNT_MULTI_LANGUAGE.
        return commonCheckBattery[languageIndex];
    }

    // Cached per-language label arrays for mesh and intercom setting items; each accessor builds its
    // array on first use and returns the entry at the given language index.
    static String[] meshBluetoothIntercomGroupMesh = null;
    static String[] meshBluetoothIntercomMeshOn = null;
    static String[] meshBluetoothIntercomMeshOff = null;
    static String[] meshBluetoothIntercomMeshGrouping = null;
    static String[] meshBluetoothIntercomPairingIntercom = null;
    static String[] meshBluetoothIntercomIntercomThree = null;
    static String[] meshBluetoothIntercomIntercomTwo = null;
    static String[] meshBluetoothIntercomIntercomOne = null;
    /**
     * Declared after the three intercom fields, although its getter comes right after
     * getMeshBluetoothIntercomMeshOff. Declaration order has no effect, because each field is read
     * only by its own getter.
     */
    static String[] meshBluetoothIntercomOpenMesh = null;

	/**
	 * This getter names its second parameter senaUtilData, but, as with data elsewhere, the body
	 * never reads it. Only context, used on the first call, and languageIndex affect the result.
	 */
	final static String getMeshBluetoothIntercomMeshOn(Context context, SenaUtilData senaUtilData, int languageIndex) {
		// A null field means this table has never been built, or has been reset from within the
		// package. Either way the whole table is filled now before an entry is returned.
		if (meshBluetoothIntercomMeshOn == null) {
			meshBluetoothIntercomMeshOn = new String[COUNT_MULTI_LANGUAGE];
			// Each entry is split over two source lines but is still a single concatenation: the
			// prefix first, then the mesh-on command for the same language.
			meshBluetoothIntercomMeshOn[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_mesh_on);
			meshBluetoothIntercomMeshOn[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_mesh_on);
			meshBluetoothIntercomMeshOn[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_mesh_on);
			meshBluetoothIntercomMeshOn[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_mesh_on);
			meshBluetoothIntercomMeshOn[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_mesh_on);
			meshBluetoothIntercomMeshOn[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_mesh_on);
			meshBluetoothIntercomMeshOn[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_mesh_on);
			meshBluetoothIntercomMeshOn[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_mesh_on);
			meshBluetoothIntercomMeshOn[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_mesh_on);
			meshBluetoothIntercomMeshOn[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_mesh_on);
			meshBluetoothIntercomMeshOn[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_mesh_on);
		}
		// Returns the entry for the requested language. Index 7, for example, is the zh_ prefix
		// joined with zh_mesh_on.
		return meshBluetoothIntercomMeshOn[languageIndex];
	}

	/**
	 * Built like the mesh-on getter, but pairs the prefix with the mesh-off command resources.
	 */
	final static String getMeshBluetoothIntercomMeshOff(Context context, SenaUtilData senaUtilData, int languageIndex) {
		// The mesh-off table is built separately, so building the mesh-on table does not build
		// this one; each getter fills only its own field.
		if (meshBluetoothIntercomMeshOff == null) {
			meshBluetoothIntercomMeshOff = new String[COUNT_MULTI_LANGUAGE];
			meshBluetoothIntercomMeshOff[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_mesh_off);
			meshBluetoothIntercomMeshOff[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_mesh_off);
			meshBluetoothIntercomMeshOff[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_mesh_off);
			meshBluetoothIntercomMeshOff[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_mesh_off);
			meshBluetoothIntercomMeshOff[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_mesh_off);
			meshBluetoothIntercomMeshOff[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_mesh_off);
			meshBluetoothIntercomMeshOff[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_mesh_off);
			meshBluetoothIntercomMeshOff[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_mesh_off);
			meshBluetoothIntercomMeshOff[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_mesh_off);
			meshBluetoothIntercomMeshOff[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_mesh_off);
			meshBluetoothIntercomMeshOff[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_mesh_off);
		}
		// The result comes straight from the array, with no bound check beyond the array's own.
		return meshBluetoothIntercomMeshOff[languageIndex];
	}

	/**
	 * Joins the prefix with the open-mesh command resource for each language. The table is cached
	 * in its own field on first use.
	 */
	final static String getMeshBluetoothIntercomOpenMesh(Context context, SenaUtilData senaUtilData, int languageIndex) {
		if (meshBluetoothIntercomOpenMesh == null) {
			meshBluetoothIntercomOpenMesh = new String[COUNT_MULTI_LANGUAGE];
			// Index 0 takes en_ for both parts of the phrase, and the remaining rows follow the
			// same order used by every table in the class.
			meshBluetoothIntercomOpenMesh[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_open_mesh);
			meshBluetoothIntercomOpenMesh[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_open_mesh);
			meshBluetoothIntercomOpenMesh[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_open_mesh);
			meshBluetoothIntercomOpenMesh[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_open_mesh);
			meshBluetoothIntercomOpenMesh[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_open_mesh);
			meshBluetoothIntercomOpenMesh[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_open_mesh);
			meshBluetoothIntercomOpenMesh[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_open_mesh);
			meshBluetoothIntercomOpenMesh[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_open_mesh);
			meshBluetoothIntercomOpenMesh[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_open_mesh);
			meshBluetoothIntercomOpenMesh[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_open_mesh);
			meshBluetoothIntercomOpenMesh[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_open_mesh);
		}
		// For index 3 this returns the it_ prefix joined with it_open_mesh, as stored on the first
		// call.
		return meshBluetoothIntercomOpenMesh[languageIndex];
	}

	/**
	 * Its field is the one declared just under the block comment above the fields. The body
	 * follows the same build-once pattern as its neighbours.
	 */
	final static String getMeshBluetoothIntercomGroupMesh(Context context, SenaUtilData senaUtilData, int languageIndex) {
		// As in every getter, the array is created with COUNT_MULTI_LANGUAGE slots, so all eleven
		// assignments below must stay within that size.
		if (meshBluetoothIntercomGroupMesh == null) {
			meshBluetoothIntercomGroupMesh = new String[COUNT_MULTI_LANGUAGE];
			meshBluetoothIntercomGroupMesh[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_group_mesh);
			meshBluetoothIntercomGroupMesh[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_group_mesh);
			meshBluetoothIntercomGroupMesh[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_group_mesh);
			meshBluetoothIntercomGroupMesh[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_group_mesh);
			meshBluetoothIntercomGroupMesh[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_group_mesh);
			meshBluetoothIntercomGroupMesh[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_group_mesh);
			meshBluetoothIntercomGroupMesh[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_group_mesh);
			meshBluetoothIntercomGroupMesh[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_group_mesh);
			meshBluetoothIntercomGroupMesh[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_group_mesh);
			meshBluetoothIntercomGroupMesh[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_group_mesh);
			meshBluetoothIntercomGroupMesh[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_group_mesh);
		}
		// A languageIndex of 11 or more, or below 0, ends in an exception from the array access
		// here.
		return meshBluetoothIntercomGroupMesh[languageIndex];
	}

	/**
	 * Joins the prefix with the mesh-grouping command resource per language. The unused
	 * senaUtilData may be null.
	 */
	final static String getMeshBluetoothIntercomMeshGrouping(Context context, SenaUtilData senaUtilData, int languageIndex) {
		if (meshBluetoothIntercomMeshGrouping == null) {
			meshBluetoothIntercomMeshGrouping = new String[COUNT_MULTI_LANGUAGE];
			// The entries are filled in index order from 0 to 10. Nothing reads the array until
			// the block ends, unless a lookup throws.
			meshBluetoothIntercomMeshGrouping[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_mesh_grouping);
			meshBluetoothIntercomMeshGrouping[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_mesh_grouping);
		}
		// Later calls skip the build entirely, so the context passed on those calls has no effect
		// on this entry.
		return meshBluetoothIntercomMeshGrouping[languageIndex];
	}
	/**
	 * Pairs the prefix with the intercom-pairing command resource. This is one of twenty prefixed
	 * tables that all use the same build step.
	 */
	final static String getMeshBluetoothIntercomPairingIntercom(Context context, SenaUtilData senaUtilData, int languageIndex) {
		if (meshBluetoothIntercomPairingIntercom == null) {
			meshBluetoothIntercomPairingIntercom = new String[COUNT_MULTI_LANGUAGE];
			// Each row makes two getResources().getString calls, so this table costs 22 lookups on
			// the first call only.
			meshBluetoothIntercomPairingIntercom[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_pairing_intercom);
			meshBluetoothIntercomPairingIntercom[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_pairing_intercom);
		}
		// Returns the cached phrase. With languageIndex 8, for example, this is the ko_ prefix
		// followed by ko_pairing_intercom.
		return meshBluetoothIntercomPairingIntercom[languageIndex];
	}

	/**
	 * The first of three parallel intercom-slot getters; the one, two and three tables differ only
	 * in their command resource.
	 */
	final static String getMeshBluetoothIntercomIntercomOne(Context context, SenaUtilData senaUtilData, int languageIndex) {
		if (meshBluetoothIntercomIntercomOne == null) {
			meshBluetoothIntercomIntercomOne = new String[COUNT_MULTI_LANGUAGE];
			// The prefix resource comes first, as in every prefixed table, so the three slot
			// phrases for one language all start with the same text.
			meshBluetoothIntercomIntercomOne[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_intercom_one);
			meshBluetoothIntercomIntercomOne[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_intercom_one);
			meshBluetoothIntercomIntercomOne[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_intercom_one);
			meshBluetoothIntercomIntercomOne[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_intercom_one);
			meshBluetoothIntercomIntercomOne[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_intercom_one);
			meshBluetoothIntercomIntercomOne[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_intercom_one);
			meshBluetoothIntercomIntercomOne[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_intercom_one);
			meshBluetoothIntercomIntercomOne[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_intercom_one);
			meshBluetoothIntercomIntercomOne[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_intercom_one);
			meshBluetoothIntercomIntercomOne[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_intercom_one);
			meshBluetoothIntercomIntercomOne[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_intercom_one);
		}
		// Valid indexes are 0..10, matching the arrays of the other two slot getters.
		return meshBluetoothIntercomIntercomOne[languageIndex];
	}

	/**
	 * Same as getMeshBluetoothIntercomIntercomOne except for the command resources, which are the
	 * intercom_two entries.
	 */
	final static String getMeshBluetoothIntercomIntercomTwo(Context context, SenaUtilData senaUtilData, int languageIndex) {
		if (meshBluetoothIntercomIntercomTwo == null) {
			meshBluetoothIntercomIntercomTwo = new String[COUNT_MULTI_LANGUAGE];
			// Worked case: index 0 yields the en_ prefix followed by en_intercom_two, with nothing
			// inserted between the two strings.
			meshBluetoothIntercomIntercomTwo[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_intercom_two);
			meshBluetoothIntercomIntercomTwo[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_intercom_two);
			meshBluetoothIntercomIntercomTwo[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_intercom_two);
			meshBluetoothIntercomIntercomTwo[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_intercom_two);
			meshBluetoothIntercomIntercomTwo[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_intercom_two);
			meshBluetoothIntercomIntercomTwo[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_intercom_two);
			meshBluetoothIntercomIntercomTwo[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_intercom_two);
			meshBluetoothIntercomIntercomTwo[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_intercom_two);
			meshBluetoothIntercomIntercomTwo[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_intercom_two);
			meshBluetoothIntercomIntercomTwo[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_intercom_two);
			meshBluetoothIntercomIntercomTwo[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_intercom_two);
		}
		// Returns the stored phrase; no lookup happens on this path once the table exists.
		return meshBluetoothIntercomIntercomTwo[languageIndex];
	}

	/**
	 * The third intercom-slot getter, which joins each prefix with the intercom_three command
	 * resource.
	 */
	final static String getMeshBluetoothIntercomIntercomThree(Context context, SenaUtilData senaUtilData, int languageIndex) {
		if (meshBluetoothIntercomIntercomThree == null) {
			meshBluetoothIntercomIntercomThree = new String[COUNT_MULTI_LANGUAGE];
			// If a new slot getter is added, it needs its own static field. Sharing this array
			// would make whichever getter runs first fill the entries for both.
			meshBluetoothIntercomIntercomThree[0] = context.getResources().getString(R.string.en_hey_sena) +
					context.getResources().getString(R.string.en_intercom_three);
			meshBluetoothIntercomIntercomThree[1] = context.getResources().getString(R.string.fr_hey_sena) +
					context.getResources().getString(R.string.fr_intercom_three);
			meshBluetoothIntercomIntercomThree[2] = context.getResources().getString(R.string.es_hey_sena) +
					context.getResources().getString(R.string.es_intercom_three);
			meshBluetoothIntercomIntercomThree[3] = context.getResources().getString(R.string.it_hey_sena) +
					context.getResources().getString(R.string.it_intercom_three);
			meshBluetoothIntercomIntercomThree[4] = context.getResources().getString(R.string.de_hey_sena) +
					context.getResources().getString(R.string.de_intercom_three);
			meshBluetoothIntercomIntercomThree[5] = context.getResources().getString(R.string.nl_hey_sena) +
					context.getResources().getString(R.string.nl_intercom_three);
			meshBluetoothIntercomIntercomThree[6] = context.getResources().getString(R.string.ru_hey_sena) +
					context.getResources().getString(R.string.ru_intercom_three);
			meshBluetoothIntercomIntercomThree[7] = context.getResources().getString(R.string.zh_hey_sena) +
					context.getResources().getString(R.string.zh_intercom_three);
			meshBluetoothIntercomIntercomThree[8] = context.getResources().getString(R.string.ko_hey_sena) +
					context.getResources().getString(R.string.ko_intercom_three);
			meshBluetoothIntercomIntercomThree[9] = context.getResources().getString(R.string.ja_hey_sena) +
					context.getResources().getString(R.string.ja_intercom_three);
			meshBluetoothIntercomIntercomThree[10] = context.getResources().getString(R.string.fi_hey_sena) +
					context.getResources().getString(R.string.fi_intercom_three);
		}
		// For index 9 this returns the ja_ prefix joined with ja_intercom_three.
		return meshBluetoothIntercomIntercomThree[languageIndex];
	}

    // Among its members: the lazily built, localized label tables for device setting items
    // (phone, music and FM radio, and mesh intercom).
    static String[] meshBluetoothIntercomEndIntercom = null;
    /**
     * Here the language index parameter is called nPosition, but it plays the same role as
     * languageIndex: a value in 0..COUNT_MULTI_LANGUAGE-1 chosen in the shared language order. The
     * data argument is not read.
     */
    static final String getMeshBluetoothIntercomEndIntercom(Context context,
                                                       SenaUtilData data, int nPosition
    ) {
        // This is the same null test as in the getters above, written with the constant first; it
        // behaves identically.
        if(null == meshBluetoothIntercomEndIntercom) {
            meshBluetoothIntercomEndIntercom = new String[COUNT_MULTI_LANGUAGE];

            // Joins the language prefix with the end-intercom command resource, prefix first.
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
        // An nPosition outside 0..10 throws ArrayIndexOutOfBoundsException instead of falling back
        // to a default language.
        return meshBluetoothIntercomEndIntercom[nPosition];
    }

    /**
     * A prefixed table for the phone-pairing command phrase, built on first use like the others.
     */
    static String[] phonePhonePairing = null;
    /**
     * Follows the same shape as getMeshBluetoothIntercomEndIntercom: the context is used only for
     * the first build, data is ignored, and nPosition selects the row.
     */
    static final String getPhonePhonePairing(Context context,
                                        SenaUtilData data, int nPosition
    ) {
        if(null == phonePhonePairing) {
            phonePhonePairing = new String[COUNT_MULTI_LANGUAGE];

            // Index 0 is the en_ prefix followed by en_phone_pairing, and index 10 is the fi_
            // pair. No separator is added between the two parts.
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
        // Once the table is built, the result for a given nPosition does not change for the rest
        // of the process unless the field is reset.
        return phonePhonePairing[nPosition];
    }

    /**
     * A single-resource table like the three voice-assistant tables: each entry is the answer
     * resource alone, with no prefix.
     */
    static String[] phoneAnswer = null;
    /**
     * Makes one lookup per language on the first call, 11 in all, instead of the 22 the prefixed
     * tables need.
     */
    static final String getPhoneAnswer(Context context,
                                    SenaUtilData data, int nPosition
    ) {
        if(null == phoneAnswer) {
            phoneAnswer = new String[COUNT_MULTI_LANGUAGE];

            // Only the answer resource is stored here, so unlike the prefixed phrases, this entry
            // starts with the command word itself.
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
        // Returns the single-resource entry for nPosition, which must lie in 0..10.
        return phoneAnswer[nPosition];
    }

    /**
     * The partner of the answer table: one ignore resource per language, stored without a prefix.
     */
    static String[] phoneIgnore = null;
    /**
     * Built and cached the same way as getPhoneAnswer, and independent of it. Calling one of the
     * two getters does not fill the other's table.
     */
    static final String getPhoneIgnore(Context context,
                                    SenaUtilData data, int nPosition
    ) {
        if(null == phoneIgnore) {
            phoneIgnore = new String[COUNT_MULTI_LANGUAGE];

            // Index 0 is en_ignore exactly as stored in the resources, and the other rows follow
            // in the shared language order.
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
        // Any index other than 0 through 10 causes an ArrayIndexOutOfBoundsException here.
        return phoneIgnore[nPosition];
    }

    /**
     * The first of six prefixed music and radio tables. This one pairs the prefix with the
     * play-music command.
     */
    static String[] musicFMRadioPlayMusic = null;
    /**
     * Builds the table once from 22 resource lookups, then serves entries from the array. The data
     * argument is unused.
     */
    static final String getMusicFMRadioPlayMusic(Context context,
                                    SenaUtilData data, int nPosition
    ) {
        if(null == musicFMRadioPlayMusic) {
            musicFMRadioPlayMusic = new String[COUNT_MULTI_LANGUAGE];

            // Prefix first, then play_music, both for the same language code. Row 5, for example,
            // joins the nl_ pair.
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
        // The returned String is the one joined on the first build.
        return musicFMRadioPlayMusic[nPosition];
    }

    /**
     * Pairs the prefix with the stop-music command resource, as the counterpart of the play-music
     * table.
     */
    static String[] musicFMRadioStopMusic = null;
    /**
     * Same pattern as getMusicFMRadioPlayMusic; only the command resource differs in each row.
     */
    static final String getMusicFMRadioStopMusic(Context context,
                                       SenaUtilData data, int nPosition
    ) {
        if(null == musicFMRadioStopMusic) {
            musicFMRadioStopMusic = new String[COUNT_MULTI_LANGUAGE];

            // Index 0 is the en_ prefix plus en_stop_music; any spacing between the two comes from
            // the resources themselves.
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
        // The returned value depends only on nPosition once the table is cached.
        return musicFMRadioStopMusic[nPosition];
    }

    /**
     * Pairs the prefix with the radio-on command resource for each language.
     */
    static String[] musicFMRadioFMRadioOn = null;
    /**
     * Caches its own table on first use, as every getter here does. The context must be usable on
     * that first call, because it is dereferenced 22 times.
     */
    static final String getMusicFMRadioFMRadioOn(Context context,
                                     SenaUtilData data, int nPosition
    ) {
        if(null == musicFMRadioFMRadioOn) {
            musicFMRadioFMRadioOn = new String[COUNT_MULTI_LANGUAGE];

            // Worked case: index 6 takes the ru_ prefix and ru_fmradio_on, while index 0, shown
            // here, takes the en_ pair.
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
        // An index of 11, which equals COUNT_MULTI_LANGUAGE, is already one past the last entry
        // and throws.
        return musicFMRadioFMRadioOn[nPosition];
    }

    /**
     * The counterpart of the radio-on table: the prefix is joined with the radio-off command
     * resource.
     */
    static String[] musicFMRadioFMRadioOff = null;
    /**
     * Built the same way as getMusicFMRadioFMRadioOn, with its own field, so the two tables can be
     * built at different times and from different contexts.
     */
    static final String getMusicFMRadioFMRadioOff(Context context,
                                     SenaUtilData data, int nPosition
    ) {
        if(null == musicFMRadioFMRadioOff) {
            musicFMRadioFMRadioOff = new String[COUNT_MULTI_LANGUAGE];

            // The prefix comes first and the radio-off command second, matching the order of the
            // radio-on phrases at the same index.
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
        // Returns the cached phrase for nPosition without any further lookups.
        return musicFMRadioFMRadioOff[nPosition];
    }

    /**
     * Pairs the prefix with the next command resource for each language.
     */
    static String[] musicFMRadioNext = null;
    /**
     * Same build-once shape as the other music getters. The data argument is ignored and nPosition
     * selects the language row.
     */
    static final String getMusicFMRadioNext(Context context,
                                                   SenaUtilData data, int nPosition
    ) {
        if(null == musicFMRadioNext) {
            musicFMRadioNext = new String[COUNT_MULTI_LANGUAGE];

            // Index 0 joins the en_ prefix with en_next, and index 8 joins the ko_ pair the same
            // way.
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
        // Valid positions are 0..10; this table has no language row beyond index 10.
        return musicFMRadioNext[nPosition];
    }

    /**
     * The last table in the class, which pairs the prefix with the previous command resource.
     */
    static String[] musicFMRadioPrevious = null;
    /**
     * Mirrors getMusicFMRadioNext. Together with the play, stop, radio-on and radio-off getters,
     * it makes up the six prefixed music and radio tables.
     */
    static final String getMusicFMRadioPrevious(Context context,
                                       SenaUtilData data, int nPosition
    ) {
        if(null == musicFMRadioPrevious) {
            musicFMRadioPrevious = new String[COUNT_MULTI_LANGUAGE];

            // Like every prefixed row, this joins two lookups with +; index 0 is the en_ prefix
            // followed by en_previous.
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
        // As with every getter in the class, the only outcomes are a cached String or an
        // ArrayIndexOutOfBoundsException for an index outside 0..10.
        return musicFMRadioPrevious[nPosition];
    }
}
