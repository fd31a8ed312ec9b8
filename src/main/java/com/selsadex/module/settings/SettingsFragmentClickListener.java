/*
 * Forwards a preference click to the Settings singleton, passing the action code fixed at
 * construction and the fragment's activity; returning true marks the click as handled.
 */
package com.selsadex.module.settings;

import android.preference.Preference;

class SettingsFragmentClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment settingsFragment;
    final int actionCode;

    SettingsFragmentClickListener(SettingsFragment settingsFragment, int actionCode) {
        this.settingsFragment = settingsFragment;
        this.actionCode = actionCode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Settings.getInstance().settingItemClicked(actionCode, settingsFragment.getActivity());
        return true;
    }
}
