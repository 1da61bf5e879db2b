/*
 * Stand-in for the GDT ad SDK (not served by any registry here): what its splash, banner
 * and interstitial ads share. Loads no ad from any network; callbacks come later on the main thread.
 */
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public class StandInAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean emptyId;
    private boolean destroyed;

    public StandInAD(String appId, String posId) {
        this.emptyId = TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId);
    }

    /** Reports onNoAD for an empty app or position id, else onReceive; nothing once destroyed. */
    public void load(Consumer<AdError> onNoAD, Runnable onReceive) {
        post(() -> {
            if (destroyed) {
                return;
            }
            if (emptyId) {
                onNoAD.accept(new AdError(4001, "empty app or position id"));
            } else {
                onReceive.run();
            }
        });
    }

    public void post(Runnable callback) {
        handler.post(callback);
    }

    public void destroy() {
        destroyed = true;
    }
}
