/*
 * Runs the app's start-up path under Robolectric, with TestSupport.serve called before each test.
 * Each test sets the flags in the "login" SharedPreferences that decide routing: appfirst, rem,
 * user, pass and uid. It then runs the splash and checks which activity opens, which toast is last
 * and what login state Constant holds. The final test works the login form itself: empty fields, a
 * rejected password, and a remembered success that saves the credentials.
 */
package com.gardedex.myapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.gardedex.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, splash routing, intro and login (jobs 1 to 4). */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    Context app;
    /**
     * The same "login" preferences that the screens under test read and write.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Constant's fields are static, so without this reset a user id set in one test could
        // still be there in the next.
        Constant.user_id = "";
    }

    /** Runs the splash past its delay and the login it may start; returns the screen it opens. */
    Activity splash() throws Exception {
        // setup() takes the activity through create, start and resume, so the splash has already
        // scheduled its delayed step.
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the paused main looper's clock forward three seconds and runs what falls due, so
        // the splash's delayed step runs only if its delay is at most that long.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // A remembered login finishes the splash only after the server replies, so the test waits
        // for that instead of asserting at once.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        return TestSupport.follow(splash);
    }

    void remember(String user, String pass) {
        // commit writes synchronously, so the splash built right after this sees the values.
        prefs.edit().putBoolean("appfirst", false).putBoolean("rem", true).putString("user", user).putString("pass", pass).putString("uid", "1").commit();
    }

    @Test
    public void appStartsAtTheSplash() {
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunOpensTheIntroWhichGoesOnThroughTheSplashToLogin() throws Exception {
        // appfirst is not set yet, so a first run goes to the intro.
        Activity intro = splash();
        assertTrue(intro instanceof IntroActivity);
        intro.findViewById(R.id.button_intro_start).performClick();
        // The intro's start button must clear appfirst before it leaves; otherwise the second
        // splash would show the intro again.
        assertFalse(prefs.getBoolean("appfirst", true));
        Activity again = TestSupport.follow(intro);
        assertTrue(again instanceof SplashActivity);
        // Only the started intent is checked here, so the next screen is not built.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notRememberedOpensLogin() throws Exception {
        prefs.edit().putBoolean("appfirst", false).commit();
        assertTrue(splash() instanceof LoginActivity);
    }

    @Test
    public void rememberedUserIsLoggedInOnTheServer() throws Exception {
        remember("rina@example.com", "rina123");
        assertTrue(splash() instanceof MainActivity);
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Rina Putri", Constant.userItem.getName());
        assertTrue(Constant.isLogged);

        // A user and password with +, & and # check that these characters reach the server intact:
        // unencoded, & would begin a new parameter and + would read as a space.
        remember("sari+tv@example.com", "kopi&teh#1");
        assertTrue(splash() instanceof MainActivity);
        assertEquals("Sari", Constant.userItem.getName());
    }

    @Test
    public void rememberedUserWithAWrongPasswordGoesToLogin() throws Exception {
        remember("rina@example.com", "wrong");
        assertTrue(splash() instanceof LoginActivity);
        assertEquals(app.getString(R.string.login_not_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineSplashSaysSoAndOpensLogin() throws Exception {
        remember("rina@example.com", "rina123");
        // With no active network, the splash shows the offline toast and skips the login request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(splash() instanceof LoginActivity);
        assertEquals(app.getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginIsCheckedByTheServerAndRemembered() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = (EditText) login.findViewById(R.id.editText_login_email);
        EditText password = (EditText) login.findViewById(R.id.editText_login_password);

        // Each empty field is caught by its own toast before any request is sent: first the email,
        // then the password.
        login.findViewById(R.id.button_login).performClick();
        assertEquals(app.getString(R.string.login_enter_email), ShadowToast.getTextOfLatestToast());
        email.setText("rina@example.com");
        login.findViewById(R.id.button_login).performClick();
        assertEquals(app.getString(R.string.login_enter_password), ShadowToast.getTextOfLatestToast());

        password.setText("nope");
        login.findViewById(R.id.button_login).performClick();
        // The two validation toasts plus the rejection toast make three; counting them waits for
        // the reply, which does not arrive on the main thread.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() == 3;
            }
        });
        // Checked as a literal string, not a string resource.
        assertEquals("Email or password is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        email.setText("sari+tv@example.com");
        password.setText("kopi&teh#1");
        // The checkbox starts unchecked, so one click turns remembering on, and the saved user,
        // pass and uid are asserted below.
        login.findViewById(R.id.checkBox_login_remember).performClick();
        login.findViewById(R.id.button_login).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertTrue(TestSupport.follow(login) instanceof MainActivity);
        assertTrue(prefs.getBoolean("rem", false));
        assertEquals("sari+tv@example.com", prefs.getString("user", ""));
        assertEquals("kopi&teh#1", prefs.getString("pass", ""));
        assertEquals("3", prefs.getString("uid", ""));
    }
}
