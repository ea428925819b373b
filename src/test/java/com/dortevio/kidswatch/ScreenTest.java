package com.dortevio.kidswatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.activity.LoginActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.PersonalInformationActivity;
import com.dortevio.kidswatch.activity.ShowActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import standin.Account;
import standin.Devices;
import standin.StandIn;

/**
 * Runs the app under Robolectric against the stand-in server, with helpers to act as a user
 * would: type, click, follow the screen that opens, and wait for the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static final String PHONE = "13800000001";
    protected StandIn server;
    protected Account.User user;
    protected Devices.Watch watch;

    @Before
    public void startServer() throws Exception {
        // The server listens on the port of the app's base URL. The URL must name its port, since
        // Uri.getPort gives -1 otherwise.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        server = StandIn.start(port);
        // Each test starts from empty server data.
        server.reset();
    }

    /**
     * Signs in from the launcher for the first time as a user would: the profile opens first, and
     * its back arrow leads on to the home screen, which this gives.
     */
    protected NewMainActivity signIn(String phone, String password) throws Exception {
        // The launcher screen, opened with no intent, leads on to the login screen.
        LoginActivity login = follow(open(ShowActivity.class, null), LoginActivity.class);
        type(login, R.id.Login_Usermane_Edt, phone);
        type(login, R.id.Login_Password_Edt, password);
        click(login, R.id.Login_Login_Btn);
        PersonalInformationActivity profile = follow(login, PersonalInformationActivity.class);
        click(profile, R.id.lt_main_title_left);
        return follow(profile, NewMainActivity.class);
    }

    /**
     * A parent (user) with one watch (watch) bound as its admin, signed in: the home screen, once
     * it shows that watch as the current one.
     */
    protected NewMainActivity signInWithWatch() throws Exception {
        user = server.area(Account.class).addUser(PHONE, "secret1", "小明");
        watch = server.area(Devices.class).addWatch("8612345678901234567", "小宝");
        // True binds the user as the watch's admin.
        server.area(Devices.class).bind(watch, user, true, "爸爸");
        final NewMainActivity home = signIn(PHONE, "secret1");
        // The home screen counts as ready once the watch id is stored as the current device.
        // settle then lets the requests that follow from it finish.
        waitFor(() -> SharedPref.getInstance(home).getInt("DeviceID", -1) == watch.Id);
        settle();
        return home;
    }

    /** Runs the main looper until the condition holds (the server's answer has arrived). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock limit of 10 seconds. The looper is run before each check so answers already
        // posted are delivered. The sleep gives OkHttp's threads time to work.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Toasts shown before the last click or the last toast waited for. */
    private int toastsSeen;

    /**
     * Waits until this toast shows, shown after the last click and the toast waited for last (an
     * earlier one with the same text does not count).
     */
    protected void waitForToast(final int stringId) throws Exception {
        final String text = RuntimeEnvironment.getApplication().getString(stringId);
        // The count check makes only a toast newer than the last click or wait count. Only the
        // latest toast's text is compared.
        waitFor(() -> ShadowToast.shownToastCount() > toastsSeen && text.equals(ShadowToast.getTextOfLatestToast()));
        toastsSeen = ShadowToast.shownToastCount();
    }

    /**
     * Waits until no request of the app is under way and the app has taken every answer,
     * including those of the requests the answers start.
     */
    protected void settle() throws Exception {
        final Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            // The looper is run only once no call is running or queued. Delivering answers can
            // start new calls, so the counts are checked again afterwards.
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /**
     * Keyed by the activity instance, so any screen the test holds can be closed or resumed later.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume until it is visible, as the
        // system would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Lets the requests still under way come back (or cancels those that keep on past the
     * deadline), then closes every screen the test opened, so that none of them (nor a late
     * answer) acts in the next test.
     */
    @After
    public void closeScreens() throws Exception {
        try {
            settle();
        } catch (AssertionError stillBusy) {
            OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
            settle();
        }
        for (ActivityController<?> controller : controllers.values()) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // closed by the app already
            }
        }
        // The chat pages too, so that none of them (they listen for events) acts in the next test.
        for (ActivityController<? extends Activity> page : ShadowLocalActivityManager.PAGES.values()) {
            page.pause().stop().destroy();
        }
        ShadowLocalActivityManager.PAGES.clear();
    }

    /** The controller of a screen the test opened. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T a) {
        return (ActivityController<T>) controllers.get(a);
    }

    /** The user comes back to this screen from the one above it. */
    protected void returnTo(Activity a) {
        // Pause then resume runs the screen's onPause and onResume again, as a return from the
        // screen above would.
        controller(a).pause().resume();
    }

    /** Waits for the activity that `from` starts, and opens it as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        final Intent[] next = new Intent[1];
        // Taking the intent removes it from the queue, so each started screen is followed once.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // On a mismatch, the message names the screen that did open.
        assertTrue("opened " + next[0].getComponent(), next[0].getComponent().getClassName().equals(type.getName()));
        return open(type, next[0]);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick ignores visibility, so this keeps the test from tapping what a user could
        // not.
        assertTrue("shown and enabled", v.isShown() && v.isEnabled());
        // Toasts shown before this click do not count for waitForToast.
        toastsSeen = ShadowToast.shownToastCount();
        v.performClick();
        // Runs the work the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's text for the resource, with its arguments filled in. */
    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text the screen shows, a line each. */
    public static String screen(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field falls back to its hint.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                // Brackets set field contents apart from labels. Every text ends with a newline,
                // and rows() and the row checks rely on that.
                sb.append(v instanceof EditText ? "[" + s + "]" : s).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
