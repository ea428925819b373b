/*
 * Drives the app's message screens under Robolectric against the test server. Each test seeds
 * alerts, system notices, follow requests or news through the server's areas, then signs in with
 * one watch. It opens a screen by clicking, waits for the server's answer, and checks both the
 * rendered text and what the server recorded. The row, rows and list helpers read lists back as
 * text through the inherited screen method. The push helper feeds a JPush broadcast into the app
 * and runs the service that its receiver starts. The server, user and watch fields are set by
 * signInWithWatch, so each test calls it first.
 */
package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;
import cn.jpush.android.api.JPushInterface;

import com.dortevio.kidswatch.activity.ExceptionListActivity;
import com.dortevio.kidswatch.activity.MainActivity;
import com.dortevio.kidswatch.activity.MessageActivity;
import com.dortevio.kidswatch.activity.MyReceiverService;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.OfficialMessageActivity;
import com.dortevio.kidswatch.activity.OfficialMessageContentActivity;
import com.dortevio.kidswatch.activity.SystemInformationActivity;
import com.dortevio.kidswatch.utils.ToolsClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Account;
import standin.Devices;
import standin.Messages;

/** The message jobs and the pushes that open their screens. */
public class MessagesTest extends ScreenTest {

    private Messages messages() {
        // Tests both seed this area and read its lists back (messages, alerts, logs, newsRead) to
        // check what the app asked the server to change.
        return server.area(Messages.class);
    }

