package com.selsadex.bhandroid.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.selsadex.bhandroid.R;

import java.net.URI;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import sg.com.selsadex.loginmodule.external.utils.LoginUtils;
import sg.com.selsadex.loginmodule.utils.ConstantsKt;

/**
 * App-wide settings. Every server address is BASE_URL plus a path, and BASE_URL comes from the
 * system property "app.base.url" (read once, when this class loads).
 */
public class Config {

    public static final String BASE_URL = System.getProperty("app.base.url", "http://localhost:8080/");

    public static final String LDAP_LOGIN_URL = BASE_URL + "login";
    public static final String LDAP_LOGOUT_URL = BASE_URL + "logout";
    public static final String LDAP_CHECKDEVICE_URL = BASE_URL + "devices";
    /** One %s: the article's web address, as given. */
    public static final String GET_ARTICLE_FROM_URL = BASE_URL + "article?url=%s";
    /** Base of the day's paper feed. */
    public static final String PDF_URL = BASE_URL + "pdf/";
    public static final String PDF_COVER_URL = BASE_URL + "pdf/covers";
    /** Classified ads of the e-paper pages (ClassifiedApiService's base). */
    public static final String CLASSIFIED_URL = BASE_URL + "classified/";
    /** Read by admob.AdConfig.init. */
    public static final String ADCONFIG_URL = BASE_URL + "adconfig";
    /** Drawer menu, JSON array of NavigationTable entries with their SubSectionTable sub_sections. */
    public static final String NAVIGATION_URL = BASE_URL + "navigation";
    /** Section listing (SectionListingGson): %s the section's feed, %d the page from 1. */
    public static final String SECTION_LISTING_URL = BASE_URL + "section?id=%s&page=%d";
    /** Top stories listing (SectionListingGson), first page. */
    public static final String ROTATOR_URL = BASE_URL + "rotator";
    /** Brightcove playlist of the video section (Media/Video). */
    public static final String VIDEO_PLAYLIST_ID = "1001";
    /** Brightcove account of the app's videos (the stand-in's account, stubs/standin-data/videos.json). */
    public static final String VIDEO_ACCOUNT_ID = "6000000001";
    /** Brightcove policy key of that account: a placeholder, the stand-in does not check it. */
    public static final String VIDEO_POLICY_KEY = "BCpkPLACEHOLDER";
    /** Keyword suggestions, JSON array of SearchSuggestModel: %s the typed text, URL-encoded. */
    public static final String SEARCH_SUGGEST_URL = BASE_URL + "search/suggest?q=%s";
    /** Search results (SectionListingGson): %s the keywords, URL-encoded; %d the page from 1. */
    public static final String SEARCH_URL = BASE_URL + "search?q=%s&page=%d";
    /** Ad unit settings for common.petai.AdManager.init (AdConfigs). */
    public static final String PETAI_ADCONFIG_URL = BASE_URL + "petai/adconfig";
    /** Prebid Server account of those ad units: a placeholder, no bidder answers here. */
    public static final String PREBID_ACCOUNT_ID = "bh-android";
    /** Document viewer: the document's address is appended. */
    public static final String BH_PHONE_GOOGLE_DOCS_URL = BASE_URL + "docs/viewer?url=";
    /** The app's store page, sent when the app is shared. */
    public static final String BH_PHONE_GOOGLE_PLAY_URL = BASE_URL + "app";
    public static final String ESHOP_LOGIN_SUBSCRIPTION_URL = BASE_URL + "subscribe";

    /** Basic auth of the login server. */
    public static final String BASIC_AUTH_USERNAME = "bhapp";
    public static final String BASIC_AUTH_PASSWORD = "bhapp";
    /** Basic auth of the paper and article feeds. */
    public static final String PDF_USERNAME = "bhfeed";
    public static final String PDF_PASSWORD = "bhfeed";
    /** The e-paper keeps its files in "." + PDF_FOLDER on external storage. */
    public static final String PDF_FOLDER = "BH";

