package com.dortevio.kidswatch;

import android.app.Activity;
import android.content.Intent;

import com.dortevio.kidswatch.activity.LoginActivity;
import com.dortevio.kidswatch.activity.ShowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would (README: `mvn -B test -Dtest=StartApp`): the stand-in
 * server, then the launcher activity of the manifest, printing what each screen shows.
 */
public class StartApp extends ScreenTest {
    @Test
    public void start() throws Exception {
        // The manifest's launcher intent, so the test follows whichever activity the manifest
        // marks. It is opened here as ShowActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(ShowActivity.class, launch);
        print(splash);
        // Then the screen the splash moves on to, which must be LoginActivity.
        print(follow(splash, LoginActivity.class));
    }

    private static void print(Activity a) {
        System.out.println("=== " + a.getClass().getSimpleName() + " ===\n" + screen(a.getWindow().getDecorView()));
    }
}
