package com.dortevio.kidswatch.net;

import com.dortevio.kidswatch.App;
import com.dortevio.kidswatch.R;

/**
 * Builds the server URLs from the base URLs in the settings (res/values/settings.xml).
 */
public class UrlKit {
    /** The watch model ("UW3") that gets the older, simpler screens. */
    public static int DEVICE_MODEL_VALUE = 3;
    /** Picks the test_* addresses and keys of the listening catalogue. */
    public static boolean test_flag = false;

    /** The watch platform's API. */
    public static String getUrl(String path) {
        return App.getInstance().getString(R.string.api_base_url) + path;
    }

    /** The study-content server, which takes signed GETs. */
    public static String getUrl(String path, boolean content) {
        return content ? App.getInstance().getString(R.string.content_base_url) + path : getUrl(path);
    }

    /** Server 2 is the video-call account server. */
    public static String getUrl(String path, int server) {
        return server == 2 ? App.getInstance().getString(R.string.video_base_url) + path : getUrl(path);
    }
}