    public static final String AUTHOR_EMAIL_ADD = "editor@" + URI.create(BASE_URL).getHost();

    public static final boolean SET_DEVELOPMENT = false;
    public static final int GalleryModuleHighlightColor = 0xFFC62828;
    /** Minutes the ad settings stay cached. */
    public static final int ADCONFIG_CACHE_TIME = 30;
    /** File extensions an article link opens outside the app. */
    public static final String[] allowedlinks = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"};

    private static final String FEED_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /** Malay day and month names, as BHAnalyticHelper.convertPublicationDate reads the shown date back. */
    private static final String DISPLAY_DATE_FORMAT = "EEEE, dd MMMM yyyy HH:mm";
    private static final Locale DISPLAY_LOCALE = new Locale("ms", "MY");
    private static final String HEADER_DATE_FORMAT = "dd MMM yyyy";
    private static final int BODY_TEXT_LIMIT = 150;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** Seconds since the epoch. */
    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * withTime true: a feed date (yyyy-MM-dd'T'HH:mm:ss; a zone after it is ignored) becomes the
     * display date "Sabtu, 12 Januari 2019 22:30". withTime false: a display date becomes the day
     * header "12 Jan 2019". Null or text that does not parse gives "".
     */
    public static String getFormattedDate(String date, boolean withTime) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat from = withTime ? new SimpleDateFormat(FEED_DATE_FORMAT, Locale.ENGLISH) : new SimpleDateFormat(DISPLAY_DATE_FORMAT, DISPLAY_LOCALE);
        SimpleDateFormat to = withTime ? new SimpleDateFormat(DISPLAY_DATE_FORMAT, DISPLAY_LOCALE) : new SimpleDateFormat(HEADER_DATE_FORMAT, Locale.ENGLISH);
        Date parsed = from.parse(date, new ParsePosition(0));
        return parsed == null ? "" : to.format(parsed);
    }

    /** Cuts text longer than 150 characters at the last space before that and adds "...". */
    public static String getBodyTextellipsize(String text) {
        if (text == null) {
            return "";
        }
        text = text.trim();
        if (text.length() <= BODY_TEXT_LIMIT) {
            return text;
        }
        int cut = text.lastIndexOf(' ', BODY_TEXT_LIMIT);
        return text.substring(0, cut > 0 ? cut : BODY_TEXT_LIMIT) + "...";
    }

    /**
     * A section name as it goes into ad unit paths: lower case, every run of characters other than
     * a-z and 0-9 becomes "_", none at either end ("Dunia & Asia" gives "dunia_asia").
     */
    public static String allowedString(String text) {
        if (text == null) {
            return "";
        }
        return text.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
    }

    /** Headers of the article feed requests. */
    public static Map<String, String> createBasicAuthHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUtils.INSTANCE.createBasicAuthCredentials(PDF_USERNAME, PDF_PASSWORD));
        return headers;
    }

    /** The login body without username and password: the other eight keys of loginKeys(). */
    public static HashMap<String, String> setLoginParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ConstantsKt.SERVICE_CODE, Constant.SERVICE_CODE);
        params.put(ConstantsKt.DEVICE_CODE, DeviceInfo.isTablet(context) ? "TABLET" : "SPHONE");
        params.put(ConstantsKt.DEVICE_ID, DeviceInfo.getDeviceId(context));
        params.put(ConstantsKt.DEVICE_NAME, LoginUtils.INSTANCE.getDeviceName());
        params.put(ConstantsKt.OS_NAME, "Android");
        params.put(ConstantsKt.OS_VERSION, Build.VERSION.RELEASE);
        params.put(ConstantsKt.APP_NAME, context.getString(R.string.app_name));
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the running app always finds itself
        }
        params.put(ConstantsKt.APP_VERSION, appVersion);
        return params;
    }
}
