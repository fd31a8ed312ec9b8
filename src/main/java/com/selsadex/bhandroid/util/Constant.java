package com.selsadex.bhandroid.util;

/**
 * Intent and argument keys, list settings and ad unit paths.
 */
public class Constant {

    public static final String KEY_INTENT_DOCUMENT_ID = "documentid";
    public static final String KEY_INTENT_SECTION = "section";
    /** Int extra: the rotator position to open. */
    public static final String KEY_INTENT_ROTATOR = "rotator_position";
    public static final String KEY_INTENT_SEARCHKEYWORD = "search_keyword";
    public static final String KEY_SECTION_ID_ARGS = "section_id";
    public static final String KEY_SECTION_NAME_ARGS = "section_name";

    /** Section name the home screen's realtime list opens its articles under. */
    public static final String SECTION_NAME_REALTIME = "realtime";

    /**
     * Article text sizes in em, stepped through in this order. 1.3f, the saved default, comes
     * first; sizes are matched with ==, so a saved size must be one of these.
     */
    public static final float[] FONT_SIZES = {1.3f, 1.6f, 1.9f};

    public static final int SEARCH_HISTORY_LIMIT = 10;

    /** The login service's code; device packages are SERVICE_CODE + "_ALL", "_SPHONE" and so on. */
    public static final String SERVICE_CODE = "bh";

    public static final String PICASSO_LIST_TAG = "picasso_list";

    // Ad unit paths; %s is the section name from Config.allowedString.
    public static final String AD_ID_INHEADLINE_1 = "/00000000/bh_android/%s/inheadline_1";
    public static final String AD_ID_INHEADLINE_2 = "/00000000/bh_android/%s/inheadline_2";
    public static final String AD_ID_INHEADLINE_3 = "/00000000/bh_android/%s/inheadline_3";
    public static final String AD_ID_INHEADLINE_TAB_1 = "/00000000/bh_android_tab/%s/inheadline_1";
    public static final String AD_ID_INHEADLINE_TAB_2 = "/00000000/bh_android_tab/%s/inheadline_2";
    public static final String AD_ID_INHEADLINE_TAB_3 = "/00000000/bh_android_tab/%s/inheadline_3";
    public static final String AD_ID_INPAGE_TAB = "/00000000/bh_android_tab/%s/inpage";
    public static final String AD_ID_INDETAILS_IMU_TAB = "/00000000/bh_android_tab/%s/indetails_imu";
}
