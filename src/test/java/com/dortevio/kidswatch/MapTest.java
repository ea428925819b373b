package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.SeekBar;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.dortevio.kidswatch.activity.AddFenceActivity;
import com.dortevio.kidswatch.activity.FenceListActivity;
import com.dortevio.kidswatch.activity.HistoryActivity;
import com.dortevio.kidswatch.activity.LocationExplainActivity;
import com.dortevio.kidswatch.activity.MainActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.utils.TimeIntervalService;
import com.dortevio.kidswatch.utils.ToolsClass;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.Location;

import static standin.StandIn.num;

/** The map jobs, from the home screen as a user runs them. */
public class MapTest extends ScreenTest {
    /**
     * Every polling service a test starts, so that close() can destroy them all.
     */
    private final List<ServiceController<TimeIntervalService>> services = new ArrayList<>();

    /** Stops the polling, so nothing of this test runs into the next. */
    @After
    public void close() {
        for (ServiceController<TimeIntervalService> s : services) {
            s.destroy();
        }
    }

    private Location location() {
        return server.area(Location.class);
    }

    private static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.bmapView)).getMap();
    }

    /** Waits for the polling the reply to a locate (0039) starts, and runs it as the system would; gives its start intent. */
    private Intent runPolling() throws Exception {
        Intent[] last = new Intent[1];
        waitFor(() -> {
            // This drains every recorded service start and keeps the last. Only one carrying
            // "looptime" is the polling a locate reply asks for, so other starts do not end the
            // wait.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                last[0] = i;
            }
            return last[0] != null && last[0].hasExtra("looptime");
        });
        // Robolectric only records startService, so building and starting the service here is what
        // makes it tick. Keeping it in services lets close() stop it.
        services.add(Robolectric.buildService(TimeIntervalService.class, last[0]).create().startCommand(0, 1));
        return last[0];
    }

    /** Waits until this toast has shown (other pages of the screen may toast after it). */
    private void waitForAnyToast(int stringId) throws Exception {
        // showedToast looks through every toast shown, not only the latest.
        String text = RuntimeEnvironment.getApplication().getString(stringId);
        waitFor(() -> ShadowToast.showedToast(text));
    }

    private MainActivity openMap(NewMainActivity home) throws Exception {
        click(home, R.id.nm_map_tv);
        return follow(home, MainActivity.class);
    }

    @Test
    public void theWatchOnTheMapAndLocateNow() throws Exception {
        NewMainActivity home = signInWithWatch();
        // This is reported before the map opens, so the first locate reply already carries the
        // place.
        location().report(watch, 31.2304, 121.4737, "2024-05-01 02:30:00", "1 Century Avenue");
        MainActivity main = openMap(home);
        assertEquals(MainActivity.FRAGMENT_LOCATION, main.getCurrentFragment());
        assertEquals(string(R.string.main_tab_location_text), text(main, R.id.lt_main_title));
        // Opening the map asks the watch where it is (0039); its reply sets the polling: every 5 s, 6 times.
        Intent polling = runPolling();
        assertEquals(5000, polling.getIntExtra("TimeInterval", 0));
        assertEquals(6, polling.getIntExtra("looptime", 0));
        waitFor(() -> text(main, R.id.Location_Refresh_Tv).equals("1 Century Avenue"));
        // The watch's marker is the first overlay.
        Marker marker = (Marker) map(main).getOverlays().get(0);
        assertEquals(31.2304, marker.getPosition().latitude, 1e-9);
        // The map centres on the watch, so the status target has its longitude.
        assertEquals(121.4737, map(main).getMapStatus().target.longitude, 1e-9);
        assertEquals(string(R.string.gps_location_text), text(main, R.id.location_mode_tv));
        assertEquals(string(R.string.LocationFragment_time) + ToolsClass.getStringToCal(watch.DeviceUtcTime), text(main, R.id.Location_time));
        click(main, R.id.location_mode_ll);
        assertEquals(string(R.string.location_explain_title), text(follow(main, LocationExplainActivity.class), R.id.lt_main_title));

        // An offline watch cannot be located. (The watch changes under the stand-in's lock: the polling may be asking for it.)
        synchronized (server) {
            watch.Status = 0;
        }
        click(main, R.id.bd_location_location_ib);
        waitForAnyToast(R.string.location_monitor_tips);

        // Back online and moved: locate now shows where it is.
        synchronized (server) {
            watch.Status = 1;
            location().report(watch, 31.2397, 121.4998, "2024-05-01 03:00:00", "2 Nanjing Road");
        }
        // The app locates only a watch it knows is online; a polling tick while it was off may have told it otherwise.
        waitFor(() -> SharedPref.getInstance(main).getInt("Status", -1) == 1);
        click(main, R.id.bd_location_location_ib);
        polling = runPolling();
        assertEquals(5000, polling.getIntExtra("TimeInterval", 0));
        // The address and the marker come from two replies (a device list, then its address): wait for both to show the move.
        waitFor(() -> text(main, R.id.Location_Refresh_Tv).equals("2 Nanjing Road") && !map(main).getOverlays().isEmpty()
                && Math.abs(((Marker) map(main).getOverlays().get(0)).getPosition().latitude - 31.2397) < 1e-9);
        marker = (Marker) map(main).getOverlays().get(0);
        assertEquals(31.2397, marker.getPosition().latitude, 1e-9);
        // One overlay only: the old marker is removed, not left beside the new one.
        assertEquals(1, map(main).getOverlays().size());
    }

    /** Picks a day in the history screen's date dialog. */
    private void pickDay(HistoryActivity history, Calendar day) {
        click(history, R.id.History_Date_LinearLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.btn_makesure).performClick();
    }

    @Test
    public void playBackADay() throws Exception {
        NewMainActivity home = signInWithWatch();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime());
        String[] times = {" 08:00:00", " 09:30:00", " 11:00:00"};
        for (int i = 0; i < times.length; i++) {
            // Latitude steps by 0.01, giving 31.23, 31.24 and 31.25, so the last point (index 2)
            // is at 31.25.
            location().report(watch, 31.23 + i * 0.01, 121.47, new ToolsClass().getStringToUTC(day + times[i]), "");
        }
        MainActivity main = openMap(home);
        click(main, R.id.bd_location_history_ib);
        HistoryActivity history = follow(main, HistoryActivity.class);
        // It first loads today's track (where the map's locate put the watch): let that come back before another day is picked.
        settle();
        assertEquals(string(R.string.History_Title), text(history, R.id.lt_main_title));

        // A day without a point shows its dialog.
        Calendar before = (Calendar) yesterday.clone();
        before.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(history, before);
        String none = history.getString(R.string.History_Tips_GetDataFailure);
        waitFor(() -> none.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        pickDay(history, yesterday);
        // There are three overlays: the track polyline, then the start and end markers, in that
        // order.
        waitFor(() -> map(history).getOverlays().size() == 3);
        assertEquals(day, text(history, R.id.History_Date_TextView));
        Polyline track = (Polyline) map(history).getOverlays().get(0);
        assertEquals(3, track.getPoints().size());
        assertEquals(31.25, track.getPoints().get(2).latitude, 1e-9);
        assertEquals(R.drawable.icon_st, ((Marker) map(history).getOverlays().get(1)).getIcon().getResourceId());
        Marker end = (Marker) map(history).getOverlays().get(2);
        assertEquals(R.drawable.icon_en, end.getIcon().getResourceId());
        assertEquals(31.25, end.getPosition().latitude, 1e-9);
        assertEquals("08:00", text(history, R.id.History_StartTime_Tex));
        assertTrue(text(history, R.id.History_EndTime_Tex).startsWith("11:00"));

        // Picking the day again while it plays draws its track anew, with no end of playback.
        click(history, R.id.History_Play_CheckBox);
        click(history, R.id.History_Date_LinearLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The user takes a moment, while the playback moves on.
        Thread.sleep(700);
        dialog.findViewById(R.id.btn_makesure).performClick();
        settle();
        CharSequence shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
        // No play-end message: picking the day again redraws the track instead of letting the old
        // playback finish.
        assertNotEquals(history.getString(R.string.History_PlayEnd), String.valueOf(shown));
        assertEquals(3, map(history).getOverlays().size());
    }

    /** Adds a fence from the list: its name, alert type, radius step, and a tap on the map for its centre. */
    private void addFence(FenceListActivity list, String name, int alarmTypeId, int step, LatLng centre) throws Exception {
        click(list, R.id.Fence_Add_Img);
        AddFenceActivity add = follow(list, AddFenceActivity.class);
        // The form settles on the fence's radius (500 m for a new one) a moment after it opens.
        waitFor(() -> text(add, R.id.AddFence_Lest).equals("500" + string(R.string.FenceList_Meter_ZH)));
        type(add, R.id.AddFence_FenceName, name);
        click(add, R.id.AddFence_FenceType_RelativeLayout);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) popup.findViewById(alarmTypeId)).setChecked(true);
        popup.findViewById(R.id.set).performClick();
        ((SeekBar) add.findViewById(R.id.AddFence_SeekBar)).setProgress(step);
        map(add).fireMapClick(centre);
        // The map click's handling is posted, and idling the main looper runs it before the save.
        shadowOf(Looper.getMainLooper()).idle();
        saveFence(add);
        returnTo(list);
    }

    private void saveFence(AddFenceActivity add) throws Exception {
        click(add, R.id.lt_main_title_right);
        // A save is done when the form finishes itself; a refused save, such as one without a
        // name, never finishes.
        waitFor(add::isFinishing);
    }

    private static RecyclerView fenceRows(FenceListActivity list) {
        return (RecyclerView) list.findViewById(R.id.Fence_RecyclerView);
    }

    @Test
    public void addEditAndDeleteFences() throws Exception {
        NewMainActivity home = signInWithWatch();
        MainActivity main = openMap(home);
        click(main, R.id.bd_location_fence_ib);
        FenceListActivity list = follow(main, FenceListActivity.class);

        // A fence needs a name.
        click(list, R.id.Fence_Add_Img);
        AddFenceActivity add = follow(list, AddFenceActivity.class);
        assertEquals(string(R.string.AddFence_Add), text(add, R.id.lt_main_title));
        click(add, R.id.lt_main_title_right);
        waitForAnyToast(R.string.AddFence_Name_NULL);
        // The refused save leaves the form open, so it is closed by hand.
        add.finish();
        returnTo(list);

        addFence(list, "学校", R.id.AlarmTypeIn_RadioButton, 3, new LatLng(31.2, 121.4));
        addFence(list, "公园", R.id.AlarmTypeOut_RadioButton, 0, new LatLng(31.3, 121.5));
        waitFor(() -> fenceRows(list).getChildCount() == 2);
        String shown = screen(fenceRows(list));
        String m = string(R.string.FenceList_Meter);
        // Each row shows the name, the centre to five decimals, and the radius.
        assertTrue(shown, shown.contains("学校\n31.20000,121.40000\n500" + m) && shown.contains("公园\n31.30000,121.50000\n200" + m));

        // Edit the first: its name, type and radius come back in the form.
        fenceRows(list).getChildAt(0).performClick();
        AddFenceActivity edit = follow(list, AddFenceActivity.class);
        assertEquals(string(R.string.AddFence_Edit), text(edit, R.id.lt_main_title));
        assertEquals("学校", text(edit, R.id.AddFence_FenceName));
        assertEquals(string(R.string.AddFenceAlarmType_In), text(edit, R.id.AddFence_FenceType));
        type(edit, R.id.AddFence_FenceName, "小学");
        saveFence(edit);
        returnTo(list);
        waitFor(() -> screen(fenceRows(list)).contains("小学\n31.20000,121.40000\n500" + m));

        // Delete the second after the question.
        fenceRows(list).getChildAt(1).performLongClick();
        // A long click asks first; the popup's set button confirms the delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.set).performClick();
        waitForAnyToast(R.string.FenceList_DeleteGeofenceSuccess);
        waitFor(() -> fenceRows(list).getChildCount() == 1);
        assertEquals(1, location().fencesOf(watch.Id).size());
        // The fence left is the first one, added with the In type and stored as AlarmType 1.
        assertEquals(1, num(location().fencesOf(watch.Id).get(0), "AlarmType"));
    }

    /** The page of the tabs that is on screen. */
    private static View shownPage(MainActivity main) {
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child at left 0, with the pager's other pages laid out
            // beside it. Null comes back if none sits at 0.
            if (pager.getChildAt(i).getLeft() == 0) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsPageAndTitle() throws Exception {
        MainActivity main = openMap(signInWithWatch());
        assertNotNull(shownPage(main).findViewById(R.id.bmapView));
        // The alert tab's button opens the contacts page, and tab_user_rb_user returns to the
        // location page.
        click(main, R.id.tab_rb_alert);
        assertEquals(MainActivity.FRAGMENT_CONTACTS, main.getCurrentFragment());
        assertEquals(string(R.string.main_tab_contacts_text), text(main, R.id.lt_main_title));
        assertNull(shownPage(main).findViewById(R.id.bmapView));
        click(main, R.id.tab_user_rb_user);
        assertEquals(string(R.string.main_tab_location_text), text(main, R.id.lt_main_title));
        assertNotNull(shownPage(main).findViewById(R.id.bmapView));
    }

    /**
     * Counts the polling ticks of TimeIntervalService started with this interval and number of
     * loops, once `millis` have passed and at least `awaited` ticks have come (a slow machine may
     * take longer to bring them).
     */
    private int ticksWithin(int interval, int loops, long millis, int awaited) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int[] ticks = {0};
        BroadcastReceiver counter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks[0]++;
            }
        };
        // Each tick is one broadcast on this action, which is the prefix followed by the package
        // name.
        app.registerReceiver(counter, new IntentFilter("TimeIntervalService_Action" + new ToolsClass().GetPackageName(app)));
        Intent start = new Intent(app, TimeIntervalService.class).putExtra("TimeInterval", interval).putExtra("looptime", loops);
        // Taken before the service starts, so the immediate tick falls inside the window.
        long started = System.currentTimeMillis();
        ServiceController<TimeIntervalService> service = Robolectric.buildService(TimeIntervalService.class, start).create().startCommand(0, 1);
        // Both conditions must hold. Waiting the full time lets extra ticks show up in the count,
        // and the tick count keeps a slow machine from being cut short.
        waitFor(() -> ticks[0] >= awaited && System.currentTimeMillis() - started >= millis);
        service.destroy();
        // Unregistered after the service is destroyed, so no tick in between is lost.
        app.unregisterReceiver(counter);
        return ticks[0];
    }

    /**
     * 800 ms covers three loops at 20 ms (60 ms) with room and ends long before the 10 s tick, so
     * exactly 1 + 3 = 4 ticks fit. With no loops, only the immediate one does.
     */
    @Test
    public void pollingUsesTheLocateIntervalOnlyForItsLoops() throws Exception {
        // Three ticks 20 ms apart, then back to every 10 s, starting with one tick at once.
        assertEquals(4, ticksWithin(20, 3, 800, 4));
        // Without loops the interval is not used: one tick now, the next in 10 s.
        assertEquals(1, ticksWithin(20, 0, 800, 1));
    }
}
