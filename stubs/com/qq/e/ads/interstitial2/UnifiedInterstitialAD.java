/*
 * Stand-in for the GDT ad SDK (not served by any registry here): a blank interstitial that
 * fetches no ad from any network. Callbacks come later on the main thread.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.StandInAD;

public class UnifiedInterstitialAD {
    private final StandInAD ad;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
                                 UnifiedInterstitialADListener listener) {
        this.ad = new StandInAD(appId, posId);
        this.listener = listener;
    }

    public void loadAD() {
        ad.load(listener::onNoAD, listener::onADReceive);
    }

    public void show() {
        ad.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
