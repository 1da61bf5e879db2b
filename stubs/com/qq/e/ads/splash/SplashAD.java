/*
 * Stand-in for the GDT ad SDK (not served by any registry here): fetches no ad from any network,
 * shows a blank placeholder in the container and dismisses it when a short countdown ends.
 * Callbacks come later on the main thread.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandInAD;

public class SplashAD {
    static final long COUNTDOWN_MS = 3000;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    SplashADListener listener) {
        new StandInAD(appId, posId).load(listener::onNoAD, () -> {
            container.addView(new View(activity));
            listener.onADPresent();
            listener.onADExposure();
            startCountdown(listener);
        });
    }

    private static void startCountdown(SplashADListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (long left = COUNTDOWN_MS; left > 0; left -= 1000) {
            long millisLeft = left;
            handler.postDelayed(() -> listener.onADTick(millisLeft), COUNTDOWN_MS - left);
        }
        handler.postDelayed(listener::onADDismissed, COUNTDOWN_MS);
    }
}
