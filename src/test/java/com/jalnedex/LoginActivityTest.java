/*
 * Robolectric tests of the splash screen: what it shows, how it moves on to the main screen after
 * the ad ends or fails, and which keys it swallows.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
    private final LoginActivity splash = controller.get();

    @After
    public void reset() {
        // SPLASH_ID is static; one test empties it, so it is put back for the tests that follow.
        Common.SPLASH_ID = "YOUR_SPLASH_POS_ID";
    }

    private static void assertMainScreenOpened(LoginActivity splash) {
        // The started intent must name AppActivity, and the splash must have finished itself
        // rather than staying underneath.
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsDescriptionAndPresentedAdHidesBackground() {
        assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
        // By the time setup returns, the presented ad is expected to have added exactly one view
        // to the container and hidden the background.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void dismissedAdOpensMainScreen() {
        // Three seconds matches SplashAD's 3000 ms countdown, after which it calls onADDismissed
        // and the splash should move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertMainScreenOpened(splash);
    }

    @Test
    public void noAdLogsErrorAndOpensMainScreen() {
        // An empty position id makes the ad report onNoAD with error code 4001 instead of
        // presenting.
        Common.SPLASH_ID = "";
        // A fresh activity is built because the field one was created with the old id; no looper
        // time passes, so the jump must happen straight after the failure.
        assertMainScreenOpened(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(log -> log.msg.startsWith("LoadSplashADFail, eCode=")));
    }

    @Test
    public void backAndHomeAreSwallowed() {
        // Back and home must report handled (true) so the splash cannot be left early; any other
        // key falls through as unhandled.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void pauseAndResumeRunThroughAnalytics() {
        controller.pause().resume(); // the real analytics library runs in both and throws on a fault
    }

    @Test
    public void finishActivityClosesOpenSplash() {
        // Static call expected to reach the splash that is currently open and finish it.
        LoginActivity.finishActivity();
        assertTrue(splash.isFinishing());
    }
}
