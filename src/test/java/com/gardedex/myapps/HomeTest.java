/*
 * Tests the main screen and the home fragment's feed, where one server request fills the
 * wallpaper, ringtone and video rows. openHome builds MainActivity, takes FragmentHome from
 * frame_main and waits until its progress dialog is gone. The tests then check row counts and
 * empty texts, the error toasts, taps that start detail screens, and the static category flags
 * FragmentHome sets before opening VideosActivity.
 */
package com.gardedex.myapps;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.gardedex.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its home feed (jobs 5 to 9). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    MainActivity main;
    FragmentHome home;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        // Constant is static, so a user id from an earlier test is cleared before each run.
        Constant.user_id = "";
    }

    FragmentHome openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (FragmentHome) main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The hidden dialog marks the end of the load, whether it worked or failed, so
                // both error tests can use this too.
                return !home.progressDialog.isShowing();
            }
        });
        return home;
    }

    @Test
    public void mainShowsHomeThenProfile() throws Exception {
        openHome();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_main)).setSelectedItemId(R.id.nav_profile);
        // Runs the fragment transaction that the navigation listener started.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof FragmentProfile);
        assertEquals(app.getString(R.string.profile), main.getSupportActionBar().getTitle());
    }

    @Test
    public void oneRequestFillsTheThreeRows() throws Exception {
        openHome();
        // The default data gives ten items to each of the three rows.
        assertEquals(10, home.rv_wall.getAdapter().getItemCount());
        assertEquals(10, home.rv_ringtone.getAdapter().getItemCount());
        assertEquals(10, home.anime1.getAdapter().getCount());
        assertEquals(View.GONE, home.textView_empty_wall.getVisibility());
        assertEquals(View.VISIBLE, home.anime1.getVisibility());
    }

    @Test
    public void anEmptyRowShowsItsEmptyText() throws Exception {
        Path data = Files.createTempFile("home", ".tsv");
        // serve(data) serves only this one wallpaper line, so the ringtone and video rows come
        // back empty and show their empty texts.
        Files.write(data, Arrays.asList("wallpaper\t1\t33aa55\t10\t3\trina\tgames\tgame\t4"));
        TestSupport.serve(data);
        openHome();
        assertEquals(View.VISIBLE, home.rv_wall.getVisibility());
        assertEquals(View.GONE, home.textView_empty_wall.getVisibility());
        assertEquals(View.GONE, home.rv_ringtone.getVisibility());
        assertEquals(View.VISIBLE, home.textView_empty_ringtone.getVisibility());
        assertEquals(View.GONE, home.anime1.getVisibility());
        assertEquals(View.VISIBLE, home.textView_video_empty_anime1.getVisibility());
    }

    @Test
    public void serverErrorAndOfflineSaySo() throws Exception {
        // stop(0) shuts the server at once, so the request fails, the server-error toast shows and
        // no adapter is set.
        TestSupport.server.stop(0);
        openHome();
        assertEquals(app.getString(R.string.server_no_conn), ShadowToast.getTextOfLatestToast());
        assertEquals(null, home.rv_wall.getAdapter());

        // Offline, the network check fails before any request, giving a different toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openHome();
        assertEquals(app.getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedRingtoneOpensItsDetail() throws Exception {
        openHome();
        View row = home.rv_ringtone.getLayoutManager().findViewByPosition(1);
        // A real touch at the centre of row 1 instead of performClick on the row; a row at left 0
        // with width 300 is tapped at x 150.
        TestSupport.tap(home.rv_ringtone, row.getLeft() + row.getWidth() / 2, row.getTop() + row.getHeight() / 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailRingtone.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("pos", -1));
        // The fragment hands its static list to Constant, so the detail finds the same item by
        // pos.
        assertEquals(FragmentHome.arrayList_ringtone, Constant.arrayList_ring);
    }

    @Test
    public void aTappedVideoPageOpensItsDetail() throws Exception {
        openHome();
        // false skips the animation, so page 2 is already in the middle when the centre tap lands.
        home.anime1.setCurrentItem(2, false);
        TestSupport.tap(home.anime1, home.anime1.getWidth() / 2, home.anime1.getHeight() / 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailVideos.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("pos", -1));
        assertEquals(FragmentHome.arrayList_videos, Constant.arrayList_video);
    }

    @Test
    public void categoryButtonsOpenThatCategorysVideoLists() throws Exception {
        openHome();
        home.getView().findViewById(R.id.button_more_korea).performClick();
        Intent videos = shadowOf(main).getNextStartedActivity();
        // The flags are static. Each category action sets its own flag and clears the others, and
        // VideosActivity picks its title from them.
        assertTrue(FragmentHome.iskorea && !FragmentHome.isanime);
        VideosActivity list = Robolectric.buildActivity(VideosActivity.class, videos).setup().get();
        assertEquals("Film Korea", list.getSupportActionBar().getTitle());

        // The image opens the anime list, so the korea flag set above must be cleared.
        home.imgAnime.performClick();
        assertTrue(FragmentHome.isanime && !FragmentHome.iskorea);
        list = Robolectric.buildActivity(VideosActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Film Anime", list.getSupportActionBar().getTitle());

        home.getView().findViewById(R.id.button_more_anime1).performClick();
        assertTrue(FragmentHome.isanime && !FragmentHome.isftvsctv);
    }
}
