/*
 * Covers the home screen and the watch tasks it starts: binding a watch by IMEI, by the code an
 * older watch shows and by another parent's QR code. It also covers switching watches, the child's
 * profile, handing over the admin role, monitoring, firmware and app updates, help pages, unread
 * dots and the screen each function cell opens. Tests change the watch record on the server
 * directly and then reopen the home screen. They wait until SharedPref holds the watch's status,
 * type and model, so the grid and drawer are checked only after the new values have reached the
 * app. Screens started for a result get their answers back by hand through receiveResult, with the
 * request intent peeked before the screen is followed.
 */
package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.activity.AboutActivity;
import com.dortevio.kidswatch.activity.AliPayActivity;
import com.dortevio.kidswatch.activity.AppSettingActivity;
import com.dortevio.kidswatch.activity.BabyInfoActivity;
import com.dortevio.kidswatch.activity.BabyInfoModifyActivity;
import com.dortevio.kidswatch.activity.BindDeviceActivity;
import com.dortevio.kidswatch.activity.BindDeviceNewActivity;
import com.dortevio.kidswatch.activity.CheckPwdActivity;
import com.dortevio.kidswatch.activity.ChooseRelationshipActivity;
import com.dortevio.kidswatch.activity.CommonProblemActivity;
import com.dortevio.kidswatch.activity.FirmwareUpgradeActivity;
import com.dortevio.kidswatch.activity.InputImeiActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.QRcodeActivity;
import com.dortevio.kidswatch.activity.QualificationCertificateActivity;
import com.dortevio.kidswatch.activity.ScanActivityNew;
import com.dortevio.kidswatch.activity.TermsPrivacyActivity;
import com.dortevio.kidswatch.activity.UseDescriptionActivity;
import com.dortevio.kidswatch.event.MessageUnreadEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;
import standin.Commands;
import standin.Devices;
import standin.Home;
import standin.Messages;
import standin.Talk;

/** The home screen and the watch jobs started from it. */
public class HomeTest extends ScreenTest {

    private Devices devices() {
        return server.area(Devices.class);
    }

    private Home home() {
        return server.area(Home.class);
    }

    /**
     * Sets the inherited user field to a fresh user with no watch, so the binding checks later in
     * a test can use user.UserId.
     */
    private NewMainActivity signInWithoutWatch() throws Exception {
        user = server.area(Account.class).addUser(PHONE, "secret1", "小明");
        return signIn(PHONE, "secret1");
    }

