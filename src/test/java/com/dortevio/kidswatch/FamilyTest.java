/*
 * Exercises the family side of a bound watch: the watch's phone book, other parents following it,
 * watch friends, follow requests and SOS contacts. Each test signs in with a watch and seeds the
 * server's Family, Account and Devices areas directly. It then drives the screens and checks the
 * records the app's requests left behind. Rows of a RecyclerView are found by laying the list out
 * at a fixed size and searching the text each child shows. The search is repeated until a row
 * matches, so checks made after an asynchronous load do not race the list.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dortevio.kidswatch.activity.AddContactPersonActivity;
import com.dortevio.kidswatch.activity.ChooseRelationshipActivity;
import com.dortevio.kidswatch.activity.ContactsActivity;
import com.dortevio.kidswatch.activity.EdtContacPersonActivity;
import com.dortevio.kidswatch.activity.EdtContacPersonSaveActivity;
import com.dortevio.kidswatch.activity.DeviceManageActivity;
import com.dortevio.kidswatch.activity.EdtFamilyMemberInforActivity;
import com.dortevio.kidswatch.activity.FamilyMemberInfoActivity;
import com.dortevio.kidswatch.activity.FriendsActivity;
import com.dortevio.kidswatch.activity.MainActivity;
import com.dortevio.kidswatch.activity.NewFriendActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.UrgencyLinkmanActivity;
import com.dortevio.kidswatch.net.UrlKit;

import cn.droidlover.xdroidbase.cache.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;
import standin.Commands;
import standin.Devices;
import standin.Family;

/** The family jobs, from the home screen as a user runs them. */
public class FamilyTest extends ScreenTest {

    private Family family() {
        return server.area(Family.class);
    }

