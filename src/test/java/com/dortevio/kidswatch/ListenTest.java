/*
 * Drives the listening screens the way a user would, against the server's Content area. The flows
 * cover sending picked stories to the watch, previewing a track, building a morning plan from
 * textbook units or poems, searching the catalogue, deleting a plan and showing plans the server
 * already holds. Private helpers find a list row by its text, reach a weekday's page through the
 * pager's fragment tag, and set a row's start time through the dialog it opens. The selection caps
 * are checked on a screen 1200 dp tall.
 */
package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.activity.BabyListenActivity;
import com.dortevio.kidswatch.activity.MainActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.SyncBookActivity;
import com.dortevio.kidswatch.activity.SyncDetailActivity;
import com.dortevio.kidswatch.activity.SyncFirstCatalogActivity;
import com.dortevio.kidswatch.activity.SyncLearningActivity;
import com.dortevio.kidswatch.activity.SyncSearchActivity;
import com.dortevio.kidswatch.fragment.BabyIistenFragment;
import com.dortevio.kidswatch.view.TSTimePicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.Content;

/** The listening jobs: stories to the watch and the morning/evening listening plan. */
public class ListenTest extends ScreenTest {

    private Content content() {
        // The tests seed catalogues, tracks, books, poems and plans in this area, and read what
        // was sent and stored back from its sent and tasks members.
        return server.area(Content.class);
    }

    /** Taps the grid cell of the home screen. */
    private static void cell(NewMainActivity home, int position) {
        AdapterView<?> grid = home.findViewById(R.id.nm_fun_gv);
        // Passing a null view, with the position as id, is enough for the grid's item listener.
        // Callers use 10 to reach the stories and 9 to reach the plan.
        grid.performItemClick(null, position, position);
    }

