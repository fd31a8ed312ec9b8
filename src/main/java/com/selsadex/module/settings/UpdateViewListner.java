/*
 * Callbacks to refresh the settings list and to start fingerprint setup.
 */
package com.selsadex.module.settings;

public interface UpdateViewListner {
    void updateView();
    void onFingerprintConfigure(final int settingsActionCode,boolean isChecked);
}
