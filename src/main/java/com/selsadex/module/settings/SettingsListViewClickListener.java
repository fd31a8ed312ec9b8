/*
 * Click listener bound to one SettingsListView; any click on its view finishes that activity.
 */
package com.selsadex.module.settings;

import android.view.View;

class SettingsListViewClickListener implements View.OnClickListener {

    final SettingsListView activity;

    SettingsListViewClickListener(SettingsListView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the settings screen.
        activity.finish();
    }
}
