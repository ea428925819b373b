/*
 * Drives the app's watch-settings screens under Robolectric the way a parent would, against an
 * in-process server whose Account, Devices, Commands and Settings areas the tests both seed and
 * read back. Nearly every test first calls home(), which creates a user and a bound online watch
 * of a given type, signs in and sets the watch and user fields that value() and the navigation
 * helpers then rely on. The navigation helpers click a view, follow the activity it starts and
 * settle the looper, so each returns a screen that has loaded its data. Assertions read the
 * command value the server holds for a code, or the toasts and views a screen shows. Setting
 * watch.Status to 0 makes a send end in the app_State_1800 toast with the screen unchanged, and
 * setting it back to 1 lets the send succeed.
 */
package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.activity.AlarmActivity;
import com.dortevio.kidswatch.activity.AlarmClockActivity;
import com.dortevio.kidswatch.activity.ClassDisableActivity;
import com.dortevio.kidswatch.activity.CustomFlowNumActivity;
import com.dortevio.kidswatch.activity.DeviceManageActivity;
import com.dortevio.kidswatch.activity.DeviceMoreSettingsActivity;
import com.dortevio.kidswatch.activity.FlowControlActivity;
import com.dortevio.kidswatch.activity.FunctionControlActivity;
import com.dortevio.kidswatch.activity.GameSettingActivity;
import com.dortevio.kidswatch.activity.HealthPlanStepActivity;
import com.dortevio.kidswatch.activity.NewDeviceMoreSettingsActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.PaoWaterActivity;
import com.dortevio.kidswatch.activity.PhoneBillInquiryActivity;
import com.dortevio.kidswatch.activity.PowerSavingModeActivity;
import com.dortevio.kidswatch.activity.RecoverSetActivity;
import com.dortevio.kidswatch.activity.RefuseCallStrangerActivity;
import com.dortevio.kidswatch.activity.ReportLossWatchActivity;
import com.dortevio.kidswatch.activity.SubstituteSMSActivity;
import com.dortevio.kidswatch.activity.SyncWatchDataActivity;
import com.dortevio.kidswatch.activity.TimeSetActivity;
import com.dortevio.kidswatch.activity.TimingSwitcherActivity;
import com.dortevio.kidswatch.activity.VoiceSetActivity;
import com.dortevio.kidswatch.activity.WeekSelectActivity;
import com.dortevio.kidswatch.activity.WifiActivity;
import com.dortevio.kidswatch.activity.WifiSettingActivity;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.view.TimeLineMarker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import standin.Account;
import standin.Commands;
import standin.Devices;
import standin.Settings;

/** The watch settings jobs, from the home screen as a user runs them. */
public class SettingsTest extends ScreenTest {

    /**
     * The server area the tests use to put data on the watch side: operator replies and other SMS,
     * Wi-Fi networks the watch has seen, installed apps and daily step counts.
     */
    private Settings settings() {
        return server.area(Settings.class);
    }

    /**
     * Reads the value the server holds for this command code on the current watch, so it needs
     * home() to have set watch first; it is how each test checks what a screen actually sent.
     */
    private String value(String code) {
        return server.area(Commands.class).values(watch.Id).get(code);
    }

    /** The home screen of a parent whose watch, of this type, is online and has its command values loaded. */
    private NewMainActivity home(String type) throws Exception {
        // Creates the parent account that signIn uses below; the password passed here must match
        // the one given to signIn.
        user = server.area(Account.class).addUser(PHONE, "secret1", "小明");
        watch = server.area(Devices.class).addWatch("8612345678901234567", "小宝");
        // The type is set before binding and sign-in, and it decides which grid cells and
        // more-settings rows the app offers; moreRows shows UW3, UW5 and UF3 lists that differ.
        watch.Type = type;
        server.area(Devices.class).bind(watch, user, true, "爸爸");
        NewMainActivity home = signIn(PHONE, "secret1");
        // Blocks until the app has stored this watch's id under DeviceID, so later screens act on
        // this watch; the -1 default keeps the wait going while nothing is stored.
        waitFor(() -> SharedPref.getInstance(home).getInt("DeviceID", -1) == watch.Id);
        // Lets the command values the home screen requests finish loading before any settings
        // screen reads them.
        settle();
        return home;
    }

    /**
     * Opens the home grid cell at this adapter position. The position depends on the watch type: 7
     * opens the Wi-Fi screen on a UW5 but the data limit screen on a UF3.
     */
    private <T extends Activity> T cell(NewMainActivity home, int position, Class<T> type) throws Exception {
        GridView grid = home.findViewById(R.id.nm_fun_gv);
        // The clicked view is built fresh from the adapter with a null convertView, so the click
        // works even when the grid holds no laid-out children.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        T screen = follow(home, type);
        settle();
        return screen;
    }