    /** Hands in a push as JPush's broadcast would, and runs the service the app's receiver starts. */
    private void push(String action, String dataType, String ex, String alert) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // The extra is built by plain concatenation, so DataType and Ex arrive as JSON strings,
        // e.g. dataType "1" and ex "5" give {"DataType":"1","Ex":"5",...}. DeviceID and IMEI come
        // from the signed-in watch, so signInWithWatch must have run.
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"DataType\":\"" + dataType + "\",\"Ex\":\"" + ex
                + "\",\"DeviceID\":\"" + watch.Id + "\",\"IMEI\":\"" + watch.SerialNumber + "\"}");
        extras.putString(JPushInterface.EXTRA_ALERT, alert);
        JPushInterface.deliver(app, action, extras);
        // A one-slot array lets the lambda below hand the started intent out of waitFor.
        final Intent[] started = new Intent[1];
        // getNextStartedService takes the intent off the queue, so each push consumes exactly the
        // service start it caused.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        // Robolectric does not run started services by itself, so the service is built with that
        // intent and its start command is invoked by hand.
        Robolectric.buildService(MyReceiverService.class, started[0]).create().startCommand(0, 1);
        // Runs what the service posted to the main thread, such as a dialog or an activity start,
        // so the caller can check or follow it at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows this text. */
    private static View row(Activity a, int listId, String text) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        // Only children currently laid out are searched; a row scrolled out of view is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (screen(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // Null when no laid-out row shows the text.
        return null;
    }

    /** Every row of the list, bound as the list would bind it (binding the last one asks for the next page). */
    private static List<String> rows(Activity a, int listId) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        // Unlike row, this binds every adapter position into a fresh holder, so off-screen rows
        // are read too; binding the last position can change the item count, which the paging test
        // relies on.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Each TextView adds a trailing newline, so a row reads "title\nbody" after trimming.
            rows.add(screen(holder.itemView).trim());
        }
        return rows;
    }

    private static String list(Activity a, int listId) {
        // All visible texts of the list, one per line; tests use contains on this.
        return screen(a.findViewById(listId));
    }

    /** The message tab of the map screen, which the home screen's map button opens. */
    private MainActivity messageTab(NewMainActivity home) throws Exception {
        click(home, R.id.nm_map_tv);
        // The map button opens MainActivity; its tab_rb_home button shows the message tab.
        MainActivity main = follow(home, MainActivity.class);
        click(main, R.id.tab_rb_home);
        return main;
    }

    @Test
    public void messageCentreListsMarksReadAndDeletes() throws Exception {
        NewMainActivity home = signInWithWatch();
        Account.User aunt = server.area(Account.class).addUser("13800000002", "secret2", "小红");
        Devices.Request request = new Devices.Request();
        request.RequestId = 1;
        request.DeviceId = watch.Id;
        request.UserId = aunt.UserId;
        request.RelationName = "阿姨";
        // The follow request goes straight into the server's pending requests, so the centre lists
        // it as new-friends entry "name（relation）…".
        server.area(Devices.class).requests.add(request);
        messages().system(watch, "The watch was switched on");
        messages().alert(watch, 1, "小宝 left the fence School");

        click(home, R.id.nm_message_tv);
        MessageActivity centre = follow(home, MessageActivity.class);
        waitFor(() -> list(centre, R.id.message_rv).contains("小宝 left the fence School"));
        String shown = list(centre, R.id.message_rv);
        // The message passes as the failure text so a miss shows what the list held.
        assertTrue(shown, shown.contains(string(R.string.message_alert_message_fence)) && shown.contains(string(R.string.message_sys_message))
                && shown.contains(string(R.string.message_newfriends_message)) && shown.contains("小红（阿姨）申请关注手表"));

        row(centre, R.id.message_rv, string(R.string.message_alert_message_fence)).performClick();
        // Clicking the alert row asks the server to mark it read; this waits until the second
        // seeded entry is recorded as read.
        waitFor(() -> messages().messages.get(1).IsRead);
        // The row is looked up again after the refresh; its unread dot is now hidden.
        assertEquals(View.GONE, row(centre, R.id.message_rv, string(R.string.message_alert_message_fence)).findViewById(R.id.message_read_iv).getVisibility());

        // Edit: tick the system message, then Delete.
        click(centre, R.id.lt_main_title_right);
        // The title's right button toggles: the first click enters edit mode and relabels it
        // Delete, the next click deletes the ticked rows.
        assertEquals(string(R.string.message_del), text(centre, R.id.lt_main_title_right));
        row(centre, R.id.message_rv, string(R.string.message_sys_message)).findViewById(R.id.message_item_cb).performClick();
        click(centre, R.id.lt_main_title_right);
        waitFor(() -> !list(centre, R.id.message_rv).contains(string(R.string.message_sys_message)));

        // Delete with nothing ticked: the platform refuses, both messages stay.
        click(centre, R.id.lt_main_title_right);
        // The second click deletes with no row ticked.
        click(centre, R.id.lt_main_title_right);
        // Waits for every request the delete started to come back, so the checks see the final
        // list.
        settle();
        assertTrue(list(centre, R.id.message_rv).contains(string(R.string.message_alert_message_fence)));
        assertTrue(list(centre, R.id.message_rv).contains(string(R.string.message_newfriends_message)));

        // Select all, Delete: the list is empty.
        click(centre, R.id.lt_main_title_right);
        click(centre, R.id.message_all_select_cb);
        click(centre, R.id.lt_main_title_right);
        // Checked by item count because an empty list shows no text to wait for.
        waitFor(() -> ((RecyclerView) centre.findViewById(R.id.message_rv)).getAdapter().getItemCount() == 0);

        // Edit again, untick select all, Delete: nothing is left, the list stays empty.
        click(centre, R.id.lt_main_title_right);
        click(centre, R.id.message_all_select_cb);
        click(centre, R.id.lt_main_title_right);
        settle();
        // Deleting with nothing ticked still leaves edit mode and restores the title label.
        assertEquals(string(R.string.message_right_title), text(centre, R.id.lt_main_title_right));
        assertEquals(0, ((RecyclerView) centre.findViewById(R.id.message_rv)).getAdapter().getItemCount());
    }

    @Test
    public void sosAndAlertListsFromTheMessageTab() throws Exception {
        NewMainActivity home = signInWithWatch();
        messages().alert(watch, 5, "SOS from 小宝");
        messages().alert(watch, 3, "Battery at 10%");
        MainActivity main = messageTab(home);
        // The badge counts both alerts, code 5 and code 3.
        waitFor(() -> text(main, R.id.message_centre_count_tv).equals("2"));

        click(main, R.id.message_alert_tv);
        ExceptionListActivity alerts = follow(main, ExceptionListActivity.class);
        waitFor(() -> list(alerts, R.id.recyclerView).contains("Battery at 10%"));
        // The alert list leaves out the code-5 SOS entry.
        assertFalse(list(alerts, R.id.recyclerView).contains("SOS"));
        // Closes the alert list, as back would, before opening the SOS list from the same tab.
        alerts.finish();

        click(main, R.id.message_sos_ll);
        ExceptionListActivity sos = follow(main, ExceptionListActivity.class);
        assertEquals(string(R.string.message_sos_title), text(sos, R.id.lt_main_title));
        waitFor(() -> list(sos, R.id.recyclerView).contains("SOS from 小宝"));
        // Edit, pick the row, Delete: the list reloads empty.
        click(sos, R.id.lt_main_title_right);
        row(sos, R.id.recyclerView, "SOS from 小宝").performClick();
        // Picking a row turns the right button into Delete.
        assertEquals(string(R.string.app_Delete), text(sos, R.id.lt_main_title_right));
        click(sos, R.id.lt_main_title_right);
        waitForToast(R.string.message_sos_alert_tips);
        // Only the battery alert stays on the server.
        assertEquals(1, messages().alerts.size());
        // Select all on the empty list, Delete: nothing is selected.
        click(sos, R.id.lt_main_title_right);
        click(sos, R.id.exception_all_select_img);
        click(sos, R.id.lt_main_title_right);
        // Select all on an empty list selects nothing, so Delete shows the please-select toast.
        waitForToast(R.string.NewFriend_PleaseSelDelete);
    }

    @Test
    public void alertListThatFailedToLoad() throws Exception {
        NewMainActivity home = signInWithWatch();
        // Every request to the alert-list path now fails on the server, so the app shows its
        // network error toast.
        server.route("api/ExceptionMessage/ExcdeptionListWhitoutCode", req -> {
            throw new Exception("down");
        });
        MainActivity main = messageTab(home);
        click(main, R.id.message_alert_tv);
        ExceptionListActivity alerts = follow(main, ExceptionListActivity.class);
        waitForToast(R.string.app_NetworkError);
        // Edit, select all: there is nothing to select; Cancel leaves the edit.
        click(alerts, R.id.lt_main_title_right);
        click(alerts, R.id.exception_all_select_img);
        // With nothing to select, the label stays Cancel rather than turning into Delete.
        assertEquals(string(R.string.app_Cancel), text(alerts, R.id.lt_main_title_right));
        click(alerts, R.id.lt_main_title_right);
        assertEquals(string(R.string.app_Edit), text(alerts, R.id.lt_main_title_right));
    }

    @Test
    public void systemNoticesFromTheMessageTab() throws Exception {
        NewMainActivity home = signInWithWatch();
        messages().system(watch, "爸爸 changed the watch's contacts");
        MainActivity main = messageTab(home);
        click(main, R.id.message_system_tv);
        SystemInformationActivity notices = follow(main, SystemInformationActivity.class);
        waitFor(() -> list(notices, R.id.systeminformation_RecyclerView).contains("爸爸 changed the watch's contacts"));

        click(notices, R.id.lt_main_title_right);
        click(notices, R.id.systeminformation_all_select_img);
        click(notices, R.id.lt_main_title_right);
        // Waits both for the server's log list to empty and for the text to leave the screen.
        waitFor(() -> messages().logs.isEmpty() && !list(notices, R.id.systeminformation_RecyclerView).contains("contacts"));
        assertEquals(string(R.string.app_Edit), text(notices, R.id.lt_main_title_right));

        click(notices, R.id.lt_main_title_right);
        click(notices, R.id.systeminformation_all_select_img);
        click(notices, R.id.lt_main_title_right);
        // The second round finds no notices, so Delete asks the user to select one.
        waitForToast(R.string.NewFriend_PleaseSelDelete);
    }

    @Test
    public void officialNewsFromTheDrawer() throws Exception {
        NewMainActivity home = signInWithWatch();
        messages().news("New watch faces", "<p>Five new faces</p>");
        click(home, R.id.nm_menu_tv);
        ListView drawer = (ListView) home.findViewById(R.id.nm_left_other_lv);
        waitFor(() -> drawer.getCount() > 0);
        // Official news is the drawer's last item.
        int last = drawer.getCount() - 1;
        // The item view is built from the adapter because performItemClick needs one.
        drawer.performItemClick(drawer.getAdapter().getView(last, null, drawer), last, last);
        OfficialMessageActivity news = follow(home, OfficialMessageActivity.class);
        waitFor(() -> list(news, R.id.offical_message_rv).contains("New watch faces"));
        View item = row(news, R.id.offical_message_rv, "New watch faces");
        // The unread marker shows before the news is opened.
        assertEquals(View.VISIBLE, item.findViewById(R.id.official_message_read_iv).getVisibility());

        item.performClick();
        OfficialMessageContentActivity content = follow(news, OfficialMessageContentActivity.class);
        WebView page = (WebView) content.findViewById(R.id.omc_wv);
        // The WebView is loaded with the news HTML as data, unchanged.
        assertEquals("<p>Five new faces</p>", shadowOf(page).getLastLoadData().data);
        // The server records reads as "userId:newsId"; the single seeded item has id 1.
        waitFor(() -> messages().newsRead.contains(user.UserId + ":1"));
        // The same row view, kept from before, hides its marker once read.
        assertEquals(View.GONE, item.findViewById(R.id.official_message_read_iv).getVisibility());
    }

    @Test
    public void pushesMarkTheHomeScreenAndOpenTheirScreens() throws Exception {
        NewMainActivity home = signInWithWatch();
        TextView messageButton = (TextView) home.findViewById(R.id.nm_message_tv);
        // Only an SOS alert marks the message button.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1", "1", "Fence");
        // Index 2 is the button's right drawable; a fence alert (Ex "1") leaves it unset.
        assertNull(messageButton.getCompoundDrawables()[2]);

        // An SOS: the home screen's message button gets a dot; opening the notification opens the message centre.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1", "5", "SOS");
        assertNotNull(messageButton.getCompoundDrawables()[2]);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1", "5", "SOS");
        follow(home, MessageActivity.class);
        // The flag is stored under watch.Id with "2" appended, e.g. id 7 gives key "72". With
        // default true, the check fails unless the app stored false.
        assertFalse(SharedPref.getInstance(home).getBoolean(watch.Id + "2", true));

        // Another alert opens the message centre too.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1", "1", "Fence");
        follow(home, MessageActivity.class);

        // A follow request: a dialog, whose confirm opens the message centre.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "3", "", "小红申请关注小宝");
        // R.id.set is the dialog's confirm button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.set).performClick();
        follow(home, MessageActivity.class);

        // Official news opens the news list, which has nothing yet.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "8", "", "News");
        follow(home, OfficialMessageActivity.class);
        // The empty news list shows the same tips toast as an empty SOS list.
        waitForToast(R.string.message_sos_alert_tips);
    }

    @Test
    public void messageCentreGroupsByDayNamesAlertsByCodeAndPages() throws Exception {
        NewMainActivity home = signInWithWatch();
        messages().alert(watch, 2, "Entered the fence Home");
        // Backdates the first alert so it falls on another day and sorts oldest.
        messages().messages.get(0).CreateTime = "2024-05-01 09:30:00";
        // Each code matches, by position, the title at the same index in titles below.
        int[] codes = {3, 5, 65, 66, 104, 155, 169, 999};
        for (int code : codes) {
            messages().alert(watch, code, "Code " + code);
        }
        messages().system(watch, "Watch switched on");
        messages().system(watch, "Watch switched off");
        click(home, R.id.nm_message_tv);
        MessageActivity centre = follow(home, MessageActivity.class);
        waitFor(() -> list(centre, R.id.message_rv).contains("Watch switched off"));
        // Page 1 holds the 10 newest, all of today under one date; showing its last row loads page 2.
        assertEquals(11, rows(centre, R.id.message_rv).size());
        // Binding the last row requests page 2, adding the backdated alert and its own date
        // header: 13 rows.
        waitFor(() -> rows(centre, R.id.message_rv).size() == 13);
        List<String> rows = rows(centre, R.id.message_rv);
        // The header is the date part, before the space, of the formatted creation time.
        assertEquals(ToolsClass.getStringToCal("2024-05-01 09:30:00").split(" ")[0], rows.get(11));
        // Code 2 is titled as a fence alert.
        assertEquals(string(R.string.message_alert_message_fence) + "\nEntered the fence Home", rows.get(12));
        int[] titles = {R.string.message_alert_message_lowpower, R.string.message_alert_message_sos,
                R.string.message_alert_message_falloff, R.string.message_alert_message_lose, R.string.message_alert_message_adorn,
                R.string.message_alert_message_soaking_in_water, R.string.message_alert_message_phonenum_change,
                R.string.message_alert_message};
        for (int i = 0; i < codes.length; i++) {
            // Code 999 has no title of its own and takes the generic alert title.
            assertTrue(rows.toString(), rows.contains(string(titles[i]) + "\nCode " + codes[i]));
        }
        assertTrue(rows.contains(string(R.string.message_sys_message) + "\nWatch switched on"));
    }
}
