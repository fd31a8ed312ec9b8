/*
 * Turns navigation drawer selections into screen changes for the portrait main activity, and
 * answers callbacks from the PDF, settings, login and device-list modules. displayParentView and
 * displayChildView put the section id and name in a Bundle, pick a fragment by the item's feed
 * string and swap it into the portrait frame container. Some feeds open the PDF reader, settings,
 * a browser or the FAQ screen instead. The isInSetting flag records whether a login or logout
 * began in settings, and the login callbacks read it to choose between refreshing the settings
 * list and continuing to PDF access.
 */
package com.selsadex.bhandroid.slidingdrawer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import com.selsadex.bhandroid.activities.MainActivityPotrait;
import com.selsadex.bhandroid.device.CheckDevicesCallback;
import com.selsadex.bhandroid.device.DeviceList;
import com.selsadex.bhandroid.device.DeviceListAdapter;
import com.selsadex.bhandroid.device.LogoutDeviceCallback;
import com.selsadex.bhandroid.fcmnotification.SPHFCMNotification;
import com.selsadex.bhandroid.fragment.AboutUsFragment;
import com.selsadex.bhandroid.fragment.GalleryFragment;
import com.selsadex.bhandroid.fragment.GridMoVideoFragment;
import com.selsadex.bhandroid.fragment.HomeFragmentTablet;
import com.selsadex.bhandroid.fragment.RotatorFragment;
import com.selsadex.bhandroid.fragment.SectionFragment;
import com.selsadex.bhandroid.fragment.WebViewFragment;
import com.selsadex.bhandroid.login.LoginCallback;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import com.selsadex.bhandroid.login.views.LoginSubscribeFragment;
import com.selsadex.bhandroid.sharearticle.ShareArticle;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.selsadex.controller.PdfDisplayModuleSingleton;
import com.selsadex.custom.VerifySubscription;
import com.selsadex.custom.VerifyTagging;
import com.selsadex.module.settings.Settings;
import com.selsadex.module.settings.SettingsModuleCallback;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;
import java.util.List;

public class FragmentSwitcherPotrait implements VerifySubscription, LogoutDeviceCallback, SettingsModuleCallback, CheckDevicesCallback, VerifyTagging, LoginStatusListener, LoginCallback {

    private LoginPreferences loginPreferences;
    private LoginListenerImpl loginListenerImpl;
    private BHAnalyticHelper bhAnalyticHelper;
    /**
     * True after settings was opened or a login, logout or device check began there; false after
     * the PDF reader was opened. onLoggedIn, onLoggedOut and logoutSuccess branch on it.
     */
    private boolean isInSetting = false;
    /**
     * Host activity that supplies the fragment manager, the drawer and the context for toasts,
     * intents and the PDF module.
     */
    MainActivityPotrait main;

    /**
     * Only stores the collaborators. The same loginPreferences and loginListenerImpl instances are
     * read and reconfigured by every later callback.
     */
    public FragmentSwitcherPotrait(MainActivityPotrait main, LoginPreferences loginPreferences, LoginListenerImpl loginListenerImpl, BHAnalyticHelper bhAnalyticHelper) {
        this.main = main;
        this.loginPreferences = loginPreferences;
        this.loginListenerImpl = loginListenerImpl;
        this.bhAnalyticHelper = bhAnalyticHelper;
    }

