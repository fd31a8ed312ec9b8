package com.selsadex.module.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

/**
 * Process-wide singleton holding the host callback, fonts and flags for the settings screens.
 * Without a callback, queries return "" or false and actions are ignored.
 */
public class Settings {
	private static Settings mSettingsSingleton = null;
	private UpdateViewListner updateViewListener;
	private boolean devMode = false;
	private Typeface mHeaderFont =null;
	private Typeface mListItemFont = null;
	private boolean settingModuleShown = true;
	private boolean isBiomatricsSupported = false;
	private boolean isBiomatricsAllowed = false;

	private Settings() {
	}

    public boolean isBiomatricsAllowed() {
        return isBiomatricsAllowed;
    }

    public void setBiomatricsAllowed(boolean biomatricsAllowed) {
        isBiomatricsAllowed = biomatricsAllowed;
    }

    public boolean isBiomatricsSupported() {
        return isBiomatricsSupported;
    }

    public void setBiomatricsSupported(boolean biomatricsSupported) {
        isBiomatricsSupported = biomatricsSupported;
    }

    private SettingsModuleCallback settingsModuleCallback;

	/**
	 * Interface is used to get the single selected module item.
	 * 
	 * @param settingActionCode
	 */
	public void settingItemClicked(int settingActionCode,  Activity activity) {
		if (settingsModuleCallback != null)
			settingsModuleCallback.settingItemClicked(settingActionCode, activity);
	}

	/**
	 * Interface is used to get the user email.
	 */
	public String settingUserEmail() {
		if (settingsModuleCallback != null)
			return settingsModuleCallback.settingUserEmail();
		else
			return "";
	}

	/**
	 * Interface is used to get the user login status.
	 */
	public boolean settingLoginStatus() {
		if (settingsModuleCallback != null)
			return settingsModuleCallback.settingLoginStatus();
		else
			return false;
	}

	/**
	 * Interface is used to handle the login action.
	 */
	public void settingLoginClicked(Activity activity) {
		if (settingsModuleCallback != null)
			settingsModuleCallback.settingLoginClicked(activity);
	}
	/**
     * Sets the listener that is asked to update the settings view.
     * @param updateviewlistner
     */
	public void setUpdateViewListener(UpdateViewListner updateviewlistner) {
		this.updateViewListener =updateviewlistner;
	}
	/**
	 * Asks the listener to update the settings list.
	 *
	 */
	public void settingUpdateListView() {
		// Does nothing until setUpdateViewListener has been called.
		if (updateViewListener != null)
			updateViewListener.updateView();
	}

	/**
	 * Interface is used to handle the action when switch toggle changed.
	 *
	 * @param activity
	 * @param settingsActionCode
	 * @param isOn
	 */
	public void settingToggleChanged(Activity activity,int settingsActionCode, boolean isOn) {
		if (settingsModuleCallback != null)
			settingsModuleCallback.settingToggleChanged(activity,settingsActionCode,isOn);
	}

	/**
	 * Interface is used to get the switch initial status.
	 *
	 * @param settingActionCode
	 */
	public boolean settingSwitchStatus(int settingActionCode) {
		if (settingsModuleCallback != null)
			return settingsModuleCallback.settingSwitchStatus(settingActionCode);
		else
			return false;
	}
	public void setSettingModuleisShown(boolean setSettingModuleisShown) {
		this.settingModuleShown = setSettingModuleisShown;
	}
	public boolean isSettingModuleisShown() {
		return this.settingModuleShown;
	}

	/**
	 * This method is to get instance for single tone pattern
	 *
	 * return mSettingsSingleton
	 */
	public static Settings getInstance() {
		if (null == mSettingsSingleton) {
			mSettingsSingleton = new Settings();
		}
		return mSettingsSingleton;
	}

	/**
	 * Holds the value passed when the screen was opened. It is not refreshed from the callback, so
	 * it can differ from settingLoginStatus().
	 */
	public boolean loginStatus = false;

	/**
	 * This method is to show setting screen
	 *
	 * param context
	 * setCallback
	 */
	public void showSettingsScreenFromJson(Context context,
                                           SettingsModuleCallback settingsCallback, boolean loginStatus) {
		// The callback is stored before the activity starts so the list can query it while
		// building. It replaces any earlier callback.
		this.loginStatus = loginStatus;
		this.settingsModuleCallback = settingsCallback;
		Intent intent = new Intent(context, SettingsListView.class);
		// NEW_TASK lets a non-Activity context start the screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void setDevelopmentMode(boolean devMode) {
		this.setDevMode(devMode);
	}

	public boolean getDevMode() {
		return devMode;
	}

	private void setDevMode(boolean devMode) {
		this.devMode = devMode;
	}

	/**
	 * CustomAdapter reads both fonts only in its constructor. Set them before the settings list is
	 * built.
	 */
	public void setHeaderFont(Typeface headerFont) {
		this.mHeaderFont = headerFont;
	}

	public Typeface getHeaderFont() {
		return this.mHeaderFont;
	}

	public void setListItemFont(Typeface listItemFont) {
		this.mListItemFont = listItemFont;
	}

	public Typeface getListItemFont() {
		return this.mListItemFont;
	}
}
