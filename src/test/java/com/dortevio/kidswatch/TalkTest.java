package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import cn.jpush.android.api.JPushInterface;

import com.dortevio.kidswatch.activity.AppSettingActivity;
import com.dortevio.kidswatch.activity.HomeChatActivity;
import com.dortevio.kidswatch.activity.ImagePagerActivity;
import com.dortevio.kidswatch.activity.MyReceiverService;
import com.dortevio.kidswatch.activity.NewHomeChatActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.PhotoListActivity;
import com.dortevio.kidswatch.activity.TakePicturesActivity;
import com.dortevio.kidswatch.activity.VideoCallActivity;
import com.dortevio.kidswatch.activity.VideoPalyActivity;
import com.dortevio.kidswatch.activity.VideoSurveillanceOnActivity;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.Account;
import standin.Devices;
import standin.Location;
import standin.Talk;

/** The chat, photo, video clip and video call jobs, from the home screen or a push. */
public class TalkTest extends ScreenTest {

    private Talk talk() {
        // Shortcut to the server's Talk area, whose items and calls lists the tests read to check
        // what the app sent or deleted.
        return server.area(Talk.class);
    }

    /** A push as JPush hands it over; the receiver's service runs it. */
    private void push(String dataType, String extra) throws Exception {
        Bundle bundle = new Bundle();
        // The caller's extra is spliced in just before the closing brace, so it must start with a
        // comma: push("2", ",\"T\":\"3\"") gives {"DataType":"2","DeviceID":…,"IMEI":…,"T":"3"}.
        bundle.putString(JPushInterface.EXTRA_EXTRA, "{\"DataType\":\"" + dataType + "\",\"DeviceID\":\"" + watch.Id
                + "\",\"IMEI\":\"" + watch.SerialNumber + "\"" + extra + "}");
        // Goes through the JPush stub, which broadcasts nothing while push is stopped; idling the
        // main looper afterwards lets the broadcast reach the receiver.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_RECEIVED, bundle);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a started service without running it, so the next recorded intent is
        // built here as MyReceiverService and its command run, then the looper is idled again for
        // the work that command posted.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MyReceiverService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at that position of a list, scrolled into view. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Scrolling and idling first lets the list lay the row out; without it,
        // findViewHolderForAdapterPosition gives null for an off-screen position and the call
        // throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int listId) {
        // Counts the adapter's items, not the rows laid out, so rows scrolled out of view are
        // included.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps a cell of the home screen's function grid. */
    private static void cell(NewMainActivity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.nm_fun_gv);
        // Passing the position as id fires the grid's item listener as a tap would; in the tests
        // below 2 opens the photos, 1 the clips and 4 the video call.
        grid.performItemClick(grid, position, position);
    }

