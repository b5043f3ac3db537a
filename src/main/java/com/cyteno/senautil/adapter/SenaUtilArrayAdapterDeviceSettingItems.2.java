package com.cyteno.senautil.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import com.nolan.ncomeasyset.R;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingItem;

// Cached per-language label arrays for mesh and intercom setting items; each accessor builds its
// array on first use and returns the entry at the given language index.
public class SenaUtilArrayAdapterDeviceSettingItems extends ArrayAdapter<SenaUtilDeviceSettingItem> {

	/**
	 * Each field stays null until its accessor first runs and then holds all eleven languages.
	 * Assigning null again makes the next call rebuild it from whatever context is passed then.
	 */
	static String[] meshBluetoothIntercomGroupMesh;
	static String[] meshBluetoothIntercomIntercomOne;
	static String[] meshBluetoothIntercomIntercomThree;
	static String[] meshBluetoothIntercomIntercomTwo;
	static String[] meshBluetoothIntercomMeshGrouping;
	static String[] meshBluetoothIntercomMeshOff;
	static String[] meshBluetoothIntercomMeshOn;
	static String[] meshBluetoothIntercomOpenMesh;
	static String[] meshBluetoothIntercomPairingIntercom;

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

}