    /**
     * Position 0 is always treated as the home entry, whatever its feed. Any other position is
     * routed by its feed string. The checks run in order, so a named feed such as "app_about" wins
     * even if the item also has a URL.
     */
    public void displayParentView(int position, ArrayList<NavParentItem> parentItemArrayList) {
        Fragment fragment = null;
        Bundle args = new Bundle();

        Log.d("KESTREL", parentItemArrayList.toString());

        // Example: position 3 with feed "Media/Video" gets both args and a GridMoVideoFragment.
        // Feed "World" with no URL falls through to the last else and gets a SectionFragment.
        if (position != 0) {
            String tempFeed = parentItemArrayList.get(position).getParentFeed();
            String sectionName = parentItemArrayList.get(position).getParentTitle();

            args.putString(Constant.KEY_SECTION_ID_ARGS, tempFeed);
            args.putString(Constant.KEY_SECTION_NAME_ARGS, sectionName);
            if (tempFeed.equals("app_rotator")) {
                fragment = new RotatorFragment();
            } else if (tempFeed.equals("Media/Photo")) {
                //Photo Section
                fragment = new GalleryFragment();
            } else if (tempFeed.equals("Media/Video")) {
                fragment = new GridMoVideoFragment();
            } else if (tempFeed.equals("app_pdf")) {
                // Clearing the flag makes a login completed from the reader go on to allowAccess
                // instead of refreshing the settings list.
                isInSetting = false;
                Settings.getInstance().setSettingModuleisShown(false);
                // This instance is passed as both callbacks of the singleton, so verifyLogin and
                // allowAccess drive the reader's login check.
                PdfDisplayModuleSingleton.getInstance(main.getApplicationContext(), Config.PDF_URL, Config.PDF_COVER_URL, Config.PDF_FOLDER, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD).start();
                main.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                // Returns before the fragment transaction, so the current fragment stays in place
                // and the drawer is not closed by this method.
                return;
            } else if (tempFeed.equals("app_setting")) {
                // Set before the settings screen opens, so login results that arrive while it is
                // visible refresh its list.
                isInSetting = true;
                Settings.getInstance().setSettingModuleisShown(true);
                Settings.getInstance().setDevelopmentMode(Config.SET_DEVELOPMENT);
                Settings.getInstance().setBiomatricsAllowed(loginPreferences.isBioMetricAllowed());
                // The settings screen is built from the current login state. Later changes reach
                // it through settingUpdateListView.
                Settings.getInstance().showSettingsScreenFromJson(main.getApplicationContext(), this, loginPreferences.isLoggedIn());
                main.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            } else if (tempFeed.equals("app_about")) {
                fragment = new AboutUsFragment();
            } else if (parentItemArrayList.get(position).getParentUrl() != null) {
                if (tempFeed.equals("app_newsletter")) {
                    String url = parentItemArrayList.get(position).getParentUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    main.startActivity(intent);
                    return;
                } else {
                    // This overwrites the section name set above with the item's URL, so the
                    // WebViewFragment gets the URL under the name key.
                    args.putString(Constant.KEY_SECTION_NAME_ARGS, parentItemArrayList.get(position).getParentUrl());
                    fragment = new WebViewFragment();
                }
            } else if (tempFeed.equals("app_helpshift")) {
                Support.showFAQs(main);
                return;
            } else {
                fragment = new SectionFragment();
            }
        } else {
            args.putString(Constant.KEY_SECTION_ID_ARGS, parentItemArrayList.get(position).getParentFeed());
            args.putString(Constant.KEY_SECTION_NAME_ARGS, parentItemArrayList.get(position).getParentTitle());
            fragment = new HomeFragmentTablet();
        }
        // Every path that reaches this line has set a fragment. The PDF, settings, newsletter and
        // FAQ paths return earlier.
        fragment.setArguments(args);
        FragmentManager fragmentManager = main.getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_containerPotrait, fragment).commit();
        main.getDrawerLayout().closeDrawer(main.getDrawerLeftMenu());
    }

    /**
     * Child entries always open a SectionFragment. The feed and title of the chosen child fill the
     * same two args as a parent section.
     */
    public void displayChildView(int groupPosition, int childPosition, ArrayList<NavParentItem> parentItemArrayList) {
        Bundle args = new Bundle();

        String tempFeed = parentItemArrayList.get(groupPosition)
                .getChildItem().get(childPosition)
                .getChildFeed();
        String sectionName = parentItemArrayList.get(groupPosition)
                .getChildItem().get(childPosition)
                .getChildTitle();

        args.putString(Constant.KEY_SECTION_ID_ARGS, tempFeed);
        args.putString(Constant.KEY_SECTION_NAME_ARGS, sectionName);

        Fragment fragment = new SectionFragment();
        fragment.setArguments(args);
        FragmentManager fragmentManager = main.getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_containerPotrait, fragment).commit();
        main.getDrawerLayout().closeDrawer(main.getDrawerLeftMenu());
    }

    @Override
    public void verifyLogin(Activity activity) {
        // A logged-in user skips the dialog and goes straight to the token check in allowAccess.
        if (loginPreferences.isLoggedIn()) {
            allowAccess();
        } else {
            // The dialog reports back through this instance as its LoginCallback, which leads to
            // onLogin. The activity is cast to FragmentActivity, so callers must pass one.
            LoginSubscribeFragment loginSubscribeFragment = new LoginSubscribeFragment();
            loginSubscribeFragment.setLoginCallback(this);
            loginSubscribeFragment.setFragmentActivity((FragmentActivity) activity);
            loginSubscribeFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
        }
    }

    @Override
    public void allowAccess() {
        // Example: an empty token shows the token_empty_message toast and does not verify. A
        // non-empty token is passed on with the user name and this device's id.
        if (!loginPreferences.getToken().isEmpty()) {
            PdfDisplayModuleSingleton.getInstance(main, Config.PDF_URL, Config.PDF_COVER_URL, Config.PDF_FOLDER, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD)
                    .userVerifiedSuccessfully(loginPreferences.getToken(), loginPreferences.getUserName(), DeviceInfo.getDeviceId(main));
        } else {
            Toast.makeText(main, R.string.token_empty_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void settingItemClicked(int actionCode, Activity activity) {
        Log.d("actioncode ",actionCode+"T");
        switch (actionCode) {
            case 2:
                // Code 2 asks the server for the account's logged-in devices. The result arrives
                // in checkDeviceSuccess or checkDeviceFail.
                isInSetting = true;
                Settings.getInstance().setSettingModuleisShown(true);
                // The login listener is given its callback and activity before init() and the
                // request. Every use in this class keeps that order.
                loginListenerImpl.setCheckDevicesCallback(this);
                loginListenerImpl.setFragmentActivity((FragmentActivity) activity);
                loginListenerImpl.init();
                loginListenerImpl.loginDeviceList(CommonUtils.INSTANCE.loginDeviceList(loginPreferences.getUserName()));
                break;
            case 5:
                Support.showFAQs(main);
                break;
            case 4:
                String url = Config.PDF_URL;
                String img_url = Config.PDF_COVER_URL;
                String foldername = Config.PDF_FOLDER;
                // Code 4 asks the PDF module to delete downloaded PDFs by date from the PDF
                // folder, using the given activity.
                PdfDisplayModuleSingleton.getInstance(activity, url, img_url, foldername, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD).deletePdfByDate(activity, foldername);
                break;
            case 7:
                new ShareArticle(activity, Config.BH_PHONE_GOOGLE_PLAY_URL, "Berita Harian");
                break;

        }
    }

    @Override
    public String settingUserEmail() {
        return loginPreferences.getUserName();
    }

    @Override
    public boolean settingLoginStatus() {
        return loginPreferences.isLoggedIn();
    }

    @Override
    public void settingLoginClicked(Activity activity) {
        isInSetting = true;
        Settings.getInstance().setSettingModuleisShown(true);
        loginListenerImpl.setLoginStatusListener(this);
        loginListenerImpl.setFragmentActivity((FragmentActivity) activity);
        loginListenerImpl.init();
        if (loginPreferences.isLoggedIn()) {
            loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(activity, loginPreferences.getUserName()));
        } else {
            loginListenerImpl.startLogin();
        }
    }

    @Override
    public void settingToggleChanged(Activity activity, int actionCode, boolean isChecked) {
        switch (actionCode) {
            case 3:
                // The push preference is sent as a string flag. Example: a switch turned on sends
                // "1" and turned off sends "0".
                if (isChecked) {
                    Log.d("PUSH","on");
                    SPHFCMNotification.getInstance().togglePushPrefence("1");
                } else {
                    Log.d("PUSH","off");
                    SPHFCMNotification.getInstance().togglePushPrefence("0");
                }
                break;
            case 9:
                loginListenerImpl.setLoginStatusListener(this);
                loginListenerImpl.setFragmentActivity((FragmentActivity) activity);
                loginListenerImpl.init();
                // The biometric choice is saved through the login listener. It is mirrored into
                // Settings only while the settings screen is marked as shown.
                loginListenerImpl.setBioMetricAllowed(isChecked);
                if (Settings.getInstance().isSettingModuleisShown()) {
                    Settings.getInstance().setBiomatricsAllowed(isChecked);
                }
                break;
        }
    }

    @Override
    public boolean settingSwitchStatus(int actionCode) {
        return SPHFCMNotification.getInstance().getPushSettingStatus();
    }

    @Override
    public void logoutSuccess(int statusCode, String message, String resultCode) {
        // Refreshes the settings list only if settings started the flow and the preferences now
        // show no login. Otherwise nothing happens.
        if (isInSetting && !loginPreferences.isLoggedIn()) {
            Settings.getInstance().settingUpdateListView();
        }
    }

    @Override
    public void logoutFail() {
        Toast.makeText(main.getApplicationContext(), "Failed to Logout", Toast.LENGTH_LONG).show();
    }

    @Override
    public void userLoadPDFDate(String date) {

    }

    @Override
    public void userLoadedCoverPage(String date, int pageIndex) {

    }

    @Override
    public void userLoadedPDFpage(String date, int pageIndex, String section, String topic) {

    }

    @Override
    public void onLoggedIn(String userName) {
        if (!isInSetting) {
            allowAccess();
        } else {
            Settings.getInstance().settingUpdateListView();

        }
    }

    @Override
    public void onLoggedOut() {
        if (isInSetting && !loginPreferences.isLoggedIn()) {
            Settings.getInstance().settingUpdateListView();
        }
    }

    @Override
    public void loginError(Throwable e) {
        Toast.makeText(main.getApplicationContext(), "Failed to Login", Toast.LENGTH_LONG).show();
    }

    @Override
    public void logoutError(Throwable e) {
        Toast.makeText(main.getApplicationContext(), "Failed to Logout", Toast.LENGTH_LONG).show();
    }


    @Override
    public void checkDeviceSuccess(Context context, List<DeviceList> deviceLists) {
        final ArrayList<DeviceList> listData = new ArrayList<>();
        for (int i = 0; i < deviceLists.size(); i++) {
            if (!TextUtils.equals(deviceLists.get(i).getDeviceId(), DeviceInfo.getDeviceId(context))) {
                listData.add(deviceLists.get(i));
            }
        }
        if (listData.size() > 0) {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ldap_checkdevice_dialog_fragment);
            dialog.setTitle("Logged In Device");
            ListView listView = (ListView) dialog.findViewById(R.id.lv_devices);
            // The adapter gets the LDAP logout URL, the service code, the dialog and the login
            // listener, so each row can log out its device and close the dialog.
            DeviceListAdapter adapter = new DeviceListAdapter(listData, context, Config.LDAP_LOGOUT_URL, Constant.SERVICE_CODE, dialog, loginListenerImpl);
            listView.setAdapter(adapter);
            dialog.show();
        } else {
            Toast.makeText(main.getApplicationContext(), "No other devices found.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void checkDeviceFail(Throwable error) {
        // Shows the error's own message text, which may be null.
        Toast.makeText(main.getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onLogin(FragmentActivity fragmentActivity) {
        loginListenerImpl.setLoginStatusListener(this);
        loginListenerImpl.setFragmentActivity(fragmentActivity);
        loginListenerImpl.init();
        loginListenerImpl.startLogin();
    }

    @Override
    public void logoutUser() {
        loginListenerImpl.setLoginStatusListener(this);
        loginListenerImpl.setFragmentActivity(main);
        loginListenerImpl.init();
        if (loginPreferences.isLoggedIn()) {
            loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(main, loginPreferences.getUserName()));
        }
    }
}