    private NewDeviceMoreSettingsActivity more(NewMainActivity home) throws Exception {
        // Position 11 of the home grid is the more-settings list for the types these tests use.
        return cell(home, 11, NewDeviceMoreSettingsActivity.class);
    }

    /** The row of the more-settings list with this name, as the list draws it. */
    private View row(NewDeviceMoreSettingsActivity more, String name) {
        ListView list = more.findViewById(R.id.ndms_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) v.findViewById(R.id.dmi_name)).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Clicking a freshly built row fires the listener the adapter set on it, and the activity it
     * starts is then followed.
     */
    private <T extends Activity> T openRow(NewDeviceMoreSettingsActivity more, String name, Class<T> type) throws Exception {
        row(more, name).performClick();
        T screen = follow(more, type);
        settle();
        return screen;
    }

    /**
     * Because row() rebuilds the view, this reads the checkbox as the adapter would draw it now.
     * That is how a failed send can be seen to leave a box unticked.
     */
    private boolean rowChecked(NewDeviceMoreSettingsActivity more, String name) {
        return ((CheckBox) row(more, name).findViewById(R.id.dmi_cb)).isChecked();
    }

    /** A screen of the watch settings (DeviceManageActivity) the home screen opens. */
    private <T extends Activity> T watchSetting(NewMainActivity home, int rowId, Class<T> type) throws Exception {
        // The watch-settings link on the home screen opens DeviceManageActivity, and rowId is then
        // clicked on that screen.
        click(home, R.id.nm_watch_setting_tv);
        DeviceManageActivity manage = follow(home, DeviceManageActivity.class);
        settle();
        click(manage, rowId);
        T screen = follow(manage, type);
        settle();
        return screen;
    }

    /** A screen of watch settings → 更多设置 (DeviceMoreSettingsActivity). */
    private <T extends Activity> T moreSetting(NewMainActivity home, int rowId, Class<T> type) throws Exception {
        // Goes through watchSetting, so each call stacks a new DeviceManageActivity and
        // DeviceMoreSettingsActivity on top of whatever is already open.
        DeviceMoreSettingsActivity more = watchSetting(home, R.id.device_manage_more_settings, DeviceMoreSettingsActivity.class);
        click(more, rowId);
        T screen = follow(more, type);
        settle();
        return screen;
    }

    /** What the screen shows once it has drawn its latest data. */
    private static String shown(Activity a) {
        // Advances the main looper by 50 ms of virtual time so that posted updates and delayed
        // redraws run before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen(a.getWindow().getDecorView());
    }

