/*
 * Runs the whole start-up once against a local server, printing what the user would see: the
 * splash text, the hand-off to the main screen, the switches from login and the banner's state
 * around each ad call.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app's start: does the Android host's part, as the launcher and the game engine would. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's Log output to stdout, so the app's log lines appear alongside the
        // prints.
        ShadowLog.stream = System.out;
        // Free port, ad_flag 1 and module_flag 0, so the ad switch reads as on.
        HttpServer server = GameServer.start(0, 1, 0);
        Common.RUN_MODE = 0;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity for this package, as a home screen would,
        // instead of naming the class.
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("splash shows: " + ((TextView) splash.findViewById(R.id.text_desc)).getText());
        // Five seconds outlasts the splash's 3-second countdown, so the ad has been dismissed and
        // the next activity started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
        Activity main = launch(next);
        // Waits up to 5 seconds (100 × 50 ms) for the login reply to replace -1 in AD_FLAG, then
        // prints whatever is there.
        for (int i = 0; i < 100 && Common.AD_FLAG == -1; i++) {
            Thread.sleep(50);
        }
        System.out.println("ad switch: " + Common.AD_FLAG + ", module switch: " + Common.MODULE_FLAG);
        ViewGroup content = main.findViewById(android.R.id.content);
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        AdManager.showBannerStatic();
        // The banner's show is posted to the main looper, so it must run before visibility is
        // read; isShown also checks every parent.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("banner shown: " + banner.isShown());
        AdManager.showInsertStatic();
        AdManager.showNativeStatic();
        AdManager.showNativeStaticHall();
        AdManager.showVideoStatic();
        AdManager.closeBannerStatic();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("banner shown: " + banner.isShown());
        server.stop(0);
    }

    /**
     * Builds whichever activity the intent names, passing the intent on; asSubclass throws
     * ClassCastException if that class is not an Activity.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
