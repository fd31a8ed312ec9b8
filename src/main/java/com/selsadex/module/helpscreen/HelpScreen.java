package com.selsadex.module.helpscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Process-wide singleton that shows a help screen once per version. It records what was shown in
 * the "HsSharedPrefs" preferences.
 */
public class HelpScreen {

	private static HelpScreen mHelpScreenSingleton = null;
	private Activity helpSreenAct = null;
	private static final String HELP_SCREEN_SHARED_PREFS_NAME = "HsSharedPrefs";
	private static final String IS_FIRST_LAUNCH = "isFirstLaunch";
	private static final String PREFERENCED_VERSION = "preferencedVersion";

	private HelpScreen() {
	}

	private Context mApplicationContext = null;

	public Context getApplicationContext()
	{
		return mApplicationContext;
	}

	public void setApplicationContext(Context _appContext)
	{
		this.mApplicationContext = _appContext;
	}

	/**
	 * Method used to get instance for single tone pattern
	 */
	public static HelpScreen getInstance() {
		if (null == mHelpScreenSingleton) {
			mHelpScreenSingleton = new HelpScreen();
		}
		return mHelpScreenSingleton;
	}

	/**
	 *
	 * This method is to call the help screen if needed. Call this method before 
	 * laying initial UI elements in the activity from which you would like to 
	 * launch the Help Screen.
	 *
	 * @param imageIdArray
	 *             Identifier/ID of the drawables that would be drawn in the
	 *             HelpScreen, parse the array
	 * @param currentVersion
	 * 			   Current application version/version of the helpscreen, used for comparison
	 * @param appContext
	 *             This is for getting the application context.
	 * 
	 */
	public void showHelpScreenIfNeeded(int[] imageIdArray, int currentVersion, Context appContext) {
		// Stores the context for later calls. showHelpScreen reads it without setting it.
		setApplicationContext(appContext);
		boolean isFirstLaunch;
		int previouslyStoredVersion;
		SharedPreferences settings = getApplicationContext().getSharedPreferences(
				HELP_SCREEN_SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		isFirstLaunch = settings.getBoolean(IS_FIRST_LAUNCH, true);
		// A missing version reads as 1. With the first-launch flag already false, stored 3 and
		// current 4 shows the screen; stored 4 and current 4 does not.
		previouslyStoredVersion = settings.getInt(PREFERENCED_VERSION, 1);
		//If it is first launch of the application OR previously stored preference is older than the current version, then launch help screen
		if (isFirstLaunch || previouslyStoredVersion < currentVersion) {
			Bundle bundle = new Bundle();
			bundle.putIntArray(getApplicationContext().getString(
					R.string.drawablearray), imageIdArray);
			Intent intent = new Intent(getApplicationContext(), ImageDetailActivity.class);
			intent.putExtras(bundle);
			// NEW_TASK is needed because the context passed in may be an application context
			// rather than an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(intent);
			// Both values are written right after the start request, so the screen is shown at
			// most once per version. commit() writes synchronously.
			writeIsFirstLaunch(IS_FIRST_LAUNCH,false);
			writeVersion(PREFERENCED_VERSION,currentVersion);
		}

	}

	/**
	 *
	 * This method is to clear the flag of helpscreen. Call this method to reenable help screen on next launch
	 *
	 * @param appContext
	 *             This is for getting the application context.
	 * 
	 */
	public void clearFlag(Context appContext) {
		// Resets only the first-launch flag; the stored version is kept. The next show call
		// therefore displays the screen even when the version is unchanged.
		setApplicationContext(appContext);
		//Write true so that helpscreen is launched on next launch
		writeIsFirstLaunch(IS_FIRST_LAUNCH,true);
	}
	
	/**
	 *
	 * Used to store is first launch
	 *
	 * @param key
	 *             Key used to store
	 * @param value
	 *             Value to store
	 *                     
	 */
	private void writeIsFirstLaunch(String key, boolean value) {
		SharedPreferences settings = getApplicationContext().getSharedPreferences(
				HELP_SCREEN_SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor myEdit = settings.edit();
		myEdit.putBoolean(key, value);
		myEdit.commit();
	}

	/**
	 *
	 * Used to store previously opened helpscreen version details
	 *
	 * @param key
	 *             Key used to store
	 * @param value
	 *            Value to store
	 */
	private void writeVersion(String key, int value) {
		SharedPreferences settings = getApplicationContext().getSharedPreferences(
				HELP_SCREEN_SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor myEdit = settings.edit();
		myEdit.putInt(key, value);
		myEdit.commit();
	}
	/**
	 *
	 * This method is to show the help screen with the given array of contents (not images). Call this method before
	 * laying initial UI elements in the activity from which you would like to
	 * launch the Help Screen.
	 *
	 * @param helptextarray
	 *             Text content of the helpscren
	 * @param currentVersion
	 * 			   Current application version/version of the helpscreen, used for comparison
	 * @param appContext
	 *             This is for getting the application context.
	 * 
	 */
	public void showHelpScreenFromString(Context appContext,String [] helptextarray,int currentVersion) {
		// Uses the same flag and version keys as showHelpScreenIfNeeded. Showing either variant
		// marks both as shown.
		setApplicationContext(appContext);
		boolean isFirstLaunch;
		int previouslyStoredVersion;
		SharedPreferences settings = getApplicationContext().getSharedPreferences(
				HELP_SCREEN_SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		isFirstLaunch = settings.getBoolean(IS_FIRST_LAUNCH, true);
		previouslyStoredVersion = settings.getInt(PREFERENCED_VERSION, 1);
		//If it is first launch of the application OR previously stored preference is older than the current version, then launch help screen
		if (isFirstLaunch || previouslyStoredVersion < currentVersion) {
			Bundle bundle = new Bundle();
			bundle.putStringArray(getApplicationContext().getString(
					R.string.helptextarray), helptextarray);		    
			Intent intent = new Intent(getApplicationContext(), ScreenSlidePagerActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(intent);
			writeIsFirstLaunch(IS_FIRST_LAUNCH,false);
			writeVersion(PREFERENCED_VERSION,currentVersion);
		}

	}

	/**
	 * Finishes the help screen activity If some other activity finishes the help screen they require this 
	 * information to close the help screen Call 'setHelpScreenActivity' with the
	 * HelpScreen Activity
	 */
	public void finishHelpScreen() {
		// Acts only on the activity registered through setHelpScreenActivity; otherwise nothing
		// happens.
		if (helpSreenAct != null) {
			helpSreenAct.finish();
		}
	}

	/**
	 * This method is to set the help screen activity context. This helps in
	 * closing help screen from some other activity context
	 *
	 * param actT Activity context of the Help Screen Activity
	 *
	 */
	public void setHelpScreenActivity(Activity actT) {
		this.helpSreenAct = actT;
	}

	/**
	 * Shows the screen unconditionally and writes no flags. It needs a context set by an earlier
	 * call, because the context is null until one is stored.
	 */
	public void showHelpScreen(int [] imageIdArray) {
		Bundle bundle = new Bundle();
		bundle.putIntArray(getApplicationContext().getString(
				R.string.drawablearray), imageIdArray);
		Intent intent = new Intent(getApplicationContext(), ImageDetailActivity.class);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplicationContext().startActivity(intent);
	}
}