    /** Taps a cell of the function grid. */
    private static void cell(NewMainActivity home, int position) {
        // A fresh cell view is built from the adapter for performItemClick; its position doubles
        // as the item id.
        GridView grid = home.findViewById(R.id.nm_fun_gv);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Opens the drawer and taps a row, once the watch's model has filled it. */
    private void drawer(NewMainActivity home, int position) throws Exception {
        click(home, R.id.nm_menu_tv);
        // The drawer's rows come from the watch model, so the test waits until the row exists
        // before tapping. Tapping earlier would index past the adapter.
        ListView list = home.findViewById(R.id.nm_left_other_lv);
        waitFor(() -> list.getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static boolean dot(Activity a, int id) {
        // A dot is drawn as the right compound drawable, index 2 of left, top, right and bottom;
        // any drawable there counts as a dot.
        return ((TextView) a.findViewById(id)).getCompoundDrawables()[2] != null;
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.set).performClick();
    }

    /** The home screen opened again, once it has read the current watch anew. */
    private NewMainActivity reopenHome() throws Exception {
        // Waits for all three values at once, because a stale status, type or model in SharedPref
        // would leave the grid or drawer built for the old watch.
        NewMainActivity home = open(NewMainActivity.class, null);
        SharedPref prefs = SharedPref.getInstance(home);
        waitFor(() -> prefs.getInt("Status", -1) == watch.Status && prefs.getString("Type", "").equals(watch.Type)
                && prefs.getInt("DeviceModel", -1) == watch.Model);
        settle();
        return home;
    }

    @Test
    public void bindAWatchByItsImei() throws Exception {
        watch = devices().addWatch("8600000000000000001", "小宝");
        NewMainActivity home = signInWithoutWatch();
        // With no watch bound, the name line asks for a device, and a function cell only repeats
        // that as a toast.
        assertEquals(string(R.string.device_manage_pleaseAddDevice), text(home, R.id.nm_device_name_tv));
        cell(home, 1);
        waitForToast(R.string.device_manage_pleaseAddDevice);
        click(home, R.id.nm_add_watch_tv);
        ScanActivityNew scan = follow(home, ScanActivityNew.class);
        click(scan, R.id.scan_input_imei_btn);
        InputImeiActivity input = follow(scan, InputImeiActivity.class);
        // A five-digit entry is refused with the other-character tip, and the screen stays on the
        // IMEI form.
        type(input, R.id.input_imei_edt, "86000");
        click(input, R.id.input_imie_confirm_btn);
        waitForToast(R.string.AddDevice_Tips_Contain_Other_Character);
        type(input, R.id.input_imei_edt, watch.SerialNumber);
        click(input, R.id.input_imie_confirm_btn);
        ChooseRelationshipActivity choose = follow(input, ChooseRelationshipActivity.class);
        GridView relations = choose.findViewById(R.id.cr_layout);
        waitFor(() -> relations.getCount() > 0);
        // A null view is passed; this grid's item click still picks the first relation.
        relations.performItemClick(null, 0, 0);
        click(choose, R.id.lt_main_title_right);
        BindDeviceNewActivity done = follow(choose, BindDeviceNewActivity.class);
        click(done, R.id.gotomainbtn);
        NewMainActivity again = follow(done, NewMainActivity.class);
        waitFor(() -> "小宝".equals(text(again, R.id.nm_device_name_tv)));
        // The first user to bind a watch holds the admin binding.
        assertTrue(devices().binding(watch.Id, user.UserId).admin);
    }

    /** The older model binds with the code the watch shows after its phone number is given. */
    @Test
    public void bindAnOlderWatchWithTheCodeItShows() throws Exception {
        watch = devices().addWatch("8600000000000123456", "小宝");
        // Model 3 sends the bind flow to BindDeviceActivity instead of the relation screen.
        watch.Model = 3;
        NewMainActivity home = signInWithoutWatch();
        click(home, R.id.nm_add_watch_tv);
        ScanActivityNew scan = follow(home, ScanActivityNew.class);
        click(scan, R.id.scan_input_imei_btn);
        InputImeiActivity input = follow(scan, InputImeiActivity.class);
        type(input, R.id.input_imei_edt, watch.SerialNumber);
        click(input, R.id.input_imie_confirm_btn);
        BindDeviceActivity bind = follow(input, BindDeviceActivity.class);
        assertEquals(watch.SerialNumber, text(bind, R.id.bind_device_sn_tv));
        click(bind, R.id.bind_device_next_btn);
        // Next with no watch phone number is refused with the phone tip.
        waitForToast(R.string.bind_device_phone_tips);
        type(bind, R.id.bind_device_watchPhone_edt, "13912345678");
        click(bind, R.id.bind_device_next_btn);
        CheckPwdActivity check = follow(bind, CheckPwdActivity.class);
        click(check, R.id.Send_Btn);
        // 000000 is refused with the app_State_4000 toast; 123456 is the code the server accepts
        // here.
        type(check, R.id.bind_device_check_pwd_edt, "000000");
        click(check, R.id.bind_device_check_pwd_btn);
        waitForToast(R.string.app_State_4000);
        type(check, R.id.bind_device_check_pwd_edt, "123456");
        click(check, R.id.bind_device_check_pwd_btn);
        follow(check, BindDeviceNewActivity.class);
        assertNotNull(devices().binding(watch.Id, user.UserId));
    }

    /** A second parent scans the QR code the first parent's phone shows, and asks to follow the watch. */
    @Test
    public void scanTheWatchQrCodeShownByAnotherParent() throws Exception {
        NewMainActivity home = signInWithWatch();
        drawer(home, 2);
        QRcodeActivity qr = follow(home, QRcodeActivity.class);
        // The QR screen shows ID: followed by the serial, and the bitmap of its image view is
        // taken as the code to scan.
        assertTrue(screen(qr.getWindow().getDecorView()).contains("ID:" + watch.SerialNumber));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QRcode_ImageView)).getDrawable()).getBitmap();