    /** The names of the week days (0 Monday .. 6 Sunday) as the app joins them. */
    private static String days(int... days) {
        // Index 0 of week_list is Monday and index 6 is Sunday. The names are joined with single
        // spaces, so days(0, 2) gives the first name, a space and the third name.
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.week_list);
        StringBuilder sb = new StringBuilder();
        for (int d : days) {
            sb.append(sb.length() > 0 ? " " : "").append(names[d]);
        }
        return sb.toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    /** Sets the time picker the screen opened and confirms it. */
    private static void pickTime(int hour, int minute) {
        // Relies on the time picker being the most recent dialog shown; setHour and setMinute need
        // API 23 or later.
        Dialog d = ShadowDialog.getLatestDialog();
        TimePicker picker = d.findViewById(R.id.timepicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        // Confirming runs the screen's own callback, and idling the looper lets that callback and
        // any send it posts finish before the caller continues.
        d.findViewById(R.id.btn_makesure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen `done` finished with its result, which `caller` receives. */
    private static void deliver(Activity done, Activity caller) {
        // Robolectric does not hand a finished activity's result back on its own. This passes the
        // finished screen's intent, result code and result intent to the caller, which runs its
        // onActivityResult, and then idles the looper so the caller can redraw.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addAnAlarmThatRepeatsOnMondayAndWednesday() throws Exception {
        // Cell 5 on a UW5 is the alarm list, which starts empty and shows the settings_no_alarm
        // text.
        AlarmClockActivity alarms = cell(home("UW5"), 5, AlarmClockActivity.class);
        assertTrue(shown(alarms).contains(string(R.string.settings_no_alarm)));
        click(alarms, R.id.lt_main_title_right_Img);
        AlarmActivity alarm = follow(alarms, AlarmActivity.class);
        // Saving before a time is picked is refused with the device_info_empty toast.
        click(alarm, R.id.lt_main_title_right);
        waitForToast(R.string.device_info_empty);
        click(alarm, R.id.alarm_time_rl);
        pickTime(7, 30);
        click(alarm, R.id.alarm_repetition_rl);
        WeekSelectActivity week = follow(alarm, WeekSelectActivity.class);
        // week1 and week3 are Monday and Wednesday, which matches days(0, 2) checked below once
        // the week screen's result is delivered.
        click(week, R.id.week1);
        click(week, R.id.week3);
        click(week, R.id.lt_main_title_right);
        deliver(week, alarm);
        assertEquals(days(0, 2), text(alarm, R.id.repetion_tv));
        click(alarm, R.id.lt_main_title_right);
        waitFor(alarm::isFinishing);
        // The watch takes the week Sunday first.
        assertEquals("07:30-1-3-0101000,,", value("0057"));
        returnTo(alarms);
        assertTrue(shown(alarms).contains("07:30\n" + days(0, 2)));
        // Switched off; then, with the watch offline, switching it on again fails once and the switch goes back.
        click(alarms, R.id.Switch);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("07:30-0-3-0101000,,", value("0057"));
        watch.Status = 0;
        // The count is taken before the failed attempt so the assertion below proves that exactly
        // one toast was shown for it.
        int toasts = ShadowToast.shownToastCount();
        click(alarms, R.id.Switch);
        waitForToast(R.string.app_State_1800);
        settle();
        assertFalse(checked(alarms, R.id.Switch));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A new time for the alarm that is off leaves it off.
        watch.Status = 1;
        ListView list = alarms.findViewById(R.id.recyclerView);
        // The list's first child is the alarm just added, and clicking it opens the same
        // AlarmActivity in edit mode.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlarmActivity edit = follow(alarms, AlarmActivity.class);
        click(edit, R.id.alarm_time_rl);
        pickTime(7, 45);
        click(edit, R.id.lt_main_title_right);
        waitFor(edit::isFinishing);
        // Only the time changes to 07:45; the off flag 0 and the Monday and Wednesday flags are
        // kept.
        assertEquals("07:45-0-3-0101000,,", value("0057"));
    }

    @Test
    public void lockTheWatchInClassForAThirdPeriod() throws Exception {
        ClassDisableActivity lock = cell(home("UW5"), 4, ClassDisableActivity.class);
        // The period layout stays hidden until the switch is ticked, and the first period then
        // starts at 08:30.
        assertFalse(lock.findViewById(R.id.disable_layout).isShown());
        click(lock, R.id.disable_switch_cb);
        assertEquals("08:30", text(lock, R.id.start_btn_1));
        // Adds a third period with empty times, and saving it as it stands is refused with the
        // class_disable_timeLimit toast.
        click(lock, R.id.alarm_add_timequantum_rl);
        click(lock, R.id.lt_main_title_right);
        waitForToast(R.string.class_disable_timeLimit);
        // Only the third end time is set, so the sent period reads 00:00-19:00 after the two
        // default periods.
        click(lock, R.id.end_btn_3);
        pickTime(19, 0);
        click(lock, R.id.lt_main_title_right);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("0,1,,08:30-11:30,14:00-16:30,00:00-19:00,", value("4014"));
    }

    @Test
    public void chooseTheSilentSoundMode() throws Exception {
        NewMainActivity home = home("UW5");
        VoiceSetActivity voice = openRow(more(home), "手表声音模式", VoiceSetActivity.class);
        // The list rows line up with the mode values, so row 4 sends 4. Row 1 is ticked at first,
        // taken from the loaded value.
        final ListView list = voice.findViewById(R.id.void_expand_list);
        // Row 4 of the list is the watch's fourth mode, Silent; row 1 (ring and vibrate) is ticked.
        assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.vc_cb)).isChecked());
        watch.Status = 0;
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        waitForToast(R.string.app_State_1800);
        // After the offline failure the adapter still draws row 4 unticked.
        assertFalse(((CheckBox) list.getAdapter().getView(4, null, list).findViewById(R.id.vc_cb)).isChecked());
        watch.Status = 1;
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("4", value("4009"));
        // The sound row of watch settings opens the same screen with Silent ticked.
        VoiceSetActivity again = watchSetting(home, R.id.device_manage_voiceMode_rl, VoiceSetActivity.class);
        ListView rows = again.findViewById(R.id.void_expand_list);
        assertTrue(((CheckBox) rows.getAdapter().getView(4, null, rows).findViewById(R.id.vc_cb)).isChecked());
    }

