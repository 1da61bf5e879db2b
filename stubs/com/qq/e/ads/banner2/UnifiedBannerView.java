/*
 * Stand-in for the GDT ad SDK (not served by any registry here): a blank banner view that
 * fetches no ad from any network. Callbacks come later on the main thread.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAD;

public class UnifiedBannerView extends FrameLayout {
    private final StandInAD ad;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.ad = new StandInAD(appId, posId);
        this.listener = listener;
    }

    public void loadAD() {
        ad.load(listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
