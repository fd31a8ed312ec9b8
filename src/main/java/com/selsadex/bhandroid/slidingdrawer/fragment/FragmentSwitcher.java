/*
 * Routes navigation-drawer choices to screens and serves as the single callback target for the PDF
 * viewer, the settings module and the login flow. displayParentView and displayChildView turn a
 * menu entry into a fragment placed in frame_container, or hand off to the PDF module, the
 * settings screen, an external browser or the FAQ screen. The isInSetting flag, raised by the
 * settings screen and its login and device actions and cleared on the PDF path, decides whether a
 * finished login unlocks the PDF through allowAccess or only refreshes the settings list. The
 * shared loginListenerImpl is re-wired with a listener and activity and re-initialised before each
 * login, logout or device-list request, so its results come back to this object.
 */
package com.selsadex.bhandroid.slidingdrawer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.helpshift.support.Support;
import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.LoginStatusListener;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.MainActivity;
import com.selsadex.bhandroid.device.CheckDevicesCallback;
import com.selsadex.bhandroid.device.DeviceList;
import com.selsadex.bhandroid.device.DeviceListAdapter;
import com.selsadex.bhandroid.device.LogoutDeviceCallback;
import com.selsadex.bhandroid.fcmnotification.SPHFCMNotification;
import com.selsadex.bhandroid.fragment.AboutUsFragment;
import com.selsadex.bhandroid.fragment.GalleryFragment;
import com.selsadex.bhandroid.fragment.HomeFragment;
import com.selsadex.bhandroid.fragment.MoVideoFragment;
import com.selsadex.bhandroid.fragment.RotatorFragment;
import com.selsadex.bhandroid.fragment.SectionFragment;
import com.selsadex.bhandroid.fragment.WebViewFragment;
import com.selsadex.bhandroid.login.LoginCallback;
import com.selsadex.bhandroid.login.views.LoginSubscribeFragment;
import com.selsadex.bhandroid.sharearticle.ShareArticle;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.selsadex.bhandroid.util.CommonUtils;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.selsadex.controller.PdfDisplayModuleSingleton;
import com.selsadex.custom.VerifySubscription;
import com.selsadex.custom.VerifyTagging;
import com.selsadex.module.settings.Settings;
import com.selsadex.module.settings.SettingsModuleCallback;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentSwitcher implements VerifySubscription, LogoutDeviceCallback, SettingsModuleCallback,
		CheckDevicesCallback, VerifyTagging, LoginStatusListener, LoginCallback {
	/**
	 * Host activity; supplies the fragment manager, the drawer, the assets for fonts and the
	 * context for toasts.
	 */
	MainActivity main;
	private final LoginPreferences loginPreferences;
	private final LoginListenerImpl loginListenerImpl;
	private final BHAnalyticHelper bhAnalyticHelper;
	/**
	 * True while the user is acting from the settings screen; login and logout callbacks read it
	 * to pick between opening the PDF and refreshing the settings list.
	 */
	private boolean isInSetting = false;
	private String date = "";

	public FragmentSwitcher(MainActivity mainActivity, LoginPreferences loginPreferences,
	                        LoginListenerImpl loginListenerImpl, BHAnalyticHelper mBhAnalyticHelper) {
		this.main = mainActivity;
		this.loginPreferences = loginPreferences;
		this.loginListenerImpl = loginListenerImpl;
		this.bhAnalyticHelper = mBhAnalyticHelper;
	}


	/**
	 * Position 0 always opens HomeFragment with that entry's feed and title. Any other position is
	 * dispatched on its feed string. The PDF, settings, newsletter and FAQ branches return early,
	 * so they neither replace the fragment nor close the drawer.
	 */
	public void displayParentView(int position, ArrayList<NavParentItem> parentHeaderList) {

		Fragment fragment = null;
		Bundle args = new Bundle();

		if (position != 0) {
			String feed = parentHeaderList.get(position).getParentFeed();
			String parentSectionName = parentHeaderList.get(position).getParentTitle();

			args.putString(Constant.KEY_SECTION_ID_ARGS, feed);
			args.putString(Constant.KEY_SECTION_NAME_ARGS, parentSectionName);
			// Feeds are matched in this order. An entry with a non-null URL is caught by the URL
			// branch before the app_helpshift test, so it becomes a web view unless its feed is
			// app_newsletter.
			if (feed.equals("app_rotator")) {
				fragment = new RotatorFragment();
			} else if (feed.equals("Media/Photo")) {
				fragment = new GalleryFragment();
			} else if (feed.equals("Media/Video")) {
				fragment = new MoVideoFragment();
			} else if (feed.equals("app_pdf")) {
				// Clearing the settings flag here makes a later onLoggedIn call allowAccess, which
				// passes the token to this PDF module, instead of refreshing settings.
				Settings.getInstance().setSettingModuleisShown(false);
				isInSetting = false;
				// This object is passed for both callback parameters, so the module's login checks
				// and page events arrive in verifyLogin, allowAccess and the userLoaded methods
				// below.
				PdfDisplayModuleSingleton instance = PdfDisplayModuleSingleton.getInstance(main.getApplicationContext(), Config.PDF_URL,
						Config.PDF_COVER_URL, Config.PDF_FOLDER, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD);
				instance.setActionBarFont("bodoni_bold.ttf");
				instance.setCaptionFont("bodoni_reg.ttf");
				instance.start();
				main.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				return;
			} else if (feed.equals("app_setting")) {
				// Setting the flag before showing the screen routes later login and logout results
				// to settingUpdateListView. The fonts and the biometrics state must be set before
				// showSettingsScreenFromJson builds the screen.
				Settings.getInstance().setSettingModuleisShown(true);
				isInSetting = true;
				Settings.getInstance().setDevelopmentMode(Config.SET_DEVELOPMENT);
				Settings.getInstance().setListItemFont(Typeface.createFromAsset(main.getAssets(), "web/css/bodoni_reg.ttf"));
				Settings.getInstance().setHeaderFont(Typeface.createFromAsset(main.getAssets(), "web/css/bodoni_bold.ttf"));
				Settings.getInstance().setBiomatricsAllowed(loginPreferences.isBioMetricAllowed());
				Settings.getInstance().showSettingsScreenFromJson(main.getApplicationContext(), this,
						loginPreferences.isLoggedIn());
				main.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				return;
			} else if (feed.equals("app_about")) {
				fragment = new AboutUsFragment();
			} else if (parentHeaderList.get(position).getParentUrl() != null) {

				if (feed.equals("app_newsletter")) {
					String url = parentHeaderList.get(position).getParentUrl();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					main.startActivity(i);
					return;
				} else {
					// Replaces the section name argument with the entry's URL, so WebViewFragment
					// receives the address under the name key.
					args.putString(Constant.KEY_SECTION_NAME_ARGS, parentHeaderList.get(position).getParentUrl());
					fragment = new WebViewFragment();
				}
			} else if (feed.equals("app_helpshift")) {
				Support.showFAQs(main);
				return;
			} else {
				fragment = new SectionFragment();
			}
		} else {

			args.putString(Constant.KEY_SECTION_ID_ARGS, parentHeaderList.get(position).getParentFeed());
			args.putString(Constant.KEY_SECTION_NAME_ARGS, parentHeaderList.get(position).getParentTitle());
			fragment = new HomeFragment();
		}

		// set bundle data
		fragment.setArguments(args);

		// update the main content by replacing fragments
		main.getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commitAllowingStateLoss();
		main.getDrawerLayout().closeDrawer(main.getDrawerLeftMenu());
	}

	/**
	 * Child entries always open a SectionFragment built from the child's feed and title. Unlike
	 * the parent path, plain commit() throws IllegalStateException if it is called after the
	 * activity has saved its state.
	 */
	public void displayChildView(int groupPosition, int childPosition, ArrayList<NavParentItem> expandableHeaderList) {

		Fragment fragment = null;
		Bundle args = new Bundle();

		String childFeed = expandableHeaderList.get(groupPosition).getChildItem().get(childPosition).getChildFeed();
		String childSectionName = expandableHeaderList.get(groupPosition).getChildItem().get(childPosition).getChildTitle();

		args.putString(Constant.KEY_SECTION_ID_ARGS, childFeed);
		args.putString(Constant.KEY_SECTION_NAME_ARGS, childSectionName);
		fragment = new SectionFragment();

		fragment.setArguments(args);

		// update the main content by replacing fragments
		main.getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
		main.getDrawerLayout().closeDrawer(main.getDrawerLeftMenu());
	}

	// If the user is not logged in, the app shows the LoginSubscribeFragment.
	@Override
	public void verifyLogin(Activity activity) {
		if (loginPreferences.isLoggedIn()) {
			allowAccess();
		} else {
			LoginSubscribeFragment fragmentLoginSubscribe = new LoginSubscribeFragment();
			fragmentLoginSubscribe.setLoginCallback(this);
			fragmentLoginSubscribe.setFragmentActivity((FragmentActivity) activity);
			// The activity must be a FragmentActivity or these casts throw ClassCastException.
			// Once login succeeds, this object's onLogin callback runs.
			fragmentLoginSubscribe.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
		}
	}

	// Once the token is available, pass it to the PDF viewer.
	@Override
	public void allowAccess() {
		// A logged-in user with an empty or null token gets a toast and the PDF stays locked.
		if (!CommonUtils.isNullOrEmpty(loginPreferences.getToken())) {
			PdfDisplayModuleSingleton instance = PdfDisplayModuleSingleton.getInstance(main, Config.PDF_URL, Config.PDF_COVER_URL, Config.PDF_FOLDER,
					this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD);
			instance.userVerifiedSuccessfully(loginPreferences.getToken(), loginPreferences.getUserName(),
					DeviceInfo.getDeviceId(main));
		} else {
			Toast.makeText(main, R.string.token_empty_message, Toast.LENGTH_SHORT).show();
		}
	}

	// Logs out the current user if logged in.
	@Override
	public void logoutUser() {
		// The listener, activity and init must be set before each call so that results reach this
		// object and the current screen. When the user is not logged in, only this re-wiring
		// happens.
		loginListenerImpl.setLoginStatusListener(this);
		loginListenerImpl.setFragmentActivity(main);
		loginListenerImpl.init();

		if (loginPreferences.isLoggedIn()) {
			loginListenerImpl.logout(com.selsadex.bhandroid.login.utils.CommonUtils.INSTANCE.getLogoutRequestData(main, loginPreferences.getUserName()));
		}
	}

	// Callback to handle clicks on settings item
	@Override
	public void settingItemClicked(int actionCode, Activity activity) {
		Log.d("actioncode ", actionCode + "" + "T");
		// Codes not listed here are ignored.
		switch (actionCode) {
			case 2:
				Settings.getInstance().setSettingModuleisShown(true);
				// The flag is set before the request so that logout callbacks from the device
				// dialog refresh the settings list.
				isInSetting = true;
				// Request the list of devices logged in with this account.
				loginListenerImpl.setCheckDevicesCallback(this);
				loginListenerImpl.setFragmentActivity((FragmentActivity) activity);
				loginListenerImpl.init();
				// The result arrives in checkDeviceSuccess or checkDeviceFail.
				loginListenerImpl.loginDeviceList(com.selsadex.bhandroid.login.utils.CommonUtils.INSTANCE.loginDeviceList(loginPreferences.getUserName()));
				break;
			case 7:
				new ShareArticle(activity, Config.BH_PHONE_GOOGLE_PLAY_URL, "Berita Harian");
				break;
			case 5:
				Support.showFAQs(main);
				bhAnalyticHelper.sendSettingPageView("Settings", null, "FAQ", "FAQ");
				break;
			case 4:
				PdfDisplayModuleSingleton instance = PdfDisplayModuleSingleton.getInstance(activity, Config.PDF_URL,
						Config.PDF_COVER_URL, Config.PDF_FOLDER, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD);
				// Clearing downloaded issues goes through the same module, obtained with the same
				// arguments as when it was started.
				instance.deletePdfByDate(activity, Config.PDF_FOLDER);
				bhAnalyticHelper.sendSettingPageView("Settings", null, "Downloaded_Issues", "Downloaded_Issues");
				break;
		}
	}

	// Callback to get user name for setting module
	@Override
	public String settingUserEmail() {
		return loginPreferences.getUserName();
	}

	// Callback to get login status for setting module
	@Override
	public boolean settingLoginStatus() {
		return loginPreferences.isLoggedIn();
	}

	// Called once user clicks on the Login button.
	@Override
	public void settingLoginClicked(Activity activity) {
		Settings.getInstance().setSettingModuleisShown(true);
		// One button serves both actions: a logged-in user is logged out, anyone else starts the
		// login flow, and the result returns to onLoggedIn or onLoggedOut.
		isInSetting = true;
		loginListenerImpl.setLoginStatusListener(this);
		loginListenerImpl.setFragmentActivity((FragmentActivity) activity);
		loginListenerImpl.init();
		if (loginPreferences.isLoggedIn()) {
			loginListenerImpl.logout(com.selsadex.bhandroid.login.utils.CommonUtils.INSTANCE.getLogoutRequestData(activity, loginPreferences.getUserName()));
		} else {
			loginListenerImpl.startLogin();
		}
	}

	// Callback on toggle button clicks in the setting
	@Override
	public void settingToggleChanged(Activity activity, int actionCode, boolean isChecked) {
		switch (actionCode) {
			// Code 9 stores the biometric choice through the login layer and mirrors it into the
			// settings screen only while that screen is shown.
			case 9:
				loginListenerImpl.setLoginStatusListener(this);
				loginListenerImpl.setFragmentActivity((FragmentActivity) activity);
				loginListenerImpl.init();
				loginListenerImpl.setBioMetricAllowed(isChecked);
				if (Settings.getInstance().isSettingModuleisShown()) {
					Settings.getInstance().setBiomatricsAllowed(isChecked);
				}
				break;
			case 3:
				// Code 3 sends the push preference as "1" for on and "0" for off.
				if (isChecked) {
					Log.d("PUSH", "on");
					SPHFCMNotification.getInstance().togglePushPrefence("1");
				} else {
					Log.d("PUSH", "off");
					SPHFCMNotification.getInstance().togglePushPrefence("0");
				}
				break;
		}
	}

	// This is to get the push notification setting status
	@Override
	public boolean settingSwitchStatus(int id) {
		// The id is ignored, so every switch that asks reports the push-notification state.
		return SPHFCMNotification.getInstance().getPushSettingStatus();
	}

	// Callback for device logout state success
	@Override
	public void logoutSuccess(int statusCode, String message, String resultCode) {
		// The list is refreshed only when logout came from settings and the stored state is now
		// logged out.
		if (isInSetting && !(loginPreferences.isLoggedIn())) {
			Settings.getInstance().settingUpdateListView();
		}
	}

	// Callback for device logout state failure
	@Override
	public void logoutFail() {
		Toast.makeText(main.getApplicationContext(), "Failed to Logout", Toast.LENGTH_LONG).show();
	}

	@Override
	public void userLoadedCoverPage(String date, int pageNumber) {
		// Cover-page loads are tracked under a fixed index name with the page number; the date is
		// not used.
		bhAnalyticHelper.sendCustomPageView("BH_PDF", null, "PDF_Index", "PDF_Index", pageNumber);
	}

	@Override
	public void userLoadPDFDate(String date) {
	}

	@Override
	public void userLoadedPDFpage(String date, int pageNumber, String section, String category) {
		// The date is converted twice, once for the event and once inside the location. If it
		// cannot be parsed, both become empty and the location is just "::" followed by the
		// category.
		String location = changeDateFormat(date) + "::" + category;
		bhAnalyticHelper.sendCustomPDFPageView("BH_PDF", changeDateFormat(date), location, category, pageNumber);
	}

	/**
	 * Converts a compact year-month-day string to the dashed yyyy-MM-dd form, both read with
	 * English locale rules. If parsing fails, the stack trace is printed and an empty string is
	 * returned instead of an exception being thrown.
	 */
	private String changeDateFormat(String oldDateString) {
		String newDateString = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date d = null;
		try {
			d = sdf.parse(oldDateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (d != null) {
			newDateString = sdf1.format(d);
		}
		return newDateString;
	}

	//Login Listener Impl Callbacks
	@Override
	public void onLoggedIn(String userName) {
		Log.v("LoginFlow", "Start onLoggedIn");
		// A login started outside settings, such as from the PDF gate, goes on to allowAccess. A
		// login from settings only redraws the list to show the new state.
		if (!isInSetting) {
			allowAccess();
		} else {
			Settings.getInstance().settingUpdateListView();
		}
		Log.v("LoginFlow", "Stop onLoggedIn");

	}

	@Override
	public void onLoggedOut() {
		// Applies the same check as logoutSuccess to login-layer logouts.
		if (isInSetting && !(loginPreferences.isLoggedIn())) {
			Settings.getInstance().settingUpdateListView();
		}

	}

	@Override
	public void loginError(Throwable e) {
		Toast.makeText(main.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void logoutError(Throwable e) {
		Toast.makeText(main.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();

	}

	@Override
	public void onLogin(FragmentActivity activity) {
		// Runs the same re-wiring as the other login entry points, then starts the login flow
		// whose result reaches onLoggedIn.
		loginListenerImpl.setLoginStatusListener(this);
		loginListenerImpl.setFragmentActivity(activity);
		loginListenerImpl.init();
		loginListenerImpl.startLogin();
	}

	@Override
	public void checkDeviceSuccess(Context context, List<DeviceList> devices) {
		// Filter out all the devices except current one and show those in the dialog
		ArrayList<DeviceList> devices_filter = new ArrayList<DeviceList>();
		for (int i = 0; i < devices.size(); i++) {
			// TextUtils.equals treats two nulls as equal and one null as unequal, so a missing
			// device id does not throw.
			if (!TextUtils.equals(devices.get(i).getDeviceId(), DeviceInfo.getDeviceId(context))) {
				devices_filter.add(devices.get(i));
			}
		}

		// With no other devices, a toast is shown and no dialog is opened.
		if (devices_filter.size() > 0) {
			final Dialog dialog = new Dialog(context, R.style.AlertDialogTheme);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.ldap_checkdevice_dialog_fragment);
			dialog.setTitle("Logged In Device");
			ListView lvDevices = (ListView) dialog.findViewById(R.id.lv_devices);
			DeviceListAdapter adapter = new DeviceListAdapter(devices_filter, context,
					Config.LDAP_LOGOUT_URL, Constant.SERVICE_CODE, dialog, loginListenerImpl);
			lvDevices.setAdapter(adapter);
			dialog.show();
		} else {
			Toast.makeText(main.getApplicationContext(), "No other devices found.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void checkDeviceFail(Throwable e) {
		// The failure's message is shown directly; a null message gives an empty toast.
		Toast.makeText(main.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