    /** Like signInWithWatch, with a UF3 watch (its grid has the video cells). */
    private NewMainActivity signInWithUf3() throws Exception {
        user = server.area(Account.class).addUser(PHONE, "secret1", "小明");
        watch = server.area(Devices.class).addWatch("8612345678901234567", "小宝");
        // The type is set before bind, and the wait holds until the app has stored "UF3" in
        // SharedPref, so no test taps the grid before the home screen knows the watch type.
        watch.Type = "UF3";
        server.area(Devices.class).bind(watch, user, true, "爸爸");
        final NewMainActivity home = signIn(PHONE, "secret1");
        waitFor(() -> "UF3".equals(SharedPref.getInstance(home).getString("Type", "")));
        return home;
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // One event at (10, 10) in the view with down and event time both now; down and up are
        // sent in separate calls so a test can advance the looper between them to make a hold.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** The single chat with the watch, opened as its page is. */
    private HomeChatActivity singleChat() throws Exception {
        HomeChatActivity chat = open(HomeChatActivity.class, new Intent().putExtra(HomeChatActivity.MARK, HomeChatActivity.SingleChat));
        // Waits for the first page: ten rows, or all messages when fewer are stored, e.g. 12
        // stored gives 10 and 3 gives 3.
        waitFor(() -> count(chat, R.id.recyclerView) == Math.min(10, talk().items.size()));
        return chat;
    }

    @Test
    public void chatWithTheWatch() throws Exception {
        NewMainActivity home = signInWithWatch();
        talk().fromWatch(watch, 2, 0, null);
        // Two planted messages, rows 0 and 1 of the chat; the second is kept for its FileUrl,
        // which the player is checked against below.
        Talk.Item video = talk().fromWatch(watch, 2, 5, null);
        click(home, R.id.nm_chat_tv);
        NewHomeChatActivity chats = follow(home, NewHomeChatActivity.class);
        // Read after follow, since the shadow puts the page in PAGES only when
        // LocalActivityManager starts it.
        final Activity group = ShadowLocalActivityManager.PAGES.get("one").get();
        waitFor(() -> count(group, R.id.recyclerView) == 2);

        click(group, R.id.home_chat_right_img);
        // Sending an empty box only shows the toast: the typed text below is still stored at index
        // 2, right after the two planted messages.
        waitForToast(R.string.home_chat_no_empty_tip);
        type(group, R.id.home_chat_text_edt, "晚上好");
        click(group, R.id.home_chat_right_img);
        waitFor(() -> text(group, R.id.home_chat_text_edt).isEmpty());
        assertEquals("晚上好", talk().items.get(2).Content);
        assertTrue(screen(group.getWindow().getDecorView()).contains("晚上好"));

        // Hold to talk for two seconds.
        click(group, R.id.home_chat_left_img);
        View talkButton = group.findViewById(R.id.home_chat_recorder_button);
        // Down, two seconds of looper time, then up: the recording is stored as item 3 with Type 1
        // and Long 2, and the list reaches 4 rows, the two planted messages plus the text and the
        // recording.
        touch(talkButton, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(talkButton, MotionEvent.ACTION_UP);
        waitFor(() -> count(group, R.id.recyclerView) == 4);
        assertEquals(4, talk().items.size());
        assertEquals(1, talk().items.get(3).Type);
        assertEquals(2, talk().items.get(3).Long);

        // The watch answers; its push brings the reply in.
        talk().fromWatch(watch, 2, 2, "收到");
        // DataType 2 with T 3 is the chat push; the page shows the reply planted just before it
        // only once the push is handled.
        push("2", ",\"T\":\"3\"");
        waitFor(() -> screen(group.getWindow().getDecorView()).contains("收到"));

        // Row 0 opens the image pager on a single image; row 1 opens the player, whose path must
        // be the second message's FileUrl.
        row(group, R.id.recyclerView, 0).findViewById(R.id.item_home_chat_left_img).performClick();
        ImagePagerActivity pager = follow(group, ImagePagerActivity.class);
        assertEquals("1 / 1", text(pager, R.id.image_pager_indicator));
        row(group, R.id.recyclerView, 1).findViewById(R.id.item_home_chat_left_img).performClick();
        VideoPalyActivity player = follow(group, VideoPalyActivity.class);
        assertEquals(video.FileUrl, shadowOf((VideoView) player.findViewById(R.id.home_chat_video_view)).getVideoPath());

        // Leaving the chats marks what the watch sent read: the home screen's chat dot is off.
        click(chats, R.id.lt_main_title_left);
        settle();
        returnTo(home);
        settle();
        // Index 2 is the right-hand drawable of the chat label, which is null once no unread
        // message is left.
        assertNull(((TextView) home.findViewById(R.id.nm_chat_tv)).getCompoundDrawables()[2]);
    }

    @Test
    public void takeListAndDeletePhotos() throws Exception {
        NewMainActivity home = signInWithWatch();
        cell(home, 2);
        TakePicturesActivity photos = follow(home, TakePicturesActivity.class);
        // With no photos stored, the empty-list toast shows as soon as the screen opens.
        waitForToast(R.string.PhotoList_empty_tips);
        // A position reported now for the watch, so the photo the command makes carries this
        // address.
        server.area(Location.class).report(watch, 39.99, 116.31, Devices.utcNow(), "海淀区中关村大街");
        click(photos, R.id.take_pictures_btn);
        waitForToast(R.string.app_SendSuccess);
        // The watch has taken it (command 4015) and says so by a push; it was where it last reported.
        assertEquals(1, talk().items.size());
        // DataType 9 is the photo push; the wait then holds until the list shows the one stored
        // photo with its address.
        push("9", "");
        waitFor(() -> count(photos, R.id.take_pictures_recyclerView) == 1);
        TextView address = row(photos, R.id.take_pictures_recyclerView, 0)
                .findViewById(R.id.TakePictures_Item_Address_Tv);
        assertEquals("海淀区中关村大街", address.getText().toString());
        row(photos, R.id.take_pictures_recyclerView, 0).findViewById(R.id.TakePictures_Item_Dele_Img).performClick();
        // Deleting the row must empty both the server's items and the list.
        waitFor(() -> talk().items.isEmpty() && count(photos, R.id.take_pictures_recyclerView) == 0);

        // The album of the app settings groups the photos by day.
        talk().takePhoto(watch);
        talk().takePhoto(watch);
        click(home, R.id.nm_app_setting_tv);
        AppSettingActivity settings = follow(home, AppSettingActivity.class);
        click(settings, R.id.Photo_Rl);
        PhotoListActivity album = follow(settings, PhotoListActivity.class);
        // Two photos taken the same day, so the album holds one day group with both, read from the
        // activity's photoSubGroupModelList.
        waitFor(() -> album.photoSubGroupModelList.size() == 1 && album.photoSubGroupModelList.get(0).Items.size() == 2);
        click(album, R.id.lt_main_title_right);
        click(album, R.id.AllSelect);
        click(album, R.id.lt_main_title_right);
        // The right title button is tapped before and after selecting all; the wait checks that
        // both photos are gone on the server and from the day group, which itself stays in the
        // list.
        waitFor(() -> talk().items.isEmpty() && album.photoSubGroupModelList.get(0).Items.isEmpty());
    }

    @Test
    public void recordPlayAndDeleteAClip() throws Exception {
        NewMainActivity home = signInWithUf3();
        cell(home, 1);
        VideoSurveillanceOnActivity clips = follow(home, VideoSurveillanceOnActivity.class);
        click(clips, R.id.vso_btn);
        waitForToast(R.string.app_SendSuccess);
        push("15", "");
        // DataType 15 is the clip push; the list shows the clip recorded by the command only after
        // it.
        waitFor(() -> count(clips, R.id.vso_recyclerView) == 1);
        // The watch has reported no position: the clip has no address.
        TextView address = row(clips, R.id.vso_recyclerView, 0).findViewById(R.id.vso_item_address_tv);
        assertEquals("", address.getText().toString());
        row(clips, R.id.vso_recyclerView, 0).performClick();
        VideoPalyActivity player = follow(clips, VideoPalyActivity.class);
        // The player must open the server's only item, the clip just listed.
        assertEquals(talk().items.get(0).FileUrl, shadowOf((VideoView) player.findViewById(R.id.home_chat_video_view)).getVideoPath());
        row(clips, R.id.vso_recyclerView, 0).findViewById(R.id.vso_item_dele_img).performClick();
        waitFor(() -> talk().items.isEmpty() && count(clips, R.id.vso_recyclerView) == 0);
    }

    @Test
    public void videoCallsBothWays() throws Exception {
        NewMainActivity home = signInWithUf3();
        Application app = RuntimeEnvironment.getApplication();
        // The room manager singleton the activity uses; the test reads its room id and camera flag
        // and fires its endpoint events.
        ILiveRoomManager rooms = ILiveRoomManager.getInstance();
        cell(home, 4);
        VideoCallActivity call = follow(home, VideoCallActivity.class);
        waitFor(() -> call.getString(R.string.talk_call_waiting).equals(text(call, R.id.video_call_status)));
        assertEquals(1, talk().calls.size());
        // Placing the call records a single entry, "call " plus the room the activity entered.
        assertEquals("call " + rooms.getRoomId(), talk().calls.get(0));
        // MEMBER_IN with the watch's serial is the watch joining; the status is checked without a
        // wait, so the activity must update it inside the event.
        rooms.fireEndpointsUpdate(VideoCallActivity.MEMBER_IN, new String[]{watch.SerialNumber});
        assertEquals(call.getString(R.string.talk_call_connected), text(call, R.id.video_call_status));
        click(call, R.id.video_call_switch_btn);
        assertFalse(rooms.isCameraEnabled());
        waitFor(() -> talk().calls.size() == 2);
        click(call, R.id.video_call_hangup_btn);
        waitFor(() -> call.isFinishing() && talk().calls.size() == 3);
        // Switching records "switch 0" and turns the camera off; hanging up finishes the activity
        // and records "cancel", three entries in all.
        assertEquals(Arrays.asList("switch 0", "cancel"), talk().calls.subList(1, 3));

        // The watch calls: a push older than 45 s is dropped, a fresh one opens the call.
        push("11", ",\"RoomId\":777,\"UniqueId\":\"u1\",\"C\":\"" + (System.currentTimeMillis() - 46000) + "\"");
        assertNull(shadowOf(app).getNextStartedActivity());
        push("11", ",\"RoomId\":777,\"UniqueId\":\"u1\",\"C\":\"" + System.currentTimeMillis() + "\"");
        // Robolectric only records the started intent, so it is opened here by hand as a new call
        // screen.
        VideoCallActivity incoming = open(VideoCallActivity.class, shadowOf(app).getNextStartedActivity());
        click(incoming, R.id.video_call_answer_btn);
        waitFor(() -> call.getString(R.string.talk_call_connected).equals(text(incoming, R.id.video_call_status)));
        // Answering joins room 777, the RoomId of the push.
        assertEquals(777, rooms.getRoomId());
        // Taking the call (answer 1) has no reply the screen shows: the platform is asked.
        waitFor(() -> talk().calls.size() == 4);
        assertEquals("answer 1", talk().calls.get(3));
        // The watch hangs up while the call is on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, VideoCallActivity.class);
        // A task list with VideoCallActivity on top; the hang-up push (DataType 13) then starts an
        // intent that is handed to the open call as a new intent, after which it must finish and
        // leave the room, id -1.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        push("13", "");
        controller(incoming).newIntent(shadowOf(app).getNextStartedActivity());
        waitFor(() -> incoming.isFinishing() && rooms.getRoomId() == -1);
    }

    /**
     * The chat shows the newest ten messages, oldest at the top, and pulling down puts the older
     * ones above them. A message shows its time only when it comes 5 minutes or more after the
     * one above it. A new message from the watch brings back the newest ten.
     */
    @Test
    public void chatPagesAndTimeLabels() throws Exception {
        signInWithWatch();
        for (int i = 0; i < 12; i++) {
            // Times are i * 2 minutes past 08:00 for m0 to m10, 08:00 to 08:20, and 08:40 for m11,
            // so m11 alone comes 5 minutes or more after the message before it, 20 minutes after
            // m10.
            talk().fromWatch(watch, 1, 2, "m" + i).Created = String.format("2024-05-01 08:%02d:00", i == 11 ? 40 : i * 2);
        }
        HomeChatActivity chat = singleChat();
        String[] seen = new String[12];
        int[] labels = new int[12];
        // The same rows are read twice: the first pass sees the newest ten, m2 to m11; pulling
        // down then loads the older two, so the second pass reads all twelve.
        for (int pass = 0; pass < 2; pass++) {
            int n = count(chat, R.id.recyclerView);
            for (int i = 0; i < n; i++) {
                View r = row(chat, R.id.recyclerView, i);
                seen[i] = ((TextView) r.findViewById(R.id.item_home_chat_left_tv)).getText().toString();
                labels[i] = r.findViewById(R.id.item_home_chat_time_left_tv).getVisibility();
            }
            if (pass == 0) {
                assertEquals(10, n);
                assertEquals(Arrays.asList("m2", "m3", "m11"), Arrays.asList(seen[0], seen[1], seen[9]));
                // m2 shows its time with nothing above it, m3 two minutes later does not, and m11
                // twenty minutes after m10 does.
                assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE), Arrays.asList(labels[0], labels[1], labels[9]));
                ((SpringView) chat.findViewById(R.id.springView)).callFresh();
                waitFor(() -> count(chat, R.id.recyclerView) == 12);
            }
        }
        assertEquals(Arrays.asList("m0", "m1", "m2", "m11"), Arrays.asList(seen[0], seen[1], seen[2], seen[11]));
        // With the older page on top, m0 heads the list and shows its time, while m2 now has m1
        // two minutes before it and loses its label.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), Arrays.asList(labels[0], labels[1], labels[2], labels[11]));

        // A new message from the watch: its push reloads the newest ten.
        talk().fromWatch(watch, 1, 2, "m12").Created = "2024-05-01 08:50:00";
        push("2", ",\"T\":\"6\"");
        settle();
        // m12 at 08:50 is the thirteenth message; the chat push with T 6 reloads only the newest
        // ten, m3 to m12, so m12 is row 9.
        assertEquals(10, count(chat, R.id.recyclerView));
        assertEquals("m12", ((TextView) row(chat, R.id.recyclerView, 9).findViewById(R.id.item_home_chat_left_tv)).getText().toString());
    }
}
