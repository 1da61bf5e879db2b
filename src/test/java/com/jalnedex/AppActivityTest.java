/*
 * Robolectric tests of the main screen's ads, checked through AdManager's log lines and the banner
 * container's layout and visibility.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own freshly set-up activity;
     * setup() runs create through resume.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final ViewGroup content = controller.get().findViewById(android.R.id.content);
    /**
     * The banner container is taken to be the last child of the content view, the one the ad setup
     * is expected to have added.
     */
    private final View bannerContainer = content.getChildAt(content.getChildCount() - 1);

    @After
    public void reset() {
        // AD_FLAG is static and survives between tests, so a test that sets it to 0 would
        // otherwise turn ads off for the next one.
        Common.AD_FLAG = -1;
    }

    private static long adLogs(String prefix) {
        // Ad callbacks are posted to the main looper, so their log lines only exist after the
        // queued tasks run here.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts matching lines from every call so far, not just the latest; an empty prefix
        // counts every line under the tag.
        return ShadowLog.getLogsForTag(AdManager.TAG).stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    @Test
    public void bannerShowsAtBottomCentreAndCloses() {
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity);
        AdManager.showBannerStatic();
        assertEquals(1, adLogs("BannerAD onADReceive"));
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        AdManager.closeBannerStatic();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, bannerContainer.getVisibility());
    }

    @Test
    public void interstitialShowsItselfOnceReceived() {
        AdManager.showInsertStatic();
        assertEquals(1, adLogs("InsertAd onADOpened"));
        AdManager.showNativeStatic();
        AdManager.showNativeStaticHall();
        AdManager.showVideoStatic();
        // The count is cumulative: one from the insert call plus one each from the native, hall
        // and video calls gives 4, so those three are expected to open the interstitial too.
        assertEquals(4, adLogs("InsertAd onADOpened"));
    }

    @Test
    public void bannerAndInsertDoNothingWhileAdsAreOff() {
        Common.AD_FLAG = 0;
        AdManager.showBannerStatic();
        AdManager.showInsertStatic();
        AdManager.closeBannerStatic();
        // With ads switched off nothing at all is logged under the tag, and closing leaves the
        // banner container as it was.
        assertEquals(0, adLogs(""));
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
    }

    @Test
    public void endReleasesBannerAndInterstitial() {
        // Once the activity is destroyed, loads that report back later must stay silent: neither
        // ad may log a receive.
        controller.destroy();
        AdManager.showBannerStatic();
        AdManager.showInsertStatic();
        assertEquals(0, adLogs("BannerAD onADReceive") + adLogs("InsertAd onADReceive"));
    }
}
