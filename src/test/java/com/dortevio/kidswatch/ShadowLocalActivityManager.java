package com.dortevio.kidswatch;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric cannot launch an activity through ActivityThread, which LocalActivityManager does
 * for the two chat pages: this starts them with Robolectric instead, without a window of their
 * own, and gives their window, as LocalActivityManager does. Registered for every run in
 * robolectric.properties; ScreenTest closes the pages after each test.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    /**
     * Keyed by the id given to startActivity. The map is static, so pages stay in it until
     * ScreenTest closes them. TalkTest reads the single chat under "one".
     */
    static final Map<String, ActivityController<? extends Activity>> PAGES = new HashMap<>();

    @Implementation
    protected Window startActivity(String id, Intent intent) throws Exception {
        // The intent must name its component, or getComponent() is null.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Run up to resume, so the page's views are set up before its window is handed to the
        // host.
        PAGES.put(id, Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume());
        return getActivity(id).getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        // An id that was never started gives a NullPointerException here.
        return PAGES.get(id).get();
    }
}
