/*
 * Routes navigation-list selections to screens and acts as the callback object for the PDF reader,
 * settings screen, login and device-check modules. displayParentView and displayChildView pick a
 * fragment by feed string and swap it into R.id.articleDetailCont; a few feeds instead start the
 * PDF module, the settings screen, a browser or the FAQ. The isInSetting flag is shared state: it
 * decides whether a login or logout result refreshes the settings list or grants PDF access. Every
 * use of loginListenerImpl sets its listener and activity, then calls init(), before any login,
 * logout or device request.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements seven callback interfaces, so one instance is handed as both listener arguments to
 * the PDF module and as the callback to settings, login and device lookups.
 */
public class FragmentSwitcherLand implements VerifySubscription, LogoutDeviceCallback, SettingsModuleCallback,CheckDevicesCallback,VerifyTagging,LoginStatusListener, LoginCallback {
    private final BHAnalyticHelper bhAnalyticHelper;
    /**
     * Host activity, used for the fragment manager, starting intents, transitions and toasts.
     */
    FragmentActivity main;
    private LoginPreferences loginPreferences =null;
    private LoginListenerImpl loginListenerImpl =null;
    /**
     * True once the settings screen, a settings login or logout, or a device check has started;
     * false after the PDF entry is opened. onLoggedIn, onLoggedOut and logoutSuccess read it to
     * choose their reaction.
     */
    private boolean isInSetting=false;

    public FragmentSwitcherLand(FragmentActivity act, LoginPreferences loginPreferences,LoginListenerImpl loginListenerImpl, BHAnalyticHelper bhAnalyticHelper) {
        this.main = act;
        this.loginPreferences = loginPreferences;
        this.loginListenerImpl =loginListenerImpl;
        this.bhAnalyticHelper = bhAnalyticHelper;
    }