    /** Waits for the row of the list (RecyclerView or ListView) that shows the text, and gives it. */
    private View row(View screen, int listId, String text) throws Exception {
        // A one-element array lets the lambda hand its match out, because locals captured by a
        // lambda must be effectively final.
        final View[] found = new View[1];
        waitFor(() -> {
            ViewGroup list = screen.findViewById(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only the list's current children are searched, so a row that is not laid out is
                // never found. If several rows match, the last one is kept.
                if (screen(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            // Returning false lets waitFor try again, so rows that arrive with a later reply are
            // still found.
            return found[0] != null;
        });
        return found[0];
    }

    private View row(Activity a, int listId, String text) throws Exception {
        // The decor view spans the whole window, so the id is found anywhere in the activity's
        // layout.
        return row(a.getWindow().getDecorView(), listId, text);
    }

    /** Taps the row of the ListView that shows the text. */
    private void tapItem(Activity a, int listId, String text) throws Exception {
        View row = row(a, listId, text);
        ListView list = a.findViewById(listId);
        // getPositionForView maps the row back to its adapter position, so the list's item
        // listener sees the same position a real tap would give.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** The rows (morning, evening) of the plan screen's page (0 Monday .. 6 Sunday), once it has the plans. */
    private ListView page(SyncLearningActivity plan, int page) throws Exception {
        // Lets pending work finish before the page's fragment is looked up.
        settle();
        final View[] v = new View[1];
        // FragmentPagerAdapter tags each page fragment as android:switcher, then the pager id,
        // then the position. The wait ends once that fragment has a view.
        waitFor(() -> (v[0] = plan.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.sla_viewpager + ":" + page).getView()) != null);
        return v[0].findViewById(R.id.fragment_lv);
    }

    private static TSTimePicker picker(View v) {
        // Depth-first search: children are searched before v itself, and the first TSTimePicker
        // found wins. Null means there is none below v.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return (TSTimePicker) p;
            }
        }
        return v instanceof TSTimePicker ? (TSTimePicker) v : null;
    }

    /** Sets the row's start time in the dialog it opens. */
    private static void pickTime(View row, int hour, int minute) {
        // This click opens the start-time dialog, and getLatestDialog then gives the dialog that
        // was just shown.
        row.findViewById(R.id.fragment_st_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TSTimePicker p = picker(dialog.getWindow().getDecorView());
        p.setCurrentHour(hour);
        p.setCurrentMinute(minute);
        // The positive button passes the picker's hour and minute to whatever listener the row
        // gave the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pushStoriesToTheWatch() throws Exception {
        // selectPositionList is static, so it is emptied first; picks from an earlier test would
        // otherwise be sent too.
        BabyIistenFragment.selectPositionList.clear();
        Content.Entry stories = content().addCatalog(string(R.string.baby_listen_story));
        Content.Entry fairy = content().addSub(stories, "Fairy tales");
        Content.Entry cat = content().addTrack(fairy, "The cat");
        content().addTrack(fairy, "The dog");
        content().addTrack(fairy, "The fox");
        // Only the cat's file gets media info: 60000 ms long and ready with no delay, so only that
        // track can be previewed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cat.fileDownloadUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final MediaPlayer[] player = new MediaPlayer[1];
        // The create listener records each new MediaPlayer, which lets the test tell a fresh
        // player from the released one.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);

        NewMainActivity home = signInWithWatch();
        cell(home, 10);
        MainActivity main = follow(home, MainActivity.class);
        click(main, R.id.baby_listen_send_btn);
        // Sending with nothing picked gives only the selection tip toast.
        waitForToast(R.string.baby_listen_select_tips1);
        row(main, R.id.recyclerView, stories.name).performClick();
        // Seeing the sub-catalogue shows that the tap went one level down before back is pressed.
        row(main, R.id.recyclerView, "Fairy tales");
        // The back key climbs back to the top catalogue.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back has returned to the top catalogue, so the same two taps are needed again to reach
        // the tracks.
        row(main, R.id.recyclerView, stories.name).performClick();
        row(main, R.id.recyclerView, "Fairy tales").performClick();
        BabyListenActivity list = follow(main, BabyListenActivity.class);
        assertEquals("Fairy tales", text(list, R.id.lt_main_title));
        row(list, R.id.recyclerView, "The cat").findViewById(R.id.baby_listen_res_play).performClick();
        waitFor(() -> player[0] != null && player[0].isPlaying());
        assertEquals(DataSource.toDataSource(cat.fileDownloadUrl), ((ShadowMediaPlayer) Shadow.extract(player[0])).getDataSource());
        // Turning the screen off stops the preview.
        list.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen-off broadcast releases the player. Its play check box unchecks and the shadow
        // reports END.
        waitFor(() -> !((CheckBox) row(list, R.id.recyclerView, "The cat").findViewById(R.id.baby_listen_res_play)).isChecked());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player[0])).getState());
        // Playing it again starts a new player, which a tap pauses and the next tap resumes.
        MediaPlayer released = player[0];
        row(list, R.id.recyclerView, "The cat").findViewById(R.id.baby_listen_res_play).performClick();
        // The released player is not reused: a different instance has to be playing.
        waitFor(() -> player[0] != released && player[0].isPlaying());
        MediaPlayer second = player[0];
        row(list, R.id.recyclerView, "The cat").findViewById(R.id.baby_listen_res_play).performClick();
        // Pause is checked at once, without waiting.
        assertFalse(second.isPlaying());
        row(list, R.id.recyclerView, "The cat").findViewById(R.id.baby_listen_res_play).performClick();
        waitFor(() -> player[0].isPlaying());
        // Resuming keeps the paused player instead of creating a third one.
        assertSame(second, player[0]);
        row(list, R.id.recyclerView, "The cat").performClick();
        // Tapping the rows picks the cat and the fox. The dog is left out, which the sent content
        // is checked against.
        row(list, R.id.recyclerView, "The fox").performClick();
        click(list, R.id.baby_listen_send_btn);
        waitForToast(R.string.app_SendSuccess2);
        // sent is keyed by the watch's id.
        String sent = content().sent.get(watch.Id).toString();
        assertTrue(sent, sent.contains("The cat") && sent.contains("The fox") && !sent.contains("The dog"));
    }

    @Test
    public void planMorningListeningFromABook() throws Exception {
        // Only the first book's units are picked. The second book holds the unit that the search
        // finds later.
        content().addBook(1, "Grade 1", "People's", "Chinese 1A", "Sky and earth", "Metal and wood", "Rain");
        content().addBook(1, "Grade 2", "People's", "Chinese 2A", "Autumn");
        signInWithWatch();
        watch.Type = "UF3";
        // Home is reopened after the type changes, and the wait holds until SharedPref stores UF3.
        NewMainActivity home = open(NewMainActivity.class, null);
        waitFor(() -> "UF3".equals(SharedPref.getInstance(home).getString("Type", "")));
        cell(home, 9);
        SyncLearningActivity plan = follow(home, SyncLearningActivity.class);
        // Row 0 of page 0 is Monday's morning.
        View morning = page(plan, 0).getChildAt(0);
        pickTime(morning, 13, 0);
        // 13:00 is refused for a morning with the error toast, so the row keeps no time yet.
        waitForToast(R.string.melisten_morning_time_error_tip);
        pickTime(morning, 8, 5);
        // The row shows 8:05 without a leading zero.
        waitFor(() -> screen(morning).contains("8:05"));
        morning.findViewById(R.id.fragment_content_set_tv).performClick();
        SyncFirstCatalogActivity catalog = follow(plan, SyncFirstCatalogActivity.class);
        tapItem(catalog, R.id.sfc_lv, "语文");
        SyncBookActivity books = follow(catalog, SyncBookActivity.class);
        tapItem(books, R.id.sync_book_lv, "Chinese 1A");
        SyncDetailActivity units = follow(books, SyncDetailActivity.class);
        row(units, R.id.sync_detail_rv, "Sky and earth").performClick();
        row(units, R.id.sync_detail_rv, "Rain").performClick();
        // Confirming the picked units opens the plan screen again.
        click(units, R.id.sfc_scan_iv);
        SyncLearningActivity listed = follow(units, SyncLearningActivity.class);
        String shown = screen(page(listed, 0).getChildAt(0));
        assertTrue(shown, shown.contains("Chinese 1A") && shown.contains("8:05"));
        String source = content().tasks.get(0).get("SourceID").getAsString();
        // SourceID holds both picked units but not the unpicked Metal and wood.
        assertTrue(source, source.contains("Sky and earth") && source.contains("Rain") && !source.contains("Metal"));
        // A start time the server takes still shows after a visit to another day.
        pickTime(page(listed, 0).getChildAt(0), 9, 10);
        // The wait ends once the server has stored the new start time.
        waitFor(() -> "9:10".equals(content().tasks.get(0).get("StartTime").getAsString()));
        ViewPager days = listed.findViewById(R.id.sla_viewpager);
        days.setCurrentItem(3, false);
        settle();
        // Page 3 is more than one page away from page 0, so the pager's default offscreen limit
        // lets page 0's view be torn down. The time shown afterwards must be rebuilt from the
        // stored plan.
        days.setCurrentItem(0, false);
        assertEquals("9:10", shown(page(listed, 0).getChildAt(0), R.id.fragment_st_tv));

        // Search the content from the catalogue.
        page(listed, 0).getChildAt(0).findViewById(R.id.fragment_content_set_tv).performClick();
        SyncFirstCatalogActivity again = follow(listed, SyncFirstCatalogActivity.class);
        click(again, R.id.sfc_search_iv);
        SyncSearchActivity search = follow(again, SyncSearchActivity.class);
        click(search, R.id.sync_search_search_btn);
        // Searching before anything is typed gives exactly this toast.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        type(search, R.id.sync_search_et, "Autumn");
        click(search, R.id.sync_search_search_btn);
        // Tapping the Chinese group heading shows its results, among them the second book's unit
        // Autumn.
        row(search, R.id.sync_search_rv, string(R.string.sync_group_chin_title)).performClick();
        row(search, R.id.sync_search_rv, "Autumn");

        // Delete the plan: coming back, the morning has no content again, and Tuesday's page beside
        // it shows the plan another parent stored meanwhile.
        page(listed, 0).getChildAt(0).findViewById(R.id.fragment_delete_tv).performClick();
        // The wait ends once the server holds no plan at all.
        waitFor(() -> content().tasks.isEmpty());
        // Tuesday's page is built while the server has no plan for that day. Its plan can
        // therefore only appear once the screen reloads on return.
        page(listed, 1);
        // Weekday 3 lands on page 1, Tuesday, because the pages run Monday to Sunday while Weekday
        // 1 is Sunday.
        content().tasks.add((JsonObject) JsonParser.parseString("{MelistenId:9,DeviceId:" + watch.Id + ",METype:1,Weekday:3,"
                + "Switch:true,StartTime:'06:50',Duration:15,SourceID:'[{bookname:\"Poems\"}]'}"));
        returnTo(listed);
        // The deleted morning shows the hint text in place of its content.
        assertTrue(screen(page(listed, 0).getChildAt(0)).contains(listed.getString(R.string.fragment_melisten_hint)));
        View tuesday = page(listed, 1).getChildAt(0);
        // The start time is shown as stored, followed by the duration and the book name taken from
        // SourceID.
        assertEquals("06:50 15 Poems", shown(tuesday, R.id.fragment_st_tv) + " " + shown(tuesday, R.id.fragment_sl_tv)
                + " " + shown(tuesday, R.id.fragment_content_set_tv));

        // Tuesday morning takes two poems instead.
        content().addPoem("静夜思", "李白");
        // Three poems are added and only the first and third are picked, so the middle one must be
        // absent from what is stored.
        content().addPoem("登鹳雀楼", "王之涣");
        content().addPoem("春晓", "孟浩然");
        tuesday.findViewById(R.id.fragment_content_set_tv).performClick();
        SyncFirstCatalogActivity poemCatalog = follow(listed, SyncFirstCatalogActivity.class);
        tapItem(poemCatalog, R.id.sfc_lv, "古诗");
        SyncDetailActivity poems = follow(poemCatalog, SyncDetailActivity.class);
        row(poems, R.id.sync_detail_rv, "静夜思").performClick();
        row(poems, R.id.sync_detail_rv, "春晓").performClick();
        click(poems, R.id.sfc_scan_iv);
        SyncLearningActivity replanned = follow(poems, SyncLearningActivity.class);
        // The row names the poem catalogue rather than a book.
        assertEquals("古诗", shown(page(replanned, 1).getChildAt(0), R.id.fragment_content_set_tv));
        JsonObject poemPlan = content().tasks.get(0);
        String titles = poemPlan.get("SourceID").getAsString();
        // The stored plan is still on Weekday 3, so the poems replace the plan of the day that was
        // tapped.
        assertEquals(3, poemPlan.get("Weekday").getAsInt());
        assertTrue(titles, titles.contains("古诗") && titles.contains("静夜思") && titles.contains("春晓") && !titles.contains("登鹳雀楼"));

        // The textbooks' search opens even when their grades and editions fail to load.
        server.route("content/svc/dictation/queryMonChinaScreen", req -> {
            // From here on every request on this route fails, so the book screen's grade and
            // edition filters cannot load.
            throw new Exception("down");
        });
        page(replanned, 0).getChildAt(0).findViewById(R.id.fragment_content_set_tv).performClick();
        SyncFirstCatalogActivity lastCatalog = follow(replanned, SyncFirstCatalogActivity.class);
        tapItem(lastCatalog, R.id.sfc_lv, "语文");
        SyncBookActivity unfiltered = follow(lastCatalog, SyncBookActivity.class);
        // settle lets the failed loads finish. Reaching the search screen is the whole check.
        settle();
        click(unfiltered, R.id.sfc_search_iv);
        follow(unfiltered, SyncSearchActivity.class);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void picksAreCappedAtTenStoriesAndFiveUnits() throws Exception {
        // The static selection list is emptied, so each cap below is counted from zero.
        BabyIistenFragment.selectPositionList.clear();
        Content.Entry sub = content().addSub(content().addCatalog(string(R.string.baby_listen_childsound)), "Morning songs");
        for (int i = 1; i <= 11; i++) {
            // i runs from 1 to 11, so the titles go from Song B to Song L: eleven songs, one more
            // than the cap.
            content().addTrack(sub, "Song " + (char) ('A' + i));
        }
        // The song list is opened directly with the sub-catalogue's id and name, skipping the
        // catalogue screens.
        BabyListenActivity songs = open(BabyListenActivity.class, new Intent()
                .putExtra("id", sub.id).putExtra("name", sub.name));
        for (int i = 1; i <= 11; i++) {
            row(songs, R.id.recyclerView, "Song " + (char) ('A' + i)).performClick();
        }
        waitForToast(R.string.baby_listen_select_tips2);
        // The eleventh tap only toasts, and ten picks remain.
        assertEquals(10, BabyIistenFragment.selectPositionList.size());

        Content.Book book = content().addBook(1, "Grade 1", "People's", "Chinese 1A", "U1", "U2", "U3", "U4", "U5", "U6");
        // The units screen is opened directly with the book's tutorial id in its extras.
        SyncDetailActivity units = open(SyncDetailActivity.class, new Intent().putExtra(Constant.EXTRA_INDEX, 1)
                .putExtra(Constant.EXTRA_SUBJECT_ID, 1).putExtra(Constant.EXTRA_TUT_ID, book.tutorialid));
        for (int i = 1; i <= 6; i++) {
            row(units, R.id.sync_detail_rv, "U" + i).performClick();
        }
        waitForToast(R.string.sync_select_more_tip);
        // The sixth unit is refused with the toast, and five stay selected.
        assertEquals(5, units.selectPositionList.size());
    }

    private static String shown(View row, int id) {
        // Gives the text a row's TextView currently shows.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static int mark(ListView week, int day, int id) {
        // Gives the resource id the marker's drawable was created from. This tells the normal
        // drawable apart from the grey one.
        return shadowOf(((ImageView) week.getChildAt(day).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void planShowsTheServersDaysAndTimes() throws Exception {
        signInWithWatch();
        // Sunday (Weekday 1): a morning plan switched on, an evening plan switched off.
        content().tasks.add((JsonObject) JsonParser.parseString("{MelistenId:7,DeviceId:" + watch.Id + ",METype:1,Weekday:1,"
                + "Switch:true,StartTime:'2017-01-01T07:45:00',Duration:25,SourceID:'[{bookname:\"Poems\"}]'}"));
        // Duration 0 makes the evening row show the default duration text.
        content().tasks.add((JsonObject) JsonParser.parseString("{MelistenId:8,DeviceId:" + watch.Id + ",METype:2,Weekday:1,"
                + "Switch:false,StartTime:'19:00',Duration:0}"));
        SyncLearningActivity plan = open(SyncLearningActivity.class, new Intent().putExtra(Constant.PARAM_DAY_WEEK_INDEX, 1));
        // Weekday 1 is Sunday, the pager's last page, 6.
        ListView sunday = page(plan, 6);
        View morning = sunday.getChildAt(0);
        View evening = sunday.getChildAt(1);
        assertEquals("07:45 25 Poems", shown(morning, R.id.fragment_st_tv) + " " + shown(morning, R.id.fragment_sl_tv)
                + " " + shown(morning, R.id.fragment_content_set_tv));
        assertTrue(((CheckBox) morning.findViewById(R.id.fragment_melisten_cb)).isChecked());
        assertEquals("19:00 " + plan.getString(R.string.me_default_timelen), shown(evening, R.id.fragment_st_tv) + " "
                + shown(evening, R.id.fragment_sl_tv));
        assertFalse(((CheckBox) evening.findViewById(R.id.fragment_melisten_cb)).isChecked());
        // Only a plan switched on marks its day, and Sunday is the last row of the week.
        ListView week = plan.findViewById(R.id.sla_week_layout);
        assertEquals(R.drawable.morning_bg_nor, mark(week, 6, R.id.adapter_morning_iv));
        assertEquals(R.drawable.evening_bg_gry, mark(week, 6, R.id.adapter_evening_iv));
        // Sunday's morning is switched on and gets the normal drawable. Sunday's evening is
        // switched off and shows grey. Monday's morning has no plan and is grey as well.
        assertEquals(R.drawable.morning_bg_gry, mark(week, 0, R.id.adapter_morning_iv));
    }
}
