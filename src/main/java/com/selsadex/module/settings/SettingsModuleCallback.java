package com.selsadex.module.settings;

import android.app.Activity;

/**
 * Interface to be implemented in the library project. This interface helps to
 * communicate between the library project and the host application
 */
public interface SettingsModuleCallback {


	/**
	 * The actionCode values are the parsed integer action codes of the rows. The same code reaches
	 * settingToggleChanged and settingSwitchStatus.
	 */
	public void settingItemClicked(int actionCode, Activity activity);

	public String settingUserEmail();

	public boolean settingLoginStatus();
	public void settingLoginClicked(Activity activity);

    public void settingToggleChanged(Activity activity,int actionCode, boolean isChecked);

    public boolean settingSwitchStatus(int actionCode);
	

	
}