        Account.User mum = server.area(Account.class).addUser("13800000002", "secret2", "小红");
        NewMainActivity mumHome = signIn("13800000002", "secret2");
        click(mumHome, R.id.nm_add_watch_tv);
        ScanActivityNew scan = follow(mumHome, ScanActivityNew.class);
        // An all-zero 64 by 48 frame, 4608 bytes at width times height times 3/2, holds no code
        // and decodes to null.
        assertNull(scan.decodeFrame(new byte[64 * 48 * 3 / 2], 64, 48));
        // The QR bitmap with a 40-pixel white border on each side decodes to text ending in the
        // serial. The frame's width and height are each the bitmap's plus 80. A successful decode
        // opens the relation screen and finishes the scanner.
        assertTrue(scan.decodeFrame(frame(code, 40), code.getWidth() + 80, code.getHeight() + 80).endsWith(watch.SerialNumber));
        ChooseRelationshipActivity choose = follow(scan, ChooseRelationshipActivity.class);
        waitFor(scan::isFinishing);
        GridView relations = choose.findViewById(R.id.cr_layout);
        waitFor(() -> relations.getCount() > 1);
        // The second relation cell is picked.
        relations.performItemClick(null, 1, 1);
        click(choose, R.id.lt_main_title_right);
        waitForToast(R.string.applyfor_bind_content);
        // A second parent gets no binding at this point. A follow request from them is filed for
        // the admin to answer.
        waitFor(() -> devices().requests.size() == 1);
        assertEquals(mum.UserId, devices().requests.get(0).UserId);
    }

    /** A camera frame (luminance plane first) of the picture, with a white border. */
    private static byte[] frame(Bitmap picture, int border) {
        // Builds a frame with the w by h luminance plane first and w*h/2 chroma bytes after it,
        // all set to 255 (white). For a 100 by 100 code with border 40, w and h are 180 and the
        // array is 48600 bytes.
        int w = picture.getWidth() + 2 * border;
        int h = picture.getHeight() + 2 * border;
        byte[] yuv = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Only pixels that are exactly opaque black become 0. Any other colour, grey
                // included, stays white.
                if (picture.getPixel(x, y) == 0xff000000) {
                    // The picture is shifted down and right by the border: row y+border times the
                    // width w, plus column x+border.
                    yuv[(y + border) * w + x + border] = 0;
                }
            }
        }
        return yuv;
    }

    @Test
    public void switchTheCurrentWatch() throws Exception {
        NewMainActivity home = signInWithWatch();
        Devices.Watch second = devices().addWatch("8600000000000000002", "小贝");
        // The second watch is of type UF3 and bound to the same user with true as bind's third
        // argument.
        second.Type = "UF3";
        devices().bind(second, user, true, "爸爸");
        NewMainActivity again = reopenHome();
        GridView watches = again.findViewById(R.id.nm_device_gv);
        waitFor(() -> watches.getCount() == 2);
        // Once the grid shows both watches, tapping the second makes it current, both on the name
        // line and in DeviceID.
        watches.performItemClick(null, 1, 1);
        assertEquals("小贝", text(again, R.id.nm_device_name_tv));
        assertEquals(second.Id, SharedPref.getInstance(home).getInt("DeviceID", -1));
        // The grid follows the watch: the UF3 set has the video monitor in its second cell.
        GridView grid = again.findViewById(R.id.nm_fun_gv);
        assertEquals(home.getResources().getStringArray(R.array.nm_common_fun_list_uf3)[1], grid.getAdapter().getItem(1));
    }

    /** The child's name is changed (only Chinese characters pass) and the watch is called. */
    @Test
    public void editTheChildsProfileAndCallTheWatch() throws Exception {
        NewMainActivity home = signInWithWatch();
        // Set on the server record before the profile opens, so the call button has a number to
        // dial.
        watch.Sim = "13912345678";
        drawer(home, 0);
        BabyInfoActivity info = follow(home, BabyInfoActivity.class);
        waitFor(() -> "小宝".equals(text(info, R.id.device_info_name_tv)));
        click(info, R.id.device_info_name_rl);
        // Peeked so the modify screen's answer can be paired with this request below.
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        BabyInfoModifyActivity modify = follow(info, BabyInfoModifyActivity.class);
        type(modify, R.id.baby_info_modify_Edt, "Bob");
        waitForToast(R.string.device_info_name_tips);
        type(modify, R.id.baby_info_modify_Edt, "小花");
        click(modify, R.id.confirm_btn);
        // Only after the result is handed back does the profile save the name. The home screen's
        // name line, the toast and the server's NickName all follow.
        shadowOf(info).receiveResult(asked, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        waitFor(() -> "小花".equals(text(home, R.id.nm_device_name_tv)));
        waitForToast(R.string.PersonalInformation_Success);
        assertEquals("小花", watch.NickName);

        click(info, R.id.device_info_sex_rl);
        // Picking woman in the sex dialog stores Gender 0 on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_woman).performClick();
        waitForToast(R.string.PersonalInformation_Success);
        assertEquals(0, watch.Gender);

        click(info, R.id.device_info_callPhone_tv);
        // The call is an ACTION_CALL intent with a tel: URI of the watch's SIM number.
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    /** The admin hands the admin role to the other parent, then unbinds the watch. */
    @Test
    public void handTheAdminRoleOverThenUnbind() throws Exception {
        NewMainActivity home = signInWithWatch();
        Account.User mum = server.area(Account.class).addUser("13800000002", "secret2", "小红");
        devices().bind(watch, mum, false, "妈妈");
        drawer(home, 0);
        BabyInfoActivity info = follow(home, BabyInfoActivity.class);
        waitFor(() -> "小宝".equals(text(info, R.id.device_info_name_tv)));
        click(info, R.id.unBind_btn);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming the handover with nobody picked is refused with the no-check tip.
        popup.findViewById(R.id.ShareList_set).performClick();
        waitForToast(R.string.sharelist_NoCheck);
        // The list holds one entry, the mother, while the watch has two bindings.
        ListView members = popup.findViewById(R.id.ShareList_Lv);
        assertEquals(1, members.getCount());
        members.performItemClick(null, 0, 0);
        popup.findViewById(R.id.ShareList_set).performClick();
        waitForToast(R.string.sharelist_TransferSuccess);
        assertTrue(devices().binding(watch.Id, mum.UserId).admin);

        // No longer admin, the user unbinds through a confirm dialog. The profile closes, the
        // binding is gone, and the home screen falls back to asking for a device.
        click(info, R.id.unBind_btn);
        confirmDialog();
        waitFor(info::isFinishing);
        assertNull(devices().binding(watch.Id, user.UserId));
        waitFor(() -> string(R.string.device_manage_pleaseAddDevice).equals(text(home, R.id.nm_device_name_tv)));
    }

    /** The monitor cell asks the watch to call back; an offline watch is refused at once. */
    @Test
    public void monitorTheWatch() throws Exception {
        signInWithWatch();
        final boolean[] called = new boolean[1];
        // Records whether command 0072 reached the server.
        server.area(Commands.class).effect("0072", (w, params, reply) -> called[0] = true);
        // An offline watch is refused with the monitor tip, and the command never reaches the
        // server; once the watch is online the same cell sends it.
        watch.Status = 0;
        cell(reopenHome(), 0);
        waitForToast(R.string.location_monitor_tips);
        assertFalse(called[0]);
        watch.Status = 1;
        cell(reopenHome(), 0);
        waitForToast(R.string.app_SendSuccess);
        assertTrue(called[0]);
    }

    /** A newer firmware shows a dot in the drawer; the upgrade tells the watch to install it. */
    @Test
    public void upgradeTheWatchFirmware() throws Exception {
        // Firmware 1.1.0 is put under key 5 of the server's firmware map before sign-in, and
        // drawer row 1 then shows its dot.
        home().firmware.put(5, "1.1.0");
        NewMainActivity home = signInWithWatch();
        ListView list = home.findViewById(R.id.nm_left_other_lv);
        waitFor(() -> list.getCount() > 1 && list.getAdapter().getView(1, null, list)
                .findViewById(R.id.nm_left_other_item_reddot).getVisibility() == View.VISIBLE);
        // The watch goes offline before the tap: the server refuses, and the home screen says so.
        for (int status : new int[] {0, 1}) {
            drawer(home, 1);
            // Peeked so the upgrade screen's result can be handed back to the home screen, which
            // shows the toast.
            Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
            FirmwareUpgradeActivity upgrade = follow(home, FirmwareUpgradeActivity.class);
            assertTrue(screen(upgrade.getWindow().getDecorView()).contains(string(R.string.firmware_upgrade_newversion, "1.1.0")));
            watch.Status = status;
            click(upgrade, R.id.fu_update_btn);
            waitFor(upgrade::isFinishing);
            shadowOf(home).receiveResult(asked, shadowOf(upgrade).getResultCode(), shadowOf(upgrade).getResultIntent());
            // Status 0 gives the send-failure toast and status 1 the success toast.
            waitForToast(status == 0 ? R.string.app_SendFailure : R.string.app_SendSuccess);
        }
        // After the online attempt the watch's version reads 1.1.0.
        assertEquals("1.1.0", watch.Version);
    }

    /** Settings, the update check against the app-update service, about and terms. */
    @Test
    public void appSettingsAboutAndUpdates() throws Exception {
        NewMainActivity home = signInWithWatch();
        click(home, R.id.nm_app_setting_tv);
        AppSettingActivity settings = follow(home, AppSettingActivity.class);
        click(settings, R.id.Backstage_Cb);
        // Ticking the background box writes Backstage as true.
        assertTrue(SharedPref.getInstance(settings).getBoolean("Backstage", false));
        click(settings, R.id.VersionUpdate_Rl);
        // With no newer version, the dialog says the app is up to date. Once appVersion becomes
        // 1.1, a second check shows the new-version text with 1.1.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(string(R.string.home_latest_version)));
        home().appVersion = "1.1";
        click(settings, R.id.VersionUpdate_Rl);
        waitFor(() -> screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本1.1"));
        click(settings, R.id.About_Rl);
        // About shows the version label followed by 1.0.
        assertEquals(string(R.string.about_version_text) + "1.0", text(follow(settings, AboutActivity.class), R.id.about_version));
        click(settings, R.id.TermsPrivacy_Rl);
        TermsPrivacyActivity terms = follow(settings, TermsPrivacyActivity.class);
        assertTrue(screen(terms.getWindow().getDecorView()).contains(string(R.string.home_terms_text)));
    }

    /** The help pages of the drawer load the pages of the watch's type. */
    @Test
    public void readTheHelpPages() throws Exception {
        NewMainActivity home = signInWithWatch();
        // Drawer rows 3, 4 and 5 each open a WebView screen, and each loads the page for this
        // watch's type.
        drawer(home, 3);
        assertEquals("http://help.example/uw5_f", loaded(follow(home, CommonProblemActivity.class)));
        drawer(home, 4);
        assertEquals("http://w.vendor.example/uw5_i", loaded(follow(home, UseDescriptionActivity.class)));
        drawer(home, 5);
        assertEquals("http://watch.example/uw5_q", loaded(follow(home, QualificationCertificateActivity.class)));
    }

    private static String loaded(Activity page) {
        // Reads the last URL this page's WebView was asked to load, from its Robolectric shadow.
        return shadowOf((WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl();
    }

    /** The dots: unread chats and messages from the server, official news in the drawer, a photo push on the grid. */
    @Test
    public void theHomeScreenShowsWhatIsUnread() throws Exception {
        NewMainActivity home = signInWithWatch();
        assertFalse(dot(home, R.id.nm_chat_tv));
        // Two chats from the watch, no push.
        server.area(Talk.class).fromWatch(watch, 2, 2, "你好");
        server.area(Talk.class).fromWatch(watch, 1, 1, null);
        // A watch alert and a news item are added besides the two chats.
        server.area(Messages.class).alert(watch, 3, "Low battery");
        server.area(Messages.class).news("New watch faces", "<p>Five new faces</p>");
        // Returning to the home screen lets it ask the server again, and then both the chat and
        // the message dots appear.
        returnTo(home);
        waitFor(() -> dot(home, R.id.nm_chat_tv) && dot(home, R.id.nm_message_tv));
        ListView list = home.findViewById(R.id.nm_left_other_lv);
        // Row 6 of the drawer carries the news dot.
        waitFor(() -> list.getCount() > 6 && list.getAdapter().getView(6, null, list).findViewById(R.id.nm_left_other_item_reddot).getVisibility() == View.VISIBLE);

        // A MessageUnreadEvent of 3 posted on the default EventBus gives grid cell 2 a badge: its
        // icon turns into a LayerDrawable.
        EventBus.getDefault().post(new MessageUnreadEvent(3));
        GridView grid = home.findViewById(R.id.nm_fun_gv);
        ImageView photo = grid.getAdapter().getView(2, null, grid).findViewById(R.id.nm_fun_item_iv);
        assertTrue(photo.getDrawable() instanceof LayerDrawable);
    }

    /**
     * Each grid cell opens its screen, in the default and the UF3 set; class time first stores the
     * watch's value of command 4014 for it. A UW3 watch has the shorter drawer. The Alipay entry opens
     * its screen.
     */
    @Test
    public void everyGridCellOpensItsScreen() throws Exception {
        NewMainActivity home = signInWithWatch();
        SharedPref prefs = SharedPref.getInstance(home);
        // Cell 4 is tapped over and over until the prefs hold the server's value of 4014. Each
        // started intent is drained, so none is left in the queue for the opened check that
        // follows.
        waitFor(() -> {
            cell(home, 4);
            shadowOf(home).getNextStartedActivity();
            return prefs.getString("4014CmdValue", "").equals(server.area(Commands.class).values(watch.Id).get("4014"));
        });
        // Position 0 starts nothing here and reads null. MainActivity is followed by its pageIndex
        // extra, as in MainActivity3.
        assertEquals("null FenceListActivity TakePicturesActivity HistoryActivity ClassDisableActivity AlarmClockActivity "
                + "PaoWaterActivity WifiSettingActivity ContactsActivity RefuseCallStrangerActivity MainActivity3 "
                + "NewDeviceMoreSettingsActivity", opened(home));
        // Only the server's type is changed; reopenHome waits for it before the UF3 list is read.
        watch.Type = "UF3";
        assertEquals("null VideoSurveillanceOnActivity TakePicturesActivity FenceListActivity VideoCallActivity "
                + "ClassDisableActivity WifiSettingActivity FlowControlActivity ContactsActivity SyncLearningActivity "
                + "HealthPlanStepActivity NewDeviceMoreSettingsActivity", opened(reopenHome()));

        // A model-3 watch has five drawer rows, and row 1 opens the QR screen.
        watch.Model = 3;
        NewMainActivity uw3 = reopenHome();
        drawer(uw3, 1);
        assertEquals(5, ((ListView) uw3.findViewById(R.id.nm_left_other_lv)).getCount());
        assertEquals(QRcodeActivity.class.getName(), shadowOf(uw3).getNextStartedActivity().getComponent().getClassName());
        click(uw3, R.id.nm_alipay_tv);
        assertEquals(string(R.string.alipay_bind), text(follow(uw3, AliPayActivity.class), R.id.bindbtn));
    }

    /** The screen each grid cell opens, by simple name (with MainActivity's page). */
    private static String opened(NewMainActivity home) {
        // Taps each of the first twelve cells in turn and takes the intent that tap started off
        // the queue; a cell that starts nothing adds null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            cell(home, i);
            Intent next = shadowOf(home).getNextStartedActivity();
            // getShortClassName gives .activity.MainActivity, and dropping .activity. leaves
            // MainActivity. With pageIndex 3 the entry reads MainActivity3.
            sb.append(i > 0 ? " " : "").append(next == null ? "null" : next.getComponent().getShortClassName()
                    .replace(".activity.", "")).append(next != null && next.hasExtra("pageIndex") ? next.getIntExtra("pageIndex", -1) : "");
        }
        return sb.toString();
    }

    /** The platform's answers to a watch code that cannot be bound: unknown, or already bound to this user. */
    @Test
    public void checkingAWatchCodeTellsWhyItCannotBeBound() throws Exception {
        NewMainActivity home = signInWithWatch();
        click(home, R.id.nm_add_watch_tv);
        ScanActivityNew scan = follow(home, ScanActivityNew.class);
        click(scan, R.id.scan_input_imei_btn);
        InputImeiActivity input = follow(scan, InputImeiActivity.class);
        // An empty IMEI is refused, an unknown one is reported as not existing, and this user's
        // own watch as already registered. The input screen stays open throughout.
        click(input, R.id.input_imie_confirm_btn);
        waitForToast(R.string.AddDevice_Tips_Empty);
        type(input, R.id.input_imei_edt, "8699999999999999999");
        click(input, R.id.input_imie_confirm_btn);
        waitForToast(R.string.AddDevice_DeviceDoesNotExist_New);
        type(input, R.id.input_imei_edt, watch.SerialNumber);
        click(input, R.id.input_imie_confirm_btn);
        waitForToast(R.string.AddDevice_DeviceRegistered);
        assertFalse(input.isFinishing());
    }

    @Test
    public void aBirthdayIsRefusedOnlyWhenLaterThanToday() {
        assertTrue(BabyInfoActivity.isDateOneBigger("2020-05-02", "2020-05-01"));
        assertFalse(BabyInfoActivity.isDateOneBigger("2020-05-01", "2020-05-01"));
        assertFalse(BabyInfoActivity.isDateOneBigger("2019-12-31", "2020-05-01"));
    }
}
