/*
 * Holds the app-wide constants; every member is a static final value read by other classes, and
 * only the catalogue addresses depend on runtime state. Loading this class runs
 * App.getInstance().getString(...) for the catalogue base, so the class must first be touched
 * after App.onCreate has stored the instance. Before that, getInstance() returns null and class
 * initialization fails with an exception, which leaves the class unusable for the rest of the
 * process.
 */
package com.dortevio.kidswatch;

/**
 * Values shared by the whole app: server reply states, login types, watch command codes, intent
 * extra and preference keys, and the listening catalogue's addresses and keys.
 */
public class Constant {
    // Reply states of the watch platform
    public static final Integer State_0 = 0;
    /**
     * The reply states are boxed Integer objects, so compare them with equals, not ==. Java only
     * guarantees shared boxes for -128 to 127, so State_0 == Integer.valueOf(0) holds but
     * State_1000 == Integer.valueOf(1000) may be false.
     */
    public static final Integer State_100 = 100;
    public static final Integer State_1000 = 1000;
    public static final Integer State_1001 = 1001;
    public static final Integer State_1002 = 1002;
    public static final Integer State_1004 = 1004;
    public static final Integer State_1100 = 1100;
    public static final Integer State_1101 = 1101;
    public static final Integer State_1102 = 1102;
    public static final Integer State_1105 = 1105;
    public static final Integer State_1106 = 1106;
    public static final Integer State_1107 = 1107;
    public static final Integer State_1200 = 1200;
    public static final Integer State_1500 = 1500;
    public static final Integer State_1501 = 1501;
    public static final Integer State_1800 = 1800;
    public static final Integer State_1801 = 1801;
    public static final Integer State_1802 = 1802;
    public static final Integer State_1803 = 1803;
    public static final Integer State_2200 = 2200;
    public static final Integer State_3700 = 3700;
    public static final Integer State_3701 = 3701;
    public static final Integer State_6000 = 6000;

    /**
     * The login types are boxed too; equals is the comparison that holds for any value.
     */
    public static final Integer LoginType_User = 0;
    public static final Integer LoginType_Device = 1;

    /** The map's coordinate system, sent with positions. */
    public static final String MapType = "BAIDU";

    // Watch command codes
    public static final String CMD_REMOTE_SHUTDOWN_CODE = "0048";
    /**
     * Command codes are kept as four-character strings so leading zeros survive: parsing "0048"
     * above to an int would give 48.
     */
    public static final String CMD_TIME_SWITCHER_CODE = "5006";
    public static final String CMD_SUBSMS_SWITCH_CODE = "5020";
    public static final String CMD_WIFI_SWITCH_CODE = "5021";
    public static final String CMD_LOSS_WATCH_CODE = "5022";
    public static final String CMD_FUN_CONTROL_CODE = "5023";
    public static final String CMD_APP_FLOW_CODE = "5024";
    public static final String CMD_FLOW_CONTROL_CODE = "5025";
    public static final String CMD_STEPS_CODE = "5026";

    /**
     * Unlike the states, these are primitive int compile-time constants, so other classes inline
     * them and reading them does not load this class or its catalogue base.
     */
    public static final int REQUESTCODE_FLOW = 100;
    public static final int SUBJECT_CHIN_ID = 1;
    public static final int SUBJECT_ENG_ID = 2;

    // Intent extras
    public static final String EXTRA_EXPAND_CHILD_SEARCH = "extra_expand_child_search";
    /**
     * A sender and a receiver must use the same key string for an extra's value to get through.
     */
    public static final String EXTRA_SEARCH_TEXT = "extra_search_text";
    public static final String EXTRA_FLOW_NUM = "extra_flow_num";
    public static final String EXTRA_INDEX = "extra_index";
    public static final String EXTRA_MODULE_TYPE = "extra_module_type";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_SUBJECT_ID = "extra_subject_id";
    public static final String EXTRA_TUT_ID = "extra_tut_id";
    public static final String EXTRA_VIDEO_CONTENT = "extra_video_content";
    /** The push's send time in ms, a key of its JSON extras. */
    public static final String EXTRA_VIDEO_C = "C";
    public static final String PARAM_DAY_WEEK_INDEX = "param_day_week_index";

    // Preference keys
    public static final String PARAM_BOOK_ID = "param_book_id";
    /**
     * Renaming a preference key leaves values saved under the old key unreadable.
     */
    public static final String PARAM_BOOK_NAME = "param_book_name";
    public static final String PARAM_SUBJECT_ID = "param_subject_id";
    public static final String PARAM_CONTINUE_TIME = "param_continue_time";
    public static final String PARAM_LISTEN_TYPE = "param_listen_type";
    public static final String PARAM_MELISTEN_ID = "param_melisten_id";
    public static final String PARAM_WEEK_INDEX = "param_week_index";
    public static final String PARAM_MELISTEN_SWITCH = "param_melisten_switch";
    public static final String PARAM_START_TIME = "param_start_time";

    // The listening catalogue (signed plain GETs); its base address is a setting.
    private static final String LISTEN_BASE = App.getInstance().getString(R.string.listen_base_url);
    /**
     * Each address is LISTEN_BASE plus a path with no leading slash, so the base resource must end
     * in "/". A base of ".../api/" gives ".../api/catalog/one", while ".../api" would give
     * ".../apicatalog/one".
     */
    public static final String oneCatalogUrl = LISTEN_BASE + "catalog/one";
    public static final String twoCatalogUrl = LISTEN_BASE + "catalog/two";
    public static final String baseChildUrl = LISTEN_BASE + "catalog/child";
    /**
     * The test addresses use the same base and only insert "test/" before the catalogue path.
     */
    public static final String test_oneCatalogUrl = LISTEN_BASE + "test/catalog/one";
    public static final String test_twoCatalogUrl = LISTEN_BASE + "test/catalog/two";
    public static final String test_baseChildUrl = LISTEN_BASE + "test/catalog/child";
    public static final String client_key = "YOUR_CLIENT_KEY";
    public static final String test_client_key = "YOUR_TEST_CLIENT_KEY";
    public static final String security_key = "YOUR_SECURITY_KEY";
    public static final String test_security_key = "YOUR_TEST_SECURITY_KEY";
    public static final String rand = "8d1e4f2a";
    public static final String page_size = "20";
}
