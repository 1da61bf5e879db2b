/*
 * Stand-in for the GDT ad SDK (not served by any registry here): a blank interstitial that
 * fetches no ad from any network. Callbacks come later on the main thread.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean emptyId;
    private boolean destroyed;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
                                 UnifiedInterstitialADListener listener) {
        this.emptyId = TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId);
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (emptyId) {
                listener.onNoAD(new AdError(4001, "empty app or position id"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
