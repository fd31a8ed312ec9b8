/*
 * Reads the same settings JSON array from assets and turns it into a preference screen: header
 * rows open new categories and CALLBACK rows become tappable preferences carrying their integer
 * action code.
 */
package com.selsadex.module.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preference-screen form of the settings: the headers and the host-handled rows (action type
 * CALLBACK) of settings.json, each tap sent to Settings with the row's action code.
 */
public class SettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
		setPreferenceScreen(screen);
		// Rows before the first header go straight onto the screen; after that, each goes into the
		// latest category.
		PreferenceGroup group = screen;
		try {
			JSONArray rows = new JSONArray(SettingModuleUtil.loadJSONFromAsset(getActivity()));
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				if (row.has("header")) {
					group = new PreferenceCategory(getActivity());
					group.setTitle(row.getString("header"));
					screen.addPreference(group);
				} else if (row.getString("actionType").equals("CALLBACK")) {
					Preference preference = new Preference(getActivity());
					preference.setTitle(row.getString("title"));
					preference.setSummary(row.optString("subtitle"));
					preference.setOnPreferenceClickListener(new SettingsFragmentClickListener(this, row.getInt("actionCode")));
					group.addPreference(preference);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
