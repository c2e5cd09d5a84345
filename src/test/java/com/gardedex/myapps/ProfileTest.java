/*
 * Checks MainActivity's profile tab and the profile editor against the content server. openProfile
 * sets Constant.user_id, starts MainActivity, selects the profile item in the bottom navigation
 * and waits for the fragment's isLoaded flag. The controller and main it leaves in the fields
 * belong to the last screen it opened. A test pauses and resumes that screen to make the profile
 * load again, then reads the fragment's views directly.
 */
package com.gardedex.myapps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;

import com.gardedex.utils.Constant;
import com.gardedex.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and its editor (jobs 18, 19). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Used only to read string resources and the connectivity service.
     */
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the screen opened last.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
    }

    FragmentProfile openProfile(String userId) throws Exception {
        // The profile fragment loads this user's record; an empty id is treated as not logged in.
        Constant.user_id = userId;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_main)).setSelectedItemId(R.id.nav_profile);
        // Lets the fragment transaction commit, so findFragmentById finds the profile fragment.
        ShadowLooper.idleMainLooper();
        final FragmentProfile profile = (FragmentProfile) main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return profile.isLoaded;
            }
        });
        return profile;
    }

    @Test
    public void profileShowsTheUserWithRowsOnlyForValues() throws Exception {
        // The first user has a mobile number and a city, so both rows show and the not-logged-in
        // text is hidden.
        FragmentProfile profile = openProfile("1");
        assertEquals("Rina Putri", profile.textView_name.getText().toString());
        assertEquals("Rina Putri", main.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, profile.ll_mobile.getVisibility());
        assertEquals("Jakarta", profile.textView_city.getText().toString());
        assertEquals(View.GONE, profile.textView_notlog.getVisibility());
        shadowOf(main).clickMenuItem(R.id.item_profile_edit);
        assertEquals(ProfileEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        profile = openProfile("2");
        assertEquals("Budi", profile.textView_name.getText().toString());
        // The second user has no mobile number or city, so those rows are hidden, and so is
        // view_address.
        assertEquals(View.GONE, profile.ll_mobile.getVisibility());
        assertEquals(View.GONE, profile.ll_city.getVisibility());
        assertEquals(View.GONE, profile.view_address.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the profile skips its load and shows the net_not_conn toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final FragmentProfile offline = openProfile("1");
        assertEquals(app.getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pausing and resuming brings the profile back through onResume, which now loads it
        // because the network is back.
        controller.pause().resume();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return offline.textView_name.getText().toString().equals("Rina Putri");
            }
        });
    }

    @Test
    public void notLoggedInProfileSaysSo() throws Exception {
        FragmentProfile profile = openProfile("");
        assertEquals(View.VISIBLE, profile.textView_notlog.getVisibility());
        // With no user, the title falls back to the R.string.profile text.
        assertEquals(app.getString(R.string.profile), main.getSupportActionBar().getTitle());
        shadowOf(main).clickMenuItem(R.id.item_profile_edit);
        assertEquals(app.getString(R.string.not_log), ShadowToast.getTextOfLatestToast());
        // The edit item only shows the not_log toast and starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editedProfileIsSavedAndShownOnReturn() throws Exception {
        FragmentProfile profile = openProfile("2");
        shadowOf(main).clickMenuItem(R.id.item_profile_edit);
        final ProfileEditActivity edit = (ProfileEditActivity) TestSupport.follow(main);
        EditText name = (EditText) edit.findViewById(R.id.editText_profedit_name);
        assertEquals("Budi", name.getText().toString());

        // A name of a single space is refused just like an empty one.
        name.setText(" ");
        edit.findViewById(R.id.button_profedit_save).performClick();
        assertEquals(app.getString(R.string.edit_enter_name), ShadowToast.getTextOfLatestToast());
        name.setText("Budi Santoso");
        ((EditText) edit.findViewById(R.id.editText_profedit_email)).setText("");
        edit.findViewById(R.id.button_profedit_save).performClick();
        // After the name passes, an empty email is the next field refused.
        assertEquals(app.getString(R.string.login_enter_email), ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.editText_profedit_email)).setText("budi@example.com");
        ((EditText) edit.findViewById(R.id.editText_profedit_city)).setText("Bandung");
        edit.findViewById(R.id.button_profedit_save).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The editor finishes only after its save has gone through to the server.
                return edit.isFinishing();
            }
        });
        // Reads the profile straight from the server to show the new city was stored there, not
        // only on screen.
        assertTrue(JsonUtils.getJSONString(Constant.URL_PROFILE + "2").contains("Bandung"));

        // Resuming reloads the profile: the saved name and city now show, while the mobile row
        // stays hidden because the number is still empty.
        controller.pause().resume();
        assertEquals("Budi Santoso", profile.textView_name.getText().toString());
        assertEquals(View.VISIBLE, profile.ll_city.getVisibility());
        assertEquals(View.GONE, profile.ll_mobile.getVisibility());
    }
}
