/*
 * Checks the video, ringtone and wallpaper detail screens under Robolectric, with
 * TestSupport.serve called before each test. The video and ringtone tests put one item into
 * Constant's static list and open the detail with pos 0, so each screen takes its item from that
 * list by index. The wallpaper test starts from the home feed, taps the first wallpaper, waits for
 * the download and sets it through WallpaperManager. It then shows that an image URL that fails to
 * load leaves its screen open.
 */
package com.gardedex.myapps;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardedex.items.ItemRingtone;
import com.gardedex.items.ItemVideos;
import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video and ringtone details, and setting a wallpaper (jobs 11, 14, 16). */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
    }

    @Test
    public void videoDetailPlaysAndOpensTheDownloaderPage() throws Exception {
        Constant.arrayList_video.clear();
        // The watch URL and the video id must match: play opens the URL, and the downloader page
        // is built from the id.
        Constant.arrayList_video.add(new ItemVideos("17", "5", "rina", "Korea", "youtube", "K-Pop Live", "https://www.youtube.com/watch?v=gReGt5sdthk",
                "gReGt5sdthk", "3:20", Constant.SERVER_URL + "images/video_17_b.png", "", "", "0", "1572"));
        DetailVideos detail = Robolectric.buildActivity(DetailVideos.class, new Intent().putExtra("pos", 0)).setup().get();
        assertEquals("K-Pop Live", ((TextView) detail.findViewById(R.id.textView_video_title)).getText().toString());

        detail.findViewById(R.id.button_video_play).performClick();
        // Only the intent is captured; no player is started.
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=gReGt5sdthk", play.getDataString());

        detail.findViewById(R.id.button_video_download).performClick();
        YoutubeDownloader downloader = (YoutubeDownloader) TestSupport.follow(detail);
        String page = shadowOf((android.webkit.WebView) downloader.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Constant.SERVER_URL + "youtubedownloader/getvideo.php?videoid=gReGt5sdthk&type=Download", page);
        // The WebView shadow records the URL but does not fetch it, so the test fetches the page
        // itself and expects the watch URL in it.
        assertTrue(JsonUtils.getJSONString(page).contains("https://www.youtube.com/watch?v=gReGt5sdthk"));
    }

    @Test
    public void ringtoneDetailShowsAndPlaysIt() throws Exception {
        String url = Constant.SERVER_URL + "ringtones/3.wav";
        // ShadowMediaPlayer cannot play a source until it is registered; this gives the URL a 1000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Constant.arrayList_ring.clear();
        Constant.arrayList_ring.add(new ItemRingtone("3", "1", "Pop", "rina", "wav", "Morning Pop", url, "0:01", "", "", "", "0", "10", "1"));
        DetailRingtone detail = Robolectric.buildActivity(DetailRingtone.class, new Intent().putExtra("pos", 0)).setup().get();
        assertEquals("Pop", ((TextView) detail.findViewById(R.id.textView_ring_cat)).getText().toString());

        Button play = (Button) detail.findViewById(R.id.button_ring_play);
        play.performClick();
        // Runs the queued prepare and start steps so that isPlaying is true.
        ShadowLooper.idleMainLooper();
        assertTrue(detail.mediaPlayer.isPlaying());
        assertEquals(app.getString(R.string.ring_stop), play.getText().toString());
        // A second click stops playback and puts the play label back.
        play.performClick();
        assertEquals(app.getString(R.string.ring_play), play.getText().toString());
    }

    @Test
    public void aTappedWallpaperIsDownloadedCroppedAndSet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FragmentHome home = (FragmentHome) main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.rv_wall.getAdapter() != null;
            }
        });
        // Lets the RecyclerView lay out its rows; before that, findViewByPosition(0) has no view
        // to click.
        ShadowLooper.idleMainLooper();
        home.rv_wall.getLayoutManager().findViewByPosition(0).performClick();
        final SetAsWallpaperActivity set = (SetAsWallpaperActivity) TestSupport.follow(main);
        // The first wallpaper in the served data.
        assertTrue(set.url.endsWith("/images/wallpaper_68_b.png"));
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Clicking before the download ends would find no image to set.
                return set.isLoaded;
            }
        });
        set.findViewById(R.id.button_upload_ring_browse).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return set.isFinishing();
            }
        });
        assertEquals(app.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        // The shadow keeps the bitmap that was set, which shows the image really reached
        // WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        Intent missing = new Intent(app, SetAsWallpaperActivity.class).putExtra("url", Constant.SERVER_URL + "images/none.png");
        final SetAsWallpaperActivity failed = Robolectric.buildActivity(SetAsWallpaperActivity.class, missing).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The progress bar is hidden once the load ends, and here it ends in failure.
                return failed.progressBar.getVisibility() == View.GONE;
            }
        });
        failed.findViewById(R.id.button_upload_ring_browse).performClick();
        ShadowLooper.idleMainLooper();
        // With no image loaded, the click neither sets a wallpaper nor closes the screen.
        assertFalse(failed.isFinishing());
    }
}
