/*
 * Drives the whole app under Robolectric through the helpers in StartApp: it launches from the
 * launcher intent, picks drawer items, taps list rows and starts each activity from the intent the
 * previous one recorded. Screens are read back through view ids and adapters. Any step that posts
 * work to the main looper, such as the stub AdView's no-fill answer, must be followed by idle
 * before its effect is asserted. The test that turns AppLog.enabled off turns it back on before it
 * ends.
 */
package com.belbevan.video;

import static com.belbevan.video.StartApp.launch;
import static com.belbevan.video.StartApp.shownList;
import static com.belbevan.video.StartApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevan.ramanandsagar.R;
import com.belbevan.video.db.DatabaseHelper;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static void idle() {
        // Runs every task that is due on the main looper, so posted callbacks take effect before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDrawerItem(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf works here because the lists under test are ArrayAdapters of strings.
            texts.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return texts;
    }

    private static void tap(ListView list, int position) {
        // Builds a row view for the position and reports the click, passing the position as the
        // row id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Lays the list out so that its rows exist as views, as on screen.
     */
    private static List<View> rows(RecyclerView list) {
        // An exact size of 480 by 4000 pixels leaves room for every row, so getChildCount covers
        // the whole list rather than only the rows that would fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsVideoListAndDrawerBringsItBack() throws Exception {
        MainActivity main = launch();
        idle();
        List<String> titles = Arrays.asList("Episode 1: The Village Fair", "Episode 2: The River Crossing",
                "Episode 3: The Mountain Road", "Episode 4: The Homecoming");
        // The four titles, in resource order, are what the launcher put in the shared list.
        assertEquals(titles, texts(shownList(main)));
        // Checked after idle, which has run the stub banner's posted no-fill answer.
        assertEquals(View.GONE, main.findViewById(R.id.rl_adview).getVisibility());
        // Six items, including the six ids these tests pick.
        assertEquals(6, ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().size());

        // Switching to story and then back to video must restore both the title and the full video
        // list.
        pickDrawerItem(main, R.id.nav_story);
        assertEquals("Story", main.getSupportActionBar().getTitle());
        pickDrawerItem(main, R.id.nav_video);
        assertEquals("Video", main.getSupportActionBar().getTitle());
        assertEquals(titles, texts(shownList(main)));
    }

    @Test
    public void playVideoThenPickAnotherAndUseFullScreen() throws Exception {
        MainActivity main = launch();
        // Row 1 is Episode 2, so the player opens on vidSample02.
        tap(shownList(main), 1);
        // The tap only records the intent; start builds PlayVideoActivity from it.
        PlayVideoActivity play = start(shadowOf(main).getNextStartedActivity());
        idle();
        YouTubePlayerView player = play.findViewById(R.id.youtube_player_view);
        // Children 0, 1 and 2 of the player view serve as the status text, the full-screen button
        // and the pause action.
        TextView status = (TextView) player.getChildAt(0);
        RecyclerView list = play.findViewById(R.id.recyclerView);
        assertEquals("Episode 2: The River Crossing", text(play.getWindow().getDecorView(), R.id.tv_currentplay));
        assertEquals("Playing vidSample02", status.getText().toString());
        List<View> rows = rows(list);
        // There are three rows: four videos minus the one playing, which is hidden. The rows are
        // Episodes 1, 3 and 4, so row 1 is Episode 3.
        assertEquals(3, rows.size());
        assertEquals("Episode 3: The Mountain Road", text(rows.get(1), R.id.txtName));

        rows.get(1).performClick();
        idle();
        assertEquals("Episode 3: The Mountain Road", text(play.getWindow().getDecorView(), R.id.tv_currentplay));
        assertEquals("Playing vidSample03", status.getText().toString());
        // Episode 3 is now hidden and Episode 2 is shown again, so row 1 reads Episode 2.
        assertEquals("Episode 2: The River Crossing", text(rows(list).get(1), R.id.txtName));

        player.getChildAt(1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        // Tests only the FULLSCREEN bit, not the whole flag set.
        assertTrue((play.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        View pause = player.getChildAt(2);
        assertEquals(View.VISIBLE, pause.getVisibility());
        pause.performClick();
        assertEquals("Paused vidSample03", status.getText().toString());

        // In full screen, back leaves full screen instead of closing the activity; every flag is
        // cleared and the pause action is gone.
        play.onBackPressed();
        assertFalse(player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertEquals(0, play.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        assertFalse(play.isFinishing());

        // Opened with no connection, the player is never set up; rotating, back and closing still work.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<PlayVideoActivity> offline = Robolectric.buildActivity(PlayVideoActivity.class, play.getIntent()).setup();
        offline.get().onConfigurationChanged(new Configuration());
        offline.get().onBackPressed();
        assertTrue(offline.get().isFinishing());
        offline.pause().stop().destroy();
    }

    @Test
    public void storyFromDrawerShowsTextInChosenFontSize() throws Exception {
        // First start on a device whose databases use write-ahead logging by default.
        DatabaseHelper first = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Enabled before the first open, so the database is created with write-ahead logging on,
        // and three stories must still be read.
        first.setWriteAheadLoggingEnabled(true);
        assertEquals(3, first.open().getStoryList().size());
        first.close();

        MainActivity main = launch();
        pickDrawerItem(main, R.id.nav_story);
        ListView stories = shownList(main);
        // The names come back in this order, so tapping row 1 must open The Patient Farmer.
        assertEquals(Arrays.asList("The Lost Lantern", "The Patient Farmer", "The Two Bridges"), texts(stories));
        tap(stories, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        StoryActivity story = start(open);
        idle();
        assertEquals("The Patient Farmer", text(story.getWindow().getDecorView(), R.id.txtTitle));
        assertTrue(text(story.getWindow().getDecorView(), R.id.txtStory).startsWith("A farmer waits"));
        TextView body = story.findViewById(R.id.txtStory);
        // getTextSize is in pixels; at Robolectric's default density of 1 it equals the size in
        // sp, so 16 is the size before any choice is made.
        assertEquals(16f, body.getTextSize(), 0.01f);
        shadowOf(story).clickMenuItem(android.R.id.home);
        // Home finishes the activity, but its views stay usable for the font check below.
        assertTrue(story.isFinishing());

        Toolbar toolbar = story.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menuLarge, 0);
        // Picking menuLarge resizes the open text to 20 at once.
        assertEquals(20f, body.getTextSize(), 0.01f);

        // Reusing the same intent gives a new StoryActivity that must start at 20 with menuLarge
        // checked, so the choice is stored and not only applied.
        StoryActivity again = start(open);
        idle();
        assertEquals(20f, ((TextView) again.findViewById(R.id.txtStory)).getTextSize(), 0.01f);
        assertTrue(((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menuLarge).isChecked());
        again.findViewById(R.id.iv_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void characterFromDrawerIsGroupedAndOpens() throws Exception {
        MainActivity main = launch();
        pickDrawerItem(main, R.id.nav_character);
        assertEquals("Character", main.getSupportActionBar().getTitle());
        // Three group rows: the first is headed A and the third C.
        List<View> groups = rows((RecyclerView) main.findViewById(R.id.recycler));
        assertEquals(3, groups.size());
        assertEquals("A", text(groups.get(0), R.id.txtHeader));
        ViewGroup names = groups.get(2).findViewById(R.id.lltItems);
        assertEquals("C", text(groups.get(2), R.id.txtHeader));
        assertEquals(2, names.getChildCount());
        // Each name is prefixed by a bullet character and a space.
        assertEquals("\u25CF Chetan", ((TextView) names.getChildAt(1)).getText().toString());

        names.getChildAt(1).performClick();
        StoryActivity character = start(shadowOf(main).getNextStartedActivity());
        // The same StoryActivity class shows a character, with CHARACTER as its bar title.
        assertEquals("CHARACTER", character.getSupportActionBar().getTitle());
        assertEquals("Chetan", text(character.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals("A quiet scholar who keeps the village records.", text(character.getWindow().getDecorView(), R.id.txtStory));
    }

    @Test
    public void drawerActionsBackAndNoConnection() throws Exception {
        MainActivity main = launch();
        pickDrawerItem(main, R.id.nav_rate);
        // Rate opens the store page through its market URL and thanks the user with a toast.
        assertEquals("market://details?id=com.belbevan.ramanandsagar", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("Thanks for rating this app!!", ShadowToast.getTextOfLatestToast());
        pickDrawerItem(main, R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        pickDrawerItem(main, R.id.nav_more);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        // The drawer slides shut frame by frame, as drawing would drive it.
        for (int frame = 0; frame < 30; frame++) {
            // Thirty steps of 20 ms give the drawer 600 ms in all to settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        // Back with the drawer open only closes it; no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        // Back with the drawer closed asks for a rating: the positive button opens the store, and
        // the negative one lets the activity finish.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.belbevan.ramanandsagar", shadowOf(main).getNextStartedActivity().getDataString());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());

        main = launch();
        // The network is removed after launch, so the failure shows when story is picked.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pickDrawerItem(main, R.id.nav_story);
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals("Please check your internet connection and try again.", text(offline.getWindow().getDecorView(), android.R.id.message));
        // The shown list stays the four-video list, because story is not swapped in without a
        // connection.
        assertEquals(4, shownList(main).getAdapter().getCount());
    }

    @Test
    public void appLogWritesOnlyWhileEnabled() {
        AppLog.log("AppTest", "kept");
        // enabled is static, so it is set back to true before the assertions, and later tests
        // still log.
        AppLog.enabled = false;
        AppLog.log("AppTest", "dropped");
        AppLog.enabled = true;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppTest");
        assertEquals(1, logs.size());
        assertEquals("kept", logs.get(0).msg);
        // Messages go out at ERROR level.
        assertEquals(android.util.Log.ERROR, logs.get(0).type);
    }
}