    @Test
    public void switchToTheTwelveHourClock() throws Exception {
        NewMainActivity home = home("UW5");
        NewDeviceMoreSettingsActivity more = more(home);
        // The row's dmi_tv shows the format currently in use, which is 24-hour for a new watch.
        assertEquals(string(R.string.time_set_24_tv), ((TextView) row(more, "时间格式").findViewById(R.id.dmi_tv)).getText().toString());
        TimeSetActivity time = openRow(more, "时间格式", TimeSetActivity.class);
        // The format in use cannot be unticked.
        click(time, R.id.time_24_cb);
        assertTrue(checked(time, R.id.time_24_cb));
        click(time, R.id.time_12_cb);
        waitForToast(R.string.app_SendSuccess);
        // Choosing 12-hour sends 1, and the more-settings row shows the 12-hour label once it is
        // back on top.
        assertEquals("1", value("4011"));
        returnTo(more);
        settle();
        assertEquals(string(R.string.time_set_12_tv), ((TextView) row(more, "时间格式").findViewById(R.id.dmi_tv)).getText().toString());
        // A watch whose format was never set sends no value for it: both lists still open, the
        // watch settings showing the 24-hour default.
        server.area(Commands.class).values(watch.Id).put("4011", null);
        more.finish();
        more(home).finish();
        click(home, R.id.nm_watch_setting_tv);
        DeviceManageActivity manage = follow(home, DeviceManageActivity.class);
        settle();
        assertEquals(string(R.string.time_set_24_tv), text(manage, R.id.device_manage_timeMode_tv));
    }

    @Test
    public void queryTheCreditAndReadTheOperatorsReply() throws Exception {
        PhoneBillInquiryActivity bill = openRow(more(home("UW5")), "话费查询", PhoneBillInquiryActivity.class);
        // With no replies yet, the screen shows the message_order_tips hint.
        assertTrue(shown(bill).contains(string(R.string.message_order_tips)));
        // Nothing to edit yet.
        assertFalse(bill.findViewById(R.id.lt_main_title_right).isEnabled());
        click(bill, R.id.pb_hf_tv);
        waitForToast(R.string.app_SendSuccess);
        // Tapping the query sends 1,, to the watch.
        assertEquals("1,,", value("4029"));
        // The operator's reply reaches the watch, and its push says so (MyReceiverService posts it).
        settings().receiveSms(watch, 0, "10086", "余额50.00元，剩余流量1.2GB");
        EventBus.getDefault().post(new MessageUnreadEvent(4));
        settle();
        assertTrue(shown(bill).contains("余额50.00元"));
    }

    @Test
    public void deleteTheOperatorsRepliesButOne() throws Exception {
        NewMainActivity home = home("UW5");
        // Three replies are stored in this order, and the first of them is drawn as the list's top
        // child.
        settings().receiveSms(watch, 0, "10086", "first reply");
        settings().receiveSms(watch, 0, "10086", "second reply");
        settings().receiveSms(watch, 0, "10086", "third reply");
        NewDeviceMoreSettingsActivity more = more(home);
        PhoneBillInquiryActivity bill = openRow(more, "话费查询", PhoneBillInquiryActivity.class);
        // The title button turns on edit mode. The steps that follow tick the first row, select
        // all and then untick the first, which leaves only the second and third replies selected.
        click(bill, R.id.lt_main_title_right);
        ListView list = bill.findViewById(R.id.pb_content_list);
        list.getChildAt(0).findViewById(R.id.pb_item_checkbox).performClick();
        click(bill, R.id.pb_edit_selectall_cb);
        list.getChildAt(0).findViewById(R.id.pb_item_checkbox).performClick();
        click(bill, R.id.pb_deltv);
        waitForToast(R.string.phone_bill_edit_del_success_tip);
        // Opened again, the screen shows what the watch keeps: the unticked reply only.
        bill.finish();
        returnTo(more);
        settle();
        String left = shown(openRow(more, "话费查询", PhoneBillInquiryActivity.class));
        assertTrue(left, left.contains("first reply") && !left.contains("second reply") && !left.contains("third reply"));
    }

    @Test
    public void rejectCallsFromUnknownNumbers() throws Exception {
        // Cell 9 on a UW5 is the screen that rejects unknown callers. The offline attempt leaves
        // its box unticked and the online one sends 1.
        RefuseCallStrangerActivity refuse = cell(home("UW5"), 9, RefuseCallStrangerActivity.class);
        watch.Status = 0;
        click(refuse, R.id.rcs_checkBox);
        waitForToast(R.string.app_State_1800);
        assertFalse(checked(refuse, R.id.rcs_checkBox));
        watch.Status = 1;
        click(refuse, R.id.rcs_checkBox);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("1", value("4013"));
    }