    // Opens the screen for a parent item of the navigation list
    public void displayParentView(int parentPosition, ArrayList<NavParentItem> parentItems) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // Position 0 always opens the home fragment, whatever its feed says; other positions are
        // matched by feed string.
        if (parentPosition != 0) {
            String parentFeed= parentItems.get(parentPosition).getParentFeed();
            String parentTitle=parentItems.get(parentPosition).getParentTitle();
            bundle.putString(Constant.KEY_SECTION_ID_ARGS, parentFeed);
            bundle.putString(Constant.KEY_SECTION_NAME_ARGS, parentTitle);


            // Feeds are compared case-sensitively with equals, so a null feed at a non-zero
            // position throws NullPointerException here.
            if (parentFeed.equals("app_rotator")){
                fragment = new RotatorFragment();
            } else if (parentFeed.equals("Media/Photo")){
                fragment = new GalleryFragment();
            } else if (parentFeed.equals("Media/Video")){
                fragment = new GridMoVideoFragment();
            } else if (parentFeed.equals("app_pdf")){
                // Clearing the flag makes a later login started from the PDF module reach
                // allowAccess in onLoggedIn instead of only refreshing the settings list.
                isInSetting = false;
                Settings.getInstance().setSettingModuleisShown(false);
                PdfDisplayModuleSingleton.getInstance(main.getApplicationContext(), Config.PDF_URL,Config.PDF_COVER_URL,
                        Config.PDF_FOLDER, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD).start();
                // The PDF and settings branches return early because fragment is still null and no
                // transaction may run.
                main.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            } else if (parentFeed.equals("app_setting")){
                isInSetting = true;
                Settings.getInstance().setSettingModuleisShown(true);
                Settings.getInstance().setDevelopmentMode(Config.SET_DEVELOPMENT);
                Settings.getInstance().setBiomatricsAllowed(loginPreferences.isBioMetricAllowed());
                Settings.getInstance().showSettingsScreenFromJson(main.getApplicationContext(),this, loginPreferences.isLoggedIn());
                main.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            } else if (parentFeed.equals("app_about")){
                fragment = new AboutUsFragment();
            } else {
                // Items with a URL open either the external browser (newsletter) or a
                // WebViewFragment. The helpshift feed is only checked when the URL is null, so a
                // helpshift item that has a URL gets a WebViewFragment.
                if (parentItems.get(parentPosition).getParentUrl() != null) {
                    if (parentFeed.equals("app_newsletter")) {
                        String url = parentItems.get(parentPosition).getParentUrl();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        main.startActivity(i);
                        return;
                    }
                    // The URL replaces the title stored under the section-name key, so
                    // WebViewFragment reads its address from that key.
                    bundle.putString(Constant.KEY_SECTION_NAME_ARGS, parentItems.get(parentPosition).getParentUrl());
                    fragment = new WebViewFragment();
                }else if (parentFeed.equals("app_helpshift")) {
                    Support.showFAQs(main);
                    return;
                } else {
                    fragment = new SectionFragment();
                }
            }
        } else {
            bundle.putString(Constant.KEY_SECTION_ID_ARGS, parentItems.get(parentPosition).getParentFeed());
            bundle.putString(Constant.KEY_SECTION_NAME_ARGS,parentItems.get(parentPosition).getParentTitle());
            fragment = new HomeFragmentTablet();
        }
        // set Fragmentclass Arguments
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = main.getSupportFragmentManager();
        // replace() without addToBackStack, so Back does not return to the previous section.
        fragmentManager.beginTransaction().replace(R.id.articleDetailCont, fragment).commit();
    }

    // Opens the section for a child item of the navigation list
    public void displayChildView(int parentPosition, int childPosition, ArrayList<NavParentItem> parentItems) {
        Bundle bundle = new Bundle();

        String parentFeed= parentItems.get(parentPosition).getChildItem().get(childPosition).getChildFeed();
        String parentTitle=parentItems.get(parentPosition).getChildItem().get(childPosition).getChildTitle();
        bundle.putString(Constant.KEY_SECTION_ID_ARGS, parentFeed);
        bundle.putString(Constant.KEY_SECTION_NAME_ARGS, parentTitle);

        Fragment sectionFrag = new SectionFragment();
        sectionFrag.setArguments(bundle);
        FragmentManager fragmentManager = main.getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.articleDetailCont, sectionFrag).commit();
    }

    @Override
    public void verifyLogin(Activity act) {
        // When logged out, the subscribe dialog gets this object as its LoginCallback, so its
        // login button comes back through onLogin.
        if(loginPreferences.isLoggedIn()){
            allowAccess();
        }else{
            LoginSubscribeFragment fragment=new LoginSubscribeFragment();
            fragment.setLoginCallback(this);
            fragment.setFragmentActivity((FragmentActivity) act);
            fragment.show(((FragmentActivity) act).getSupportFragmentManager(),"");
        }
    }

    @Override
    public void allowAccess() {
        // An empty token only shows a toast. Otherwise the token, user name and this device's id
        // are passed to the PDF module to unlock it.
        if (!loginPreferences.getToken().isEmpty()) {
            PdfDisplayModuleSingleton.getInstance(main, Config.PDF_URL,Config.PDF_COVER_URL,
                    Config.PDF_FOLDER, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD).userVerifiedSuccessfully(loginPreferences.getToken(), loginPreferences.getUserName(), DeviceInfo.getDeviceId(main));

        }else{
            Toast.makeText(main, R.string.token_empty_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a click on an item of the Settings page.
     *
     * @param actionCode
     * @param act
     */
    @Override
    public void settingItemClicked(int actionCode, Activity act) {
        Log.d("actioncode ", actionCode + "T");
        // Codes 2, 4, 5 and 7 are handled; any other code does nothing.
        switch (actionCode) {
            case 2:
                isInSetting = true;
                // The device-list request reports back through checkDeviceSuccess or
                // checkDeviceFail on this object.
                loginListenerImpl.setCheckDevicesCallback(this);
                loginListenerImpl.setFragmentActivity((FragmentActivity) act);
                // init() comes after the callback and activity are set, matching the order used
                // everywhere else in this class.
                loginListenerImpl.init();
                loginListenerImpl.loginDeviceList(CommonUtils.INSTANCE.loginDeviceList(loginPreferences.getUserName()));
                break;
            case 4:
                // Deletes downloaded PDFs from the configured folder by date, then records the
                // page view.
                PdfDisplayModuleSingleton.getInstance(act, Config.PDF_URL,Config.PDF_COVER_URL,
                        Config.PDF_FOLDER, this, this, Config.PDF_USERNAME, Config.PDF_PASSWORD).deletePdfByDate(act,Config.PDF_FOLDER);
                bhAnalyticHelper.sendSettingPageView("Settings", null, "Downloaded_Issues", "Downloaded_Issues");
                break;
            case 5:
                Support.showFAQs(main);
                bhAnalyticHelper.sendSettingPageView("Settings", null, "FAQ", "FAQ");
                break;
            case 7:
                new ShareArticle(act, Config.BH_PHONE_GOOGLE_PLAY_URL,"Berita Harian");
                break;

        }

    }

    /**
     * Returns settings user email id
     *
     * @return String email id
     */
    @Override
    public String settingUserEmail() {
        return loginPreferences.getUserName();
    }

    /**
     * Returns user login status
     *
     * @return true if user is logged in otherwise false
     */
    @Override
    public boolean settingLoginStatus() {
        return  loginPreferences.isLoggedIn();
    }

    /**
     * Login/Logout clicked on Setting page.
     *
     * @param act
     */
    @Override
    public void settingLoginClicked(Activity act) {
        isInSetting = true;
        Settings.getInstance().setSettingModuleisShown(true);
        loginListenerImpl.setLoginStatusListener(this);
        loginListenerImpl.setFragmentActivity((FragmentActivity) act);
        loginListenerImpl.init();
        // Acts as a toggle on the current state. Results arrive at onLoggedIn, onLoggedOut,
        // loginError or logoutError.
        if (loginPreferences.isLoggedIn()) {
            loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(act,loginPreferences.getUserName()));
        } else {
            loginListenerImpl.startLogin();
        }
    }

    /**
     * Toggle btn actions.
     *  @param act
     * @param actionCode
     * @param isChecked
     */
    @Override
    public void settingToggleChanged(Activity act, int actionCode, boolean isChecked) {
        // Code 3 stores the push preference as "1" or "0"; code 9 stores the biometric choice.
        // Other codes are ignored.
        switch (actionCode) {
            case 3:
                if (isChecked) {
                    Log.d("PUSH", "on");
                    SPHFCMNotification.getInstance().togglePushPrefence("1");
                } else {
                    Log.d("PUSH", "off");
                    SPHFCMNotification.getInstance().togglePushPrefence("0");
                }

                break;
            case 9:
                loginListenerImpl.setLoginStatusListener(this);
                loginListenerImpl.setFragmentActivity((FragmentActivity) act);
                loginListenerImpl.init();
                loginListenerImpl.setBioMetricAllowed(isChecked);
                // The biometric flag is copied into Settings only while the settings screen is
                // marked shown, so its list reflects the new value.
                if(Settings.getInstance().isSettingModuleisShown()) {
                    Settings.getInstance().setBiomatricsAllowed(isChecked);
                }
                break;
        }
    }

    /**
     * Returns the push notification setting status, whichever toggle is asked for.
     *
     * @param actionCode For which toggle button is to be checked.
     * @return True if push notifications are on otherwise false
     */
    @Override
    public boolean settingSwitchStatus(int actionCode) {
        return SPHFCMNotification.getInstance().getPushSettingStatus();
    }

    @Override
    public void logoutSuccess(int statusCode, String message, String resultCode) {
        // The list is refreshed only when the logout came from settings and preferences no longer
        // report a session.
        if(isInSetting){
            if(!loginPreferences.isLoggedIn()){
                Settings.getInstance().settingUpdateListView();
            }
        }
    }

    @Override
    public void logoutFail() {
        Toast.makeText(main.getApplicationContext(), "Failed to Logout", Toast.LENGTH_LONG).show();
    }

    @Override
    public void userLoadedCoverPage(String date, int pageIndex) {
        // The date is not sent; only the page index goes to analytics.
        bhAnalyticHelper.sendCustomPageView("BH_PDF", null, "PDF_Index", "PDF_Index", pageIndex);
    }

    @Override
    public void userLoadedPDFpage(String date, int pageIndex, String section, String topic) {
        // The link joins the converted date and topic with "::". An unparseable date gives ""
        // here, so the link starts with "::".
        String link = changeDateFormat(date) + "::" + topic;

        bhAnalyticHelper.sendCustomPDFPageView("BH_PDF", changeDateFormat(date), link, topic, pageIndex);


    }


    /**
     * Does nothing; the date is not tracked.
     */
    @Override
    public void userLoadPDFDate(String date) {

    }

    // Converts yyyyMMdd to yyyy-MM-dd, or returns "" if the date can't be parsed
    private String changeDateFormat(String date) {
        // A new formatter is built per call. With default lenient parsing, out-of-range fields
        // roll over: month 13 becomes January of the next year. A null date throws
        // NullPointerException, which this catch does not handle.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Date stDate = null;
        String stValue = "";
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            stDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // stDate stays null only when parsing failed, and then the method returns "".
        if (stDate != null) {
            stValue = dateFormatter.format(stDate);
        }

        return stValue;
    }

    @Override
    public void onLoggedIn(String userName) {
        // Outside settings a login means the user came from the PDF gate, so access is granted at
        // once. Inside settings only the list is redrawn. userName is unused.
        if (!isInSetting) {
            allowAccess();
        }else{
            Settings.getInstance().settingUpdateListView();
        }
    }

    @Override
    public void onLoggedOut() {
        // Same check as logoutSuccess: refresh only from settings, and only if the preferences
        // confirm the logout.
        if (isInSetting) {
            if (!loginPreferences.isLoggedIn()) {
                Settings.getInstance().settingUpdateListView();
            }
        }
    }

    @Override
    public void loginError(Throwable throwable) {
        Toast.makeText(main.getApplicationContext(), "Failed to Login", Toast.LENGTH_LONG).show();
    }

    @Override
    public void logoutError(Throwable throwable) {
        Toast.makeText(main.getApplicationContext(), "Failed to Logout", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the other devices the user is logged in on, if there are any.
     */
    @Override
    public void checkDeviceSuccess(Context context, List<DeviceList> lstDevice) {

        ArrayList<DeviceList> tempDeviceList = new ArrayList<DeviceList>();
        for (int i = 0; i < lstDevice.size(); i++) {
            // TextUtils.equals is null-safe and treats two nulls as equal, so an entry with a null
            // id is dropped when this device's id is also null.
            if (!TextUtils.equals(lstDevice.get(i).getDeviceId(), DeviceInfo.getDeviceId(context))) {
                tempDeviceList.add(lstDevice.get(i));
            }
        }
        // The dialog appears only when another device remains after filtering. The adapter gets
        // the dialog, logout URL, service code and loginListenerImpl, so it can log out a listed
        // device.
        if (tempDeviceList.size() > 0) {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ldap_checkdevice_dialog_fragment);
            dialog.setTitle("Logged In Device");
            ListView lvDevices = (ListView) dialog.findViewById(R.id.lv_devices);
            DeviceListAdapter deviceListAdapter = new DeviceListAdapter(tempDeviceList, context, Config.LDAP_LOGOUT_URL, Constant.SERVICE_CODE, dialog,loginListenerImpl);
            lvDevices.setAdapter(deviceListAdapter);
            dialog.show();
        } else {
            Toast.makeText(main.getApplicationContext(), "No other devices found.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void checkDeviceFail(Throwable e) {
        // The exception's message is shown as is.
        Toast.makeText(main.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
    @Override
    public void onLogin(FragmentActivity act) {
        loginListenerImpl.setLoginStatusListener(this);
        loginListenerImpl.setFragmentActivity(act);
        loginListenerImpl.init();
        loginListenerImpl.startLogin();
    }

    @Override
    public void logoutUser() {
        loginListenerImpl.setLoginStatusListener(this);
        loginListenerImpl.setFragmentActivity(main);
        loginListenerImpl.init();

        if (loginPreferences.isLoggedIn()) {
            loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(main,loginPreferences.getUserName()));
        }
    }

}