    /** Taps a cell of a grid or list, as the user would. */
    private static void tap(Activity a, int id, int position) {
        // performItemClick needs a cell view, so one is built fresh from the adapter. The position
        // is also passed as the item id.
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(id);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The row of a list that shows this text, once the list shows it. */
    private View row(Activity a, int id, String text) throws Exception {
        // The one-slot array lets the lambda hand its match out, because a lambda cannot assign a
        // local variable. The wait ends at the first non-null result.
        View[] found = new View[1];
        waitFor(() -> (found[0] = shownRow(a, id, text)) != null);
        return found[0];
    }

    /** The row of the list, laid out as on screen, that shows this text now; null if none does. */
    private static View shownRow(Activity a, int id, String text) {
        // Measuring and laying out the list at 480 by 4000 pixels binds the adapter's rows as
        // child views so they can be searched. A row lying beyond 4000 pixels is not a child and
        // cannot be found.
        RecyclerView list = (RecyclerView) a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View found = null;
        // Every child is checked and the last match wins, so when two rows contain the text, the
        // one lower in the list is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screen(list.getChildAt(i)).contains(text)) {
                found = list.getChildAt(i);
            }
        }
        return found;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a relation of one's own naming in the relation screen that `from` opened, and hands it back. */
    private void chooseOwnRelation(Activity from, String name) throws Exception {
        // The request is peeked before follow so that it can be paired with the relation screen's
        // result at the end.
        Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
        ChooseRelationshipActivity choose = follow(from, ChooseRelationshipActivity.class);
        AdapterView<?> grid = (AdapterView<?>) choose.findViewById(R.id.cr_layout);
        // Waits until the grid has more than one cell. The last cell is the one for a name of
        // one's own, and only then is the cr_custom_tv field filled.
        waitFor(() -> grid.getAdapter().getCount() > 1);
        tap(choose, R.id.cr_layout, grid.getAdapter().getCount() - 1);
        type(choose, R.id.cr_custom_tv, name);
        click(choose, R.id.lt_main_title_right);
        // The result may appear only after the confirm click has been handled, so the test waits
        // for it. It is then handed back to from by hand.
        waitFor(() -> shadowOf(choose).getResultIntent() != null);
        shadowOf(from).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /**
     * Opens the add screen from the book, names the contact through the relation screen, types the
     * number and submits. The toast passed in is the expected outcome, so one helper serves
     * success, a duplicate number and a full book. The add screen is left open.
     */
    private void addContact(ContactsActivity book, String name, String phone, int toast) throws Exception {
        click(book, R.id.contact_add_btn);
        AddContactPersonActivity add = follow(book, AddContactPersonActivity.class);
        click(add, R.id.addcontactperson_name_rl);
        chooseOwnRelation(add, name);
        type(add, R.id.addcontactperson_phoneNumber_et, phone);
        click(add, R.id.addcontactperson_add_btn);
        waitForToast(toast);
    }

    @Test
    public void thePhoneBook() throws Exception {
        NewMainActivity home = signInWithWatch();
        // Cell 8 of the function grid opens the phone book.
        tap(home, R.id.nm_fun_gv, 8);
        ContactsActivity book = follow(home, ContactsActivity.class);
        // The signed-in user's own row shows the me and admin labels, one under the other.
        assertTrue(screen(row(book, R.id.rv_list, "爸爸")).contains(string(R.string.family_me) + "\n" + string(R.string.family_admin)));

        click(book, R.id.contact_add_btn);
        AddContactPersonActivity add = follow(book, AddContactPersonActivity.class);
        click(add, R.id.addcontactperson_add_btn);
        waitForToast(R.string.AddContacPerson_Name_Empty);
        // Closes the refused empty form so the next addContact starts from the book.
        add.finish();

        addContact(book, "舅舅", "13900000011", R.string.AddContacPerson_Success);
        addContact(book, "阿姨", "13900000012", R.string.AddContacPerson_Success);
        // The third contact reuses the aunt's number, so it is refused with the exists toast.
        addContact(book, "姑姑", "13900000012", R.string.AddContacPerson_Exist);
        returnTo(book);

        // The aunt's number changes.
        row(book, R.id.rv_list, "阿姨").performClick();
        EdtContacPersonActivity edit = follow(book, EdtContacPersonActivity.class);
        click(edit, R.id.edtcontacperson_phoneNumber_rl);
        // Peeked for the same reason as in chooseOwnRelation: the field screen's answer must be
        // paired with this request.
        Intent asked = shadowOf(edit).peekNextStartedActivityForResult().intent;
        EdtContacPersonSaveActivity field = follow(edit, EdtContacPersonSaveActivity.class);
        type(field, R.id.info_modify_Edt, "13900000013");
        click(field, R.id.confirm_btn);
        shadowOf(edit).receiveResult(asked, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
        waitForToast(R.string.EdtContacPerson_Success);
        assertEquals("13900000013", text(edit, R.id.edtcontacperson_phoneNumber_tv));

        // The uncle is deleted.
        returnTo(book);
        // A long press opens a delete popup. The wait below covers both the popup closing and the
        // row leaving the list after the server answers.
        assertTrue(row(book, R.id.rv_list, "舅舅").performLongClick());
        assertTrue(popup().getContentView().findViewById(R.id.set).performClick());
        waitFor(() -> !popup().isShowing() && shownRow(book, R.id.rv_list, "舅舅") == null);
        // Only the aunt is left, with her changed number, so both the edit and the delete reached
        // the server.
        assertEquals(1, family().contacts.size());
        assertEquals("13900000013", family().contacts.get(0).PhoneNum);

        // The watch holds only so many numbers.
        while (family().contacts.size() < Family.BOOK_SIZE) {
            Family.Contact c = new Family.Contact();
            c.DeviceId = watch.Id;
            c.PhoneNum = "1390000010" + family().contacts.size();
            family().contacts.add(c);
        }
        addContact(book, "舅舅", "13900000011", R.string.AddContacPerson_Out);

        // To a user the UF3 watch is only shared with, the aunt's short number is as fixed as the rest.
        returnTo(book);
        // Written before the row is tapped, so the edit screen opened next sees a shared watch of
        // type UF3.
        SharedPref.getInstance(book).putBoolean("IsShared", true);
        SharedPref.getInstance(book).putString("Type", "UF3");
        row(book, R.id.rv_list, "阿姨").performClick();
        EdtContacPersonActivity shown = follow(book, EdtContacPersonActivity.class);
        assertTrue(shown.findViewById(R.id.edtcontacperson_shortnum_rl).isShown());
        // The short-number row is shown but disabled for this user.
        assertFalse(shown.findViewById(R.id.edtcontacperson_shortnum_rl).isEnabled());
    }

    /** Another parent, already following the watch. */
    private Account.User member(String phone, String name, String relation) {
        // Adds a user and binds them to the watch, with false as bind's third argument and the
        // given relation, as if that parent had joined earlier.
        Account.User u = server.area(Account.class).addUser(phone, "secret2", name);
        server.area(Devices.class).bind(watch, u, false, relation);
        return u;
    }

    /** MainActivity, opened from the home screen's map button, on one of its tabs. */
    private MainActivity tab(NewMainActivity home, int tab) throws Exception {
        // The member list and the requests are tabs of MainActivity, reached through the map
        // button. The tab id given is clicked once the screen is up.
        click(home, R.id.nm_map_tv);
        MainActivity main = follow(home, MainActivity.class);
        click(main, tab);
        return main;
    }

    @Test
    public void familyMembers() throws Exception {
        NewMainActivity home = signInWithWatch();
        Account.User mum = member("13800000002", "小红", "妈妈");
        Account.User uncle = member("13800000003", "小刚", "舅舅");
        // A UW3 watch: members' remarks are typed, not picked.
        watch.Model = UrlKit.DEVICE_MODEL_VALUE;
        home = open(NewMainActivity.class, null);
        SharedPref prefs = SharedPref.getInstance(home);
        waitFor(() -> prefs.getInt("DeviceModel", -1) == UrlKit.DEVICE_MODEL_VALUE);
        MainActivity main = tab(home, R.id.tab_rb_alert);

        row(main, R.id.rv_list, "小刚").performClick();
        FamilyMemberInfoActivity info = follow(main, FamilyMemberInfoActivity.class);
        assertEquals("13800000003", text(info, R.id.FamilyMember_PhoneNumber_Tv));
        // Unbinding the uncle goes through a confirm popup, and afterwards his binding is gone on
        // the server.
        click(info, R.id.FamilyMember_btn);
        assertTrue(popup().getContentView().findViewById(R.id.set).performClick());
        waitForToast(R.string.FamilyMemberInfo_Unbundled_Success);
        assertNull(server.area(Devices.class).binding(watch.Id, uncle.UserId));

        returnTo(main);
        row(main, R.id.rv_list, "小红").performClick();
        info = follow(main, FamilyMemberInfoActivity.class);
        click(info, R.id.FamilyMember_Remarks_Rl);
        EdtFamilyMemberInforActivity remark = follow(info, EdtFamilyMemberInforActivity.class);
        // An empty remark is refused with the nickname tip.
        type(remark, R.id.FamilyMermberInfor_Name_Edt, "");
        click(remark, R.id.FamilyMermberInfor_Confirm_Btn);
        waitForToast(R.string.FamilyMemberInfo_NickName_Empty);
        type(remark, R.id.FamilyMermberInfor_Name_Edt, "红红");
        click(remark, R.id.FamilyMermberInfor_Confirm_Btn);
        waitFor(remark::isFinishing);
        returnTo(info);
        assertEquals("红红", text(info, R.id.FamilyMember_Remarks_Tv));

        click(info, R.id.FamilyMember_Transfer);
        assertTrue(popup().getContentView().findViewById(R.id.set).performClick());
        waitForToast(R.string.sharelist_TransferSuccess);
        // The handover makes the mother's binding the admin one. IsShared turns true locally
        // because this user now only shares the watch.
        assertTrue(server.area(Devices.class).binding(watch.Id, mum.UserId).admin);
        assertTrue(prefs.getBoolean("IsShared", false));
    }

    @Test
    public void removeAWatchFriend() throws Exception {
        NewMainActivity home = signInWithWatch();
        Devices.Watch other = server.area(Devices.class).addWatch("8612345678901234568", "小兰");
        // A second watch becomes a friend of this one, with its phone number. The book lists it
        // under the friend watch's nickname.
        family().addFriend(watch, other, "13700000001");
        tap(home, R.id.nm_fun_gv, 8);
        ContactsActivity book = follow(home, ContactsActivity.class);
        row(book, R.id.rv_list, "小兰").performClick();
        FriendsActivity friend = follow(book, FriendsActivity.class);
        assertEquals("13700000001", text(friend, R.id.FamilyMember_PhoneNumber_Tv));
        click(friend, R.id.FamilyMember_btn);
        // Cancel closes the dialog and nothing is deleted; the second attempt confirms with set.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(friend, R.id.FamilyMember_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.set).performClick();
        waitForToast(R.string.app_Delete_Success);
        // The friend screen closes itself after deleting, and no contact remains in the Family
        // area.
        assertTrue(friend.isFinishing());
        assertTrue(family().contacts.isEmpty());
    }

    private Devices.Request request(Account.User from, String relation) {
        // Builds a follow request from a user for this watch and appends it. Ids are the list size
        // plus one at the time of adding, so the three requests below get ids 1, 2 and 3.
        Devices.Request r = new Devices.Request();
        r.RequestId = server.area(Devices.class).requests.size() + 1;
        r.DeviceId = watch.Id;
        r.UserId = from.UserId;
        r.RelationName = relation;
        server.area(Devices.class).requests.add(r);
        return r;
    }

    @Test
    public void followRequests() throws Exception {
        NewMainActivity home = signInWithWatch();
        Account.User mum = server.area(Account.class).addUser("13800000002", "小红", "小红");
        Account.User aunt = server.area(Account.class).addUser("13800000003", "小芳", "小芳");
        Account.User uncle = server.area(Account.class).addUser("13800000004", "小刚", "小刚");
        request(mum, "妈妈");
        Devices.Request second = request(aunt, "阿姨");
        request(uncle, "舅舅");
        MainActivity main = tab(home, R.id.tab_rb_home);
        click(main, R.id.message_newfriend_tv);
        NewFriendActivity requests = follow(main, NewFriendActivity.class);

        // Agreeing takes a confirm in a popup. Only the waited-for row text, together with the
        // closed popup, shows the answer was taken.
        row(requests, R.id.NewFriend_RecyclerView, "小红").findViewById(R.id.agree_tv).performClick();
        assertTrue(popup().getContentView().findViewById(R.id.NewFriend_set).performClick());
        // The popup closes once the platform has taken the answer.
        waitFor(() -> screen(row(requests, R.id.NewFriend_RecyclerView, "小红")).contains(string(R.string.NewFriend_Agreed))
                && !popup().isShowing());
        assertNotNull(server.area(Devices.class).binding(watch.Id, mum.UserId));

        // The aunt's request was handled elsewhere meanwhile.
        second.Status = 2;
        // With Status already set to 2 on the server, refusing gets the already-processed toast
        // instead of being applied.
        row(requests, R.id.NewFriend_RecyclerView, "小芳").findViewById(R.id.refuse_tv).performClick();
        assertTrue(popup().getContentView().findViewById(R.id.NewFriend_set).performClick());
        waitForToast(R.string.NewFriend_Processed);

        row(requests, R.id.NewFriend_RecyclerView, "小刚").findViewById(R.id.refuse_tv).performClick();
        assertTrue(popup().getContentView().findViewById(R.id.NewFriend_set).performClick());
        waitFor(() -> !popup().isShowing());
        // The uncle's request, the third one added, is stored with Status 2 and no binding is
        // made.
        assertEquals(2, server.area(Devices.class).requests.get(2).Status);
        assertNull(server.area(Devices.class).binding(watch.Id, uncle.UserId));

        // The handled requests are cleared from the list.
        click(requests, R.id.lt_main_title_right);
        row(requests, R.id.NewFriend_RecyclerView, "小红").performClick();
        row(requests, R.id.NewFriend_RecyclerView, "小刚").performClick();
        assertEquals(string(R.string.app_Delete), text(requests, R.id.lt_main_title_right));
        click(requests, R.id.lt_main_title_right);
        // The rows are dropped off the main thread; the list is laid out once that is done.
        waitFor(() -> requests.findViewById(R.id.newfriend_all_select_line).getVisibility() == View.GONE);
        waitFor(() -> shownRow(requests, R.id.NewFriend_RecyclerView, "小红") == null
                && shownRow(requests, R.id.NewFriend_RecyclerView, "小刚") == null);
        // Only the aunt's request is left on the server, so the two picked ones were deleted there
        // as well as on screen.
        assertEquals(1, server.area(Devices.class).requests.size());
        assertEquals(second, server.area(Devices.class).requests.get(0));
    }

    @Test
    public void sosContacts() throws Exception {
        NewMainActivity home = signInWithWatch();
        String[] phones = {"13800000002", "13800000003", "13800000004", "13800000005"};
        String[] names = {"小红", "小芳", "小刚", "小兰"};
        // Four more parents join the watch, all with the same relation.
        for (int i = 0; i < 4; i++) {
            member(phones[i], names[i], "亲人");
        }
        click(home, R.id.nm_watch_setting_tv);
        DeviceManageActivity settings = follow(home, DeviceManageActivity.class);
        click(settings, R.id.device_manage_emergency_contact_ll);
        UrgencyLinkmanActivity sos = follow(settings, UrgencyLinkmanActivity.class);
        // All four rows are tapped, but picking a fourth raises the tip; only three numbers are
        // sent below.
        for (int i = 0; i < 4; i++) {
            row(sos, R.id.urgencylink_rv, names[i]).performClick();
        }
        waitForToast(R.string.urgencylinkman_tips);
        click(sos, R.id.lt_main_title_right);
        waitForToast(R.string.app_SendSuccess);
        // The first three members' numbers reach the watch as the value of command 0001, joined by
        // commas. Exactly three bindings carry the sos flag.
        assertEquals("13800000002,13800000003,13800000004", server.area(Commands.class).values(watch.Id).get("0001"));
        int picked = 0;
        for (Devices.Binding b : server.area(Devices.class).bindingsOf(watch.Id)) {
            picked += b.sos ? 1 : 0;
        }
        assertEquals(3, picked);

        // Clearing every contact sends an empty list.
        returnTo(settings);
        click(settings, R.id.device_manage_emergency_contact_ll);
        UrgencyLinkmanActivity again = follow(settings, UrgencyLinkmanActivity.class);
        // Tapping the three picked rows again unpicks them all.
        for (int i = 0; i < 3; i++) {
            row(again, R.id.urgencylink_rv, names[i]).performClick();
        }
        click(again, R.id.lt_main_title_right);
        waitForToast(R.string.app_SendSuccess);
        assertEquals("", server.area(Commands.class).values(watch.Id).get("0001"));
    }
}