    @Test
    public void switchTheLowBatteryReminderOn() throws Exception {
        NewDeviceMoreSettingsActivity more = more(home("UW5"));
        // Clicks the checkbox inside a freshly built row, and rowChecked then confirms that the
        // adapter's data changed as well.
        row(more, "低电提醒").findViewById(R.id.dmi_cb).performClick();
        waitForToast(R.string.app_SendSuccess);
        assertEquals("1", value("4016"));
        assertTrue(rowChecked(more, "低电提醒"));
        watch.Status = 0;
        // An offline send on another row leaves that row unticked, so rows keep their own state.
        row(more, "禁止关机").findViewById(R.id.dmi_cb).performClick();
        waitForToast(R.string.app_State_1800);
        assertFalse(rowChecked(more, "禁止关机"));
    }

    @Test
    public void switchPowerSavingOn() throws Exception {
        // The offline attempt leaves the box unticked; after the watch is back online, ticking it
        // sends 1.
        PowerSavingModeActivity saving = openRow(more(home("UW5")), "省电模式", PowerSavingModeActivity.class);
        watch.Status = 0;
        click(saving, R.id.rcs_checkBox);
        waitForToast(R.string.app_State_1800);
        assertFalse(checked(saving, R.id.rcs_checkBox));
        watch.Status = 1;
        click(saving, R.id.rcs_checkBox);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("1", value("5010"));
    }

    @Test
    public void switchTheWatchOnEarlier() throws Exception {
        NewMainActivity home = home("UW5");
        TimingSwitcherActivity timing = openRow(more(home), "定时开关机", TimingSwitcherActivity.class);
        // A new watch shows 07:00 as its switch-on time.
        assertEquals("07:00", text(timing, R.id.time_switcher_st_tv));
        watch.Status = 0;
        click(timing, R.id.time_switcher_st_tv);
        pickTime(6, 30);
        waitForToast(R.string.app_State_1800);
        // The failed offline send leaves the shown time at 07:00 rather than the 06:30 that was
        // picked.
        assertEquals("07:00", text(timing, R.id.time_switcher_st_tv));
        watch.Status = 1;
        click(timing, R.id.time_switcher_st_tv);
        pickTime(6, 30);
        waitForToast(R.string.app_SendSuccess);
        // The value is switch flag, on time and off time: the flag stays 0 and only the on time
        // changes.
        assertEquals("0,06:30,22:00", value("5006"));
        // Through watch settings → 更多设置 the screen shows the watch's times, and switching on keeps them.
        TimingSwitcherActivity again = moreSetting(home, R.id.device_manage_time_switcher_layout, TimingSwitcherActivity.class);
        // The second path shows the server's 06:30. Ticking the switch changes only the leading
        // flag, from 0 to 1, and keeps both times.
        assertEquals("06:30", text(again, R.id.time_switcher_st_tv));
        click(again, R.id.time_switcher_checkBox);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("1,06:30,22:00", value("5006"));
    }

    @Test
    public void switchTheWatchOffRemotely() throws Exception {
        NewDeviceMoreSettingsActivity more = more(home("UW5"));
        click(more, R.id.ndms_remote_shutdown_btn);
        // Cancelling the confirm dialog sends nothing, so the watch stays online.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        settle();
        assertEquals(1, watch.Status);
        click(more, R.id.ndms_remote_shutdown_btn);
        // Confirming sends the shutdown, and the server then marks the watch offline, which is
        // Status 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.set).performClick();
        waitForToast(R.string.app_SendSuccess);
        assertEquals(0, watch.Status);
    }

    @Test
    public void resetTheWatchToItsFactorySettings() throws Exception {
        NewMainActivity home = home("UW5");
        // A non-default value is seeded first so that the reset can be seen to put it back to 0.
        server.area(Commands.class).values(watch.Id).put("4016", "1");
        RecoverSetActivity reset = watchSetting(home, R.id.device_manage_restore_factory, RecoverSetActivity.class);
        watch.Status = 0;
        // Offline, the reset fails and the seeded 1 stays. Online, the screen finishes and the
        // server holds 0.
        click(reset, R.id.recover_btn);
        waitForToast(R.string.app_State_1800);
        assertEquals("1", value("4016"));
        watch.Status = 1;
        click(reset, R.id.recover_btn);
        waitFor(reset::isFinishing);
        assertEquals("0", value("4016"));
    }

    @Test
    public void syncTheWatchData() throws Exception {
        SyncWatchDataActivity sync = watchSetting(home("UW5"), R.id.device_manage_sync, SyncWatchDataActivity.class);
        // The title's left text is the layout_back string.
        assertEquals(string(R.string.layout_back), text(sync, R.id.lt_main_title_left));
        ConnectivityManager cm = (ConnectivityManager) sync.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the sync stops early with the net_fail_tip toast. The saved
        // NetworkInfo is then put back so that the second attempt can succeed.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(sync, R.id.start_sync_btn);
        waitForToast(R.string.net_fail_tip);
        shadowOf(cm).setActiveNetworkInfo(network);
        click(sync, R.id.start_sync_btn);
        waitForToast(R.string.sync_success_tip);
        assertTrue(sync.findViewById(R.id.start_sync_btn).isShown());
    }

