/*
 * Drives the wallpaper, video and ringtone list screens under Robolectric and checks what they
 * show, against the content server that setUp restarts before each test. A test builds a screen
 * and picks a tab's fragment with tab. It then runs the main looper through waitForItems until the
 * background load has filled the list. scrollToEnd keeps AsyncTask's serial executor busy, so a
 * next page can't land while the check runs. Some checks read static fields (Constant.search_item,
 * the FragmentHome and MainWallpaper flags), which the test sets first by an assignment or a
 * click.
 */
package com.gardedex.myapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.utils.Constant;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallpaper, video and ringtone lists, their categories and search (jobs 10, 12, 13, 15, 17). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Used only to read string resources, so toasts can be compared with the texts the app itself
     * would show.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server's port is fixed, so serve stops the previous test's server before it starts a
        // new one.
        TestSupport.serve();
    }

    /** The tab's fragment of the given class, "pos" 0 (latest) or 2 (popular) where it has one. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(AppCompatActivity activity, Class<F> type, int pos) {
        // The first fragment that matches wins: one with no arguments matches whatever pos is
        // asked for, while one with arguments must carry that "pos".
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("pos") == pos)) {
                return (F) f;
            }
        }
        // Nothing matched: the test fails, naming the class and pos it looked for.
        throw new AssertionError(type + " " + pos);
    }

    static void waitForItems(final RecyclerView list, final int count) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count must equal exactly. A list that skips past it, or never reaches it,
                // fails through waitFor's 10-second timeout.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Scrolls to the end of the list and lets the next page's delay run out. While the page loads
     * in the background, the list that the adapter shows stays as it is.
     */
    static void scrollToEnd(RecyclerView list) throws Exception {
        // The page's task waits behind this one until the main thread has stopped running.
        final CountDownLatch hold = new CountDownLatch(1);
        // The executor runs tasks one at a time, so this blocking task holds back the page task
        // that the scroll queues behind it until hold is released.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        // Reaching the last row is what makes the fragment's scroll listener ask for the next
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the main looper's clock by two seconds, running the messages due in that time,
        // so any delay before the page request has passed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The count as shown before the page task is let go. The sleep gives the task time to
        // finish in the background, while the main looper is not run.
        int shown = list.getAdapter().getItemCount();
        hold.countDown();
        Thread.sleep(500);
        // The adapter must not grow from the background thread; new items may only appear once the
        // looper runs again, as in the waitForItems that follows.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    static String text(RecyclerView list, int position, int id) {
        // The row must be laid out: for a position not on screen, findViewByPosition returns null
        // and this throws.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void eachOfTheCategoryButtonsOpensItsWallpaperLists() throws Exception {
        // buttons and flags are parallel arrays: clicking buttons[i] must set exactly flags[i]
        // among MainWallpaper's static fields. The field names are used as they stand; for example
        // btnSports pairs with "sport" and btnLove with "loves".
        int[] buttons = {R.id.btnAnime, R.id.btnAbstract, R.id.btnArchitecture, R.id.btnAircrafts, R.id.btnAnimals, R.id.btnCars,
                R.id.btnCartoon, R.id.btnCelebrities, R.id.btnGames, R.id.btnJewelry, R.id.btnLogos, R.id.btnLove, R.id.btnMotorcycles,
                R.id.btnMovie, R.id.btnMotivational, R.id.btnMusic, R.id.btnNature, R.id.btnOther, R.id.btnSuperhero, R.id.btnSpace,
                R.id.btnSports, R.id.btnTechnology};
        String[] flags = {"anime", "abstracts", "architecture", "aircraft", "animals", "cars", "cartoon", "celebrities", "games",
                "jewelry", "logos", "loves", "motorcycles", "movie", "motivational", "music", "nature", "other", "superhero", "space",
                "sport", "technology"};
        MainWallpaper categories = Robolectric.buildActivity(MainWallpaper.class).setup().get();
        for (int i = 0; i < buttons.length; i++) {
            categories.findViewById(buttons[i]).performClick();
            assertEquals(WallpaperActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
            for (String flag : flags) {
                // Reads the public static field by reflection, with the flag's name as the failure
                // message. For example, after btnCars (i = 5), "cars" must be true and the other
                // 21 false.
                assertEquals(flag, flag.equals(flags[i]), MainWallpaper.class.getField(flag).get(null));
            }
        }
    }

    @Test
    public void wallpaperListsPageThroughTheCategory() throws Exception {
        MainWallpaper categories = Robolectric.buildActivity(MainWallpaper.class).setup().get();
        categories.findViewById(R.id.btnAnime).performClick();
        // Builds the WallpaperActivity that the category click asked to start.
        WallpaperActivity lists = (WallpaperActivity) TestSupport.follow(categories);
        FragmentLatestWall latest = tab(lists, FragmentLatestWall.class, 0);
        assertEquals(2, ((GridLayoutManager) latest.recyclerView.getLayoutManager()).getSpanCount());
        // Pages grow 10, 20, then 25. After the page of only 5, isOver is set, and one more scroll
        // gets the no-more-data toast instead of a load.
        waitForItems(latest.recyclerView, 10);
        assertEquals(false, latest.isOver);
        scrollToEnd(latest.recyclerView);
        waitForItems(latest.recyclerView, 20);
        scrollToEnd(latest.recyclerView);
        waitForItems(latest.recyclerView, 25);
        assertTrue(latest.isOver);
        scrollToEnd(latest.recyclerView);
        assertEquals(app.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        assertTrue(latest.arrayList_wallpaper.get(0).getImageBig().endsWith("/wallpaper_34_b.png"));

        // The popular tab (pos 2) loads the same category in another order, so its first item is a
        // different image.
        FragmentLatestWall popular = tab(lists, FragmentLatestWall.class, 2);
        waitForItems(popular.recyclerView, 10);
        assertTrue(popular.arrayList_wallpaper.get(0).getImageBig().endsWith("/wallpaper_29_b.png"));
    }

    @Test
    public void videoListsShowTheChosenCategoryPageByPage() throws Exception {
        // Exactly one of these static flags is true; it picks the video category, here the one
        // titled "Film FTV".
        FragmentHome.isanime = FragmentHome.isfilmbioskop = FragmentHome.iskorea = FragmentHome.iskarma = FragmentHome.ishiburan = FragmentHome.isarmybts = false;
        FragmentHome.isftvsctv = true;
        VideosActivity lists = Robolectric.buildActivity(VideosActivity.class).setup().get();
        assertEquals("Film FTV", lists.getSupportActionBar().getTitle());
        FragmentLatestVideo latest = tab(lists, FragmentLatestVideo.class, 0);
        waitForItems(latest.recyclerView, 10);
        assertEquals("FTV Love Story 10", text(latest.recyclerView, 0, R.id.tv_video_title));
        scrollToEnd(latest.recyclerView);
        waitForItems(latest.recyclerView, 12);
        scrollToEnd(latest.recyclerView);
        // This compares against the literal text, while the wallpaper test reads the same message
        // from R.string.no_more_data.
        assertEquals("No more data", ShadowToast.getTextOfLatestToast());

        FragmentLatestVideo popular = tab(lists, FragmentLatestVideo.class, 2);
        waitForItems(popular.recyclerView, 10);
        assertEquals("FTV Love Story 6", popular.arrayList_videos.get(0).getTitle());
    }

    @Test
    public void aTappedCategoryOpensItsSearch() throws Exception {
        VideosActivity lists = Robolectric.buildActivity(VideosActivity.class).setup().get();
        // The category fragment takes no pos (its tab matches on class alone), and its list uses
        // the rv_latest_wall id.
        final RecyclerView categories = (RecyclerView) tab(lists, FragmentCategoryVideo.class, 0).getView().findViewById(R.id.rv_latest_wall);
        waitForItems(categories, 7);
        // Tapping the third category stores its name in Constant.search_item before it starts
        // SearchVideoActivity.
        categories.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("FTV SCTV", Constant.search_item);
        assertEquals(SearchVideoActivity.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());

        WallpaperActivity walls = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView wallCategories = (RecyclerView) tab(walls, FragmentCategoryWall.class, 0).getView().findViewById(R.id.rv_latest_wall);
        waitForItems(wallCategories, 22);
        // tv_category_total in the first category row shows that category's item count.
        assertEquals("25", text(wallCategories, 0, R.id.tv_category_total));
    }

    @Test
    public void ringtoneListsOpenTheTappedRingtone() throws Exception {
        RingtoneActivity lists = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        FragmentLatestRing latest = tab(lists, FragmentLatestRing.class, 0);
        waitForItems(latest.recyclerView, 10);
        scrollToEnd(latest.recyclerView);
        waitForItems(latest.recyclerView, 12);
        // In the ringtone screen the popular tab has pos 1, not 2 as in the other screens.
        FragmentLatestRing popular = tab(lists, FragmentLatestRing.class, 1);
        waitForItems(popular.recyclerView, 10);
        assertEquals("Rain Drops", popular.arrayList_ringtone.get(0).getTitle());

        // The second scroll adds nothing past 12 items, but it brings the last row, position 11,
        // on screen so it can be clicked.
        scrollToEnd(latest.recyclerView);
        latest.recyclerView.getLayoutManager().findViewByPosition(11).performClick();
        Intent detail = shadowOf(lists).getNextStartedActivity();
        assertEquals(DetailRingtone.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("pos", -1));
        // The detail screen receives the list through Constant.arrayList_ring and an index through
        // "pos", so the shared list must equal the fragment's own.
        assertEquals(latest.arrayList_ringtone, Constant.arrayList_ring);
    }

    @Test
    public void listScreensCarryABannerAndGoBackPastTheInterstitial() {
        for (Class<? extends AppCompatActivity> type : Arrays.asList(WallpaperActivity.class, VideosActivity.class, RingtoneActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            // Each screen puts its banner as the first child of ll_adView.
            assertTrue(((LinearLayout) screen.findViewById(R.id.ll_adView)).getChildAt(0) instanceof AdView);
            screen.onBackPressed();
            // Going back shows the interstitial first and still finishes the screen.
            assertTrue(screen.isFinishing());
        }
    }

    /** Submits the query in the list's search menu and opens the search screen it starts. */
    static SearchActivity search(AppCompatActivity lists, String query) throws Exception {
        // Robolectric doesn't create the options menu by itself; calling onCreateOptionsMenu puts
        // the SearchView into menu_search's action view.
        lists.onCreateOptionsMenu(shadowOf(lists).getOptionsMenu());
        ((android.support.v7.widget.SearchView) shadowOf(lists).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery(query, true);
        Intent intent = shadowOf(lists).getNextStartedActivity();
        // Builds the search screen that the submitted query started, with its intent, whichever of
        // the three subclasses it is.
        final SearchActivity search = (SearchActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // SearchActivity sets an adapter in onPostExecute even when the load failed, so
                // this waits for the load to end, not for it to succeed.
                return search.recyclerView.getAdapter() != null;
            }
        });
        // The screen titles itself with Constant.search_item, so a matching title shows the
        // submitted query was stored there.
        assertEquals(query, search.getSupportActionBar().getTitle());
        return search;
    }

    @Test
    public void searchFindsByTheSubmittedQueryOrSaysNone() throws Exception {
        WallpaperActivity walls = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        SearchActivity found = search(walls, "NARUTO");
        assertTrue(found instanceof SearchWallActivity);
        assertEquals(4, found.recyclerView.getAdapter().getItemCount());
        SearchActivity none = search(walls, "zzqq");
        // With no results, onPostExecute hides the list and shows the empty text.
        assertEquals(View.GONE, none.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, none.textView_empty.getVisibility());

        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        assertEquals(13, search(videos, "love").recyclerView.getAdapter().getItemCount());
        RingtoneActivity rings = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        assertEquals(3, search(rings, "Funny").recyclerView.getAdapter().getItemCount());
    }
}
