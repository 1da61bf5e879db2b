/*
 * Stand-in for the GDT ad SDK (not served by any registry here): a blank banner view that
 * fetches no ad from any network. Callbacks come later on the main thread.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean emptyId;
    private boolean destroyed;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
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
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