    @Test
    public void switchTheDrinkWaterReminderOn() throws Exception {
        // Cell 6 on a UW5 is the drink-water reminder, which fails offline and sends 1 once the
        // watch is online.
        PaoWaterActivity water = cell(home("UW5"), 6, PaoWaterActivity.class);
        watch.Status = 0;
        click(water, R.id.pao_water_checkBox);
        waitForToast(R.string.app_State_1800);
        assertFalse(checked(water, R.id.pao_water_checkBox));
        watch.Status = 1;
        click(water, R.id.pao_water_checkBox);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("1", value("4023"));
    }

    @Test
    public void restrictGamesOnTheWatch() throws Exception {
        NewMainActivity home = home("UW3");
        // A UW3 watch is model 3, which the home screen asks for anew.
        watch.Model = 3;
        returnTo(home);
        settle();
        GameSettingActivity game = watchSetting(home, R.id.device_manage_game_setting_rl, GameSettingActivity.class);
        // 4026 = 0: games allowed, ticked.
        assertTrue(checked(game, R.id.game_setting_checkBox));
        // Unticking the box restricts games, and the screen sends 1.
        click(game, R.id.game_setting_checkBox);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("1", value("4026"));
        // A UW3 watch has the same screen under 更多设置: games restricted now, unticked.
        GameSettingActivity again = moreSetting(home, R.id.device_manage_game_setting, GameSettingActivity.class);
        // The same value opened from the second path shows the box unticked, and ticking it there
        // sends 0.
        assertFalse(checked(again, R.id.game_setting_checkBox));
        click(again, R.id.game_setting_checkBox);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("0", value("4026"));
    }

    @Test
    public void connectTheWatchToAWifiNetwork() throws Exception {
        NewMainActivity home = home("UW5");
        // The watch's search results list the networks in the order they were seen here, so Home
        // is row 0 and Office is row 1.
        settings().seeWifi(watch, "Home", "a0:b1:c2");
        settings().seeWifi(watch, "Office", "d3:e4:f5");
        WifiSettingActivity wifi = cell(home, 7, WifiSettingActivity.class);
        // The add button stays hidden until the Wi-Fi switch is ticked, and ticking it sends 1.
        assertFalse(wifi.findViewById(R.id.wifi_setting_btn).isShown());
        click(wifi, R.id.wifi_setting_cb);
        settle();
        assertEquals("1", value("5021"));
        click(wifi, R.id.wifi_setting_btn);
        WifiActivity add = follow(wifi, WifiActivity.class);
        click(add, R.id.wifi_search_Iv);
        settle();
        ListView found = add.findViewById(R.id.wifi_list_lv);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals("Home", text(add, R.id.wifi_name_et));
        // A 4-character password is refused with the wifi_set_password_error_tips toast, while the
        // 8-character one below is sent.
        type(add, R.id.wifi_password_et, "1234");
        click(add, R.id.lt_main_title_right);
        waitForToast(R.string.wifi_set_password_error_tips);
        type(add, R.id.wifi_password_et, "12345678");
        click(add, R.id.lt_main_title_right);
        waitForToast(R.string.app_SendSuccess);
        // Picking the second search result and sending it saves Office alongside Home on the same
        // add screen.
        found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
        type(add, R.id.wifi_password_et, "87654321");
        click(add, R.id.lt_main_title_right);
        waitForToast(R.string.app_SendSuccess);
        add.finish();
        returnTo(wifi);
        settle();
        assertTrue(shown(wifi).contains("Home") && shown(wifi).contains("Office"));

        // The watch settings list the saved networks; deleting one leaves the other.
        WifiActivity saved = watchSetting(home, R.id.device_manage_wifi_set_rl, WifiActivity.class);
        ListView list = saved.findViewById(R.id.wifi_list_lv);
        // Deletes the first saved row, Home. Office remains, so the settings_wifi_none text must
        // not appear.
        list.getAdapter().getView(0, null, list).findViewById(R.id.wifi_del_tv).performClick();
        settle();
        assertFalse(shown(saved).contains("Home"));
        assertTrue(shown(saved).contains("Office"));
        assertFalse(shown(saved).contains(string(R.string.settings_wifi_none)));
    }

    @Test
    public void blockAnAppOnTheWatch() throws Exception {
        NewMainActivity home = home("UF3");
        // The app is stored with id 7, and clicking its checkbox sends 7,0.
        settings().install(watch, 7, "Camera", 0);
        FunctionControlActivity apps = openRow(more(home), "应用管控", FunctionControlActivity.class);
        assertTrue(shown(apps).contains("Camera"));
        click(apps, R.id.function_control_cb);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("7,0", value("5023"));
    }

    @Test
    public void limitTheWatchsMobileData() throws Exception {
        NewMainActivity home = home("UF3");
        // Cell 7 on a UF3 is the data limit screen. The app is installed with a 2048 figure so
        // that the screen has an app row.
        settings().install(watch, 7, "Camera", 2048);
        FlowControlActivity flow = cell(home, 7, FlowControlActivity.class);
        assertTrue(shown(flow).contains("不限制\n"));
        // Each pass picks list item 7 of the choice dialog, confirms it, types the amount on
        // CustomFlowNumActivity and delivers its result. The empty amount and the 11-digit one
        // leave the value unchanged, and 500 is sent.
        for (String amount : new String[]{"", "500", "99999999999"}) {
            click(flow, R.id.flow_control_number_tv);
            AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
            choose.getListView().performItemClick(null, 7, 7);
            choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            CustomFlowNumActivity custom = follow(flow, CustomFlowNumActivity.class);
            type(custom, R.id.cfm_et, amount);
            click(custom, R.id.cfm_btn);
            deliver(custom, flow);
            settle();
        }
        // An empty amount and one too long were no choice; 500 MB was sent with the app left on.
        assertEquals("500,1,7,1", value("5025"));
        assertTrue(shown(flow).contains("500MB"));
        // A choice the user backed out of is forgotten: OK sends the limit shown.
        click(flow, R.id.flow_control_number_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().cancel();
        click(flow, R.id.flow_control_number_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast(R.string.app_SendSuccess);
        assertEquals("500,1,7,1", value("5025"));
        assertTrue(shown(flow).contains("500MB"));
    }

    @Test
    public void reportTheWatchLost() throws Exception {
        NewDeviceMoreSettingsActivity more = more(home("UF3"));
        ReportLossWatchActivity lost = openRow(more, "手表挂失", ReportLossWatchActivity.class);
        watch.Status = 0;
        click(lost, R.id.rlw_start_btn);
        waitForToast(R.string.app_State_1800);
        // After the offline failure the button still offers to report the loss.
        assertEquals(string(R.string.losswatch_tip), text(lost, R.id.rlw_start_btn));
        watch.Status = 1;
        click(lost, R.id.rlw_start_btn);
        waitForToast(R.string.app_SendSuccess);
        // After the report is sent, the button offers to cancel it. The reopened screen shows the
        // same offer because it is built from the server's 1, and using it sends 0.
        assertEquals("1", value("5022"));
        assertEquals(string(R.string.loss_watch_cancel_tip), text(lost, R.id.rlw_start_btn));
        // Opened again, the screen still offers to cancel the report.
        lost.finish();
        returnTo(more);
        settle();
        ReportLossWatchActivity again = openRow(more, "手表挂失", ReportLossWatchActivity.class);
        assertEquals(string(R.string.loss_watch_cancel_tip), text(again, R.id.rlw_start_btn));
        click(again, R.id.rlw_start_btn);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("0", value("5022"));
    }

    @Test
    public void forwardTheSmsTheWatchReceives() throws Exception {
        NewMainActivity home = home("UF3");
        // Type 3 files this text as an SMS the watch received, unlike the operator replies of type
        // 0.
        settings().receiveSms(watch, 3, "13900000000", "See you at six");
        SubstituteSMSActivity sms = openRow(more(home), "代收短信", SubstituteSMSActivity.class);
        // The message layout stays hidden until the box is ticked; ticking it sends 1 and shows
        // the stored message.
        assertFalse(sms.findViewById(R.id.ssms_layout).isShown());
        click(sms, R.id.ssms_cb);
        settle();
        assertEquals("1", value("5020"));
        assertTrue(shown(sms).contains("13900000000\nSee you at six"));
        // Under the day's header, the row shows when the watch received it.
        RecyclerView rows = sms.findViewById(R.id.ssms_rv);
        // Child 0 is the day header, so child 1 is the message row, whose time marker must read
        // like 12:34:56.
        TimeLineMarker time = rows.getChildAt(1).findViewById(R.id.message_item_time_line_mark);
        assertTrue(time.getText().matches("\\d\\d:\\d\\d:\\d\\d"));
        watch.Status = 0;
        click(sms, R.id.ssms_cb);
        // Offline, this screen shows location_monitor_tips instead of the app_State_1800 toast the
        // other screens use.
        waitForToast(R.string.location_monitor_tips);
    }

    @Test
    public void seeTodaysStepsAndGiveAThumbsUp() throws Exception {
        NewMainActivity home = home("UF3");
        // A day in a past year and today are both stored, but only today's 4321 counts toward the
        // figure and the chart.
        settings().walk(watch, "20240101", 8000);
        settings().walk(watch, new SimpleDateFormat("yyyyMMdd").format(new Date()), 4321);
        HealthPlanStepActivity steps = cell(home, 10, HealthPlanStepActivity.class);
        assertEquals("4321", text(steps, R.id.hps_steps_tv));
        // The week chart has this week's days only.
        Canvas chart = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        steps.findViewById(R.id.hps_chart).draw(chart);
        assertEquals("4321", shadowOf(chart).getDrawnTextEvent(0).text);
        assertEquals(2, shadowOf(chart).getTextHistoryCount());
        // The like button switches to the checkenable drawable. Reopening the screen shows
        // like_clk, which proves the like was kept for the day.
        click(steps, R.id.hps_steps_iv);
        settle();
        assertEquals(R.drawable.checkenable, shadowOf(((ImageView) steps.findViewById(R.id.hps_steps_iv)).getDrawable()).getCreatedFromResId());
        // Liked once a day: the screen shows it when opened again.
        steps.finish();
        HealthPlanStepActivity again = cell(home, 10, HealthPlanStepActivity.class);
        assertEquals(R.drawable.like_clk, shadowOf(((ImageView) again.findViewById(R.id.hps_steps_iv)).getDrawable()).getCreatedFromResId());
    }

    /** The rows of the more-settings list that a user of this kind of watch sees. */
    private String moreRows(String type, boolean shared) {
        // Type and IsShared are written straight into SharedPref and the screen is opened without
        // an intent, so this list builds without a server.
        SharedPref prefs = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("Type", type);
        prefs.putBoolean("IsShared", shared);
        NewDeviceMoreSettingsActivity more = open(NewDeviceMoreSettingsActivity.class, null);
        ListView list = more.findViewById(R.id.ndms_lv);
        // The result starts with shutdown only when that button shows, and a space goes before
        // every row name. A shared user's result therefore begins with a space, as the UF3 case
        // below expects.
        StringBuilder sb = new StringBuilder(more.findViewById(R.id.ndms_remote_shutdown_btn).isShown() ? "shutdown" : "");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(' ').append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dmi_name)).getText());
        }
        return sb.toString();
    }

    @Test
    public void theMoreSettingsFollowTheWatchTypeAndTheUsersRights() {
        // A UW3 has no 脱落提醒, 定时开关机 or 省电模式 rows, which a UW5 adds before 同步手表数据.
        assertEquals("shutdown 闹钟 手表声音模式 时间格式 话费查询 禁止关机 低电提醒 同步手表数据 恢复出厂设置", moreRows("UW3", false));
        assertEquals("shutdown 闹钟 手表声音模式 时间格式 话费查询 禁止关机 低电提醒 脱落提醒 定时开关机 省电模式 同步手表数据 恢复出厂设置",
                moreRows("UW5", false));
        // A shared user sees neither the admin's rows nor the shutdown button.
        assertEquals(" 闹钟 手表声音模式 时间格式 话费查询 低电提醒 脱落提醒 定时开关机 省电模式 代收短信", moreRows("UF3", true));
    }

    /** What the alarm and class-time screens show for the value the watch keeps (its weeks Sunday first). */
    @Test
    public void weeksComeFromTheWatchSundayFirstAndShowMondayFirst() {
        // The screens read their value from a CmdCode key and from the same code followed by
        // CmdValue.
        SharedPref prefs = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("CmdCode", "0057");
        // The flags 1000001 run Sunday first, so their 1s are Sunday and Saturday, shown Monday
        // first as days(5, 6). The second alarm has no week part and shows alarm_everyday.
        prefs.putString("0057CmdValue", "06:45-0-3-1000001,07:00-1-2,");
        assertTrue(shown(open(AlarmClockActivity.class, null)).contains("06:45\n" + days(5, 6) + "\n07:00\n" + string(R.string.alarm_everyday)));
        prefs.putString("CmdCode", "4014");
        // The flags 0100010 mark Monday and Friday, shown as days(0, 4). One period is filled, so
        // tag 1 shows and tag 2 stays hidden.
        prefs.putString("4014CmdValue", "1,3,0100010,10:00-11:00,,,");
        ClassDisableActivity lock = open(ClassDisableActivity.class, null);
        assertEquals(days(0, 4), text(lock, R.id.alarm_repetition_tv));
        assertTrue(checked(lock, R.id.disable_admin_cb));
        assertTrue(lock.findViewById(R.id.alarm_tag_rl_1).isShown());
        assertFalse(lock.findViewById(R.id.alarm_tag_rl_2).isShown());
    }
}
