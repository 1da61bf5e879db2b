/*
 * Shows, hides and loads a banner ad and an interstitial ad from static entry points by posting
 * message codes to a Handler that makes the actual ad calls. initBannerAndInterstitial must run
 * first: it stores the context, adds a bottom-centred banner container to the Activity, builds the
 * interstitial, and creates the handler that the static methods post to. Native and video requests
 * end in the interstitial path. Banner show, interstitial show and banner close are gated on
 * Common.getAdFlag() being 1, while native and video requests are not. onDestroy releases both ad
 * objects.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdManager {
    public static final String TAG = "ADManager";
    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static AdManager adsManager = null;
    /**
     * Static so the static entry points can reach it; it stays null until
     * initBannerAndInterstitial assigns it, so every static show or close method needs that call
     * to have happened first.
     */
    private static Handler handler = null;
    /**
     * Message codes read by AdHandler; they only need to be distinct from one another.
     */
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL = 1010;
    private static final int CLOSE_BANNER = 1011;
    private static final int SHOW_NATIVEAD = 1013;
    private static final int SHOW_NATIVEAD_HALL = 1014;
    private static final int SHOW_VIDEOAD = 1015;
    private UnifiedBannerView banner;
    private Context ctx;
    private UnifiedInterstitialAD interstitial;
    private FrameLayout bannerContainer;
    /**
     * A Handler built without a Looper binds to the creating thread's looper, so these cases run
     * on whichever thread called initBannerAndInterstitial. SHOW_NATIVEAD and SHOW_NATIVEAD_HALL
     * fall through to the interstitial case.
     */
    private class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case SHOW_BANNER:
                    showBannar(ctx);
                    break;
                case SHOW_NATIVEAD:
                case SHOW_NATIVEAD_HALL:
                case SHOW_INTERSTITIAL:
                    showInsert(ctx);
                    break;
                case SHOW_VIDEOAD:
                    showVideo();
                    break;
                case CLOSE_BANNER:
                    closeBanner();
                    break;
            }
        }
    }

    public static AdManager getInstance(){
        if (null == adsManager){
            adsManager = new AdManager();
        }
        return adsManager;
    }

    /**
     * Example: with AD_FLAG still -1, getAdFlag returns DEFAULT_AD_FLAG 1 and the message is sent;
     * with AD_FLAG set to 0 or 2, the request is dropped without any log.
     */
    public static void showBannerStatic(){
        if(Common.getAdFlag() == 1)
        {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    public static void showInsertStatic(){
        if(Common.getAdFlag() == 1)
        {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    /**
     * Unlike the banner and interstitial calls, this one and the next two post without checking
     * the ad flag.
     */
    public static void showNativeStatic(){
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    public static void showNativeStaticHall(){
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    public static void showVideoStatic(){
        Message msg = new Message();
        msg.what = SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    public static void closeBannerStatic(){
        if(Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }
    /**
     * ctx is stored before anything else because AdHandler's cases read it later. The handler is
     * created last, after both ad objects exist.
     */
    public void initBannerAndInterstitial(Context ctx){
        this.ctx = ctx;
        initBannar(ctx);
        initInsert(ctx);
        handler = new AdHandler();
    }

    public void initBannar(Context ctx)
    {
        // The cast requires ctx to be an Activity, or a ClassCastException is thrown;
        // addContentView overlays the container on the existing content.
        final Activity activityResource = (Activity)ctx;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;

        // 第二步：将广告条容器添加到Activity界面中
        bannerContainer = new FrameLayout(ctx);
        activityResource.addContentView(bannerContainer, params);

        // 第三步：创建BannerView，BannerAD是由GDT提供的用于展示联盟Banner广告的View。
        banner = new UnifiedBannerView(activityResource, Common.PLATFORM_AD_ID, Common.BANNER_ID,
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        // A failed banner load is only logged; the next showBannar call makes a
                        // new loadAD attempt.
                        Log.i(TAG, "BannerNoADCode=" + adError.getErrorCode());
                    }

                    @Override
                    public void onADReceive() {
                        Log.i(TAG, "BannerAD onADReceive");
                    }

                    @Override
                    public void onADExposure() {
                        Log.i(TAG, "BannerAD onADExposure");
                    }

                    @Override
                    public void onADClosed() {
                        Log.i(TAG, "BannerAD onADClosed");
                    }

                    @Override
                    public void onADClicked() {
                        Log.i(TAG, "BannerAD onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.i(TAG, "BannerAD onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay() {
                        Log.i(TAG, "BannerAD onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay() {
                        Log.i(TAG, "BannerAD onADCloseOverlay");
                    }
                });

        // Adding the view does not fetch an ad; nothing is requested until showBannar calls
        // loadAD.
        bannerContainer.addView(banner);
    }

    public void initInsert(Context ctx) {
        // The receive callback shows the ad at once, so each showInsert call displays an
        // interstitial as soon as one loads.
        interstitial = new UnifiedInterstitialAD((Activity) ctx, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                interstitial.show();

                Log.i(TAG, "InsertAd onADReceive");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "InsertNoADCode=" + adError.getErrorCode());
            }

            @Override
            public void onADOpened() {
                Log.i(TAG, "InsertAd onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "InsertAd onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "InsertAd onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "InsertAd onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "InsertAd onADClosed");
            }
        });
    }

    /**
     * INVISIBLE keeps the container's layout space and the banner object, so a later showBannar
     * can make it visible again and load into the same view.
     */
    public void closeBanner()
    {
        Log.d(TAG, "on close banner");
        if (bannerContainer != null)
        {
            bannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each show makes the container visible and requests a fresh ad with loadAD; when initBannar
     * has not run, it only logs.
     */
    public void showBannar(Context ctx) {
        Log.d(TAG, "on show banner");
        if(bannerContainer == null)
        {
            Log.d(TAG, "on show banner bannerContainer is null");
        }
        else
        {

            bannerContainer.setVisibility(View.VISIBLE);
            // 第五步：加载并展示广告
            banner.loadAD();
            Log.d(TAG, "on show banner end");
        }
    }


    /**
     * Loading is the display trigger: the listener set up in initInsert calls show when the ad
     * arrives.
     */
    public void showInsert(Context ctx){
        Log.d(TAG, "on show insert");
        interstitial.loadAD();
    }

    /**
     * Video requests reuse the interstitial path with the stored context.
     */
    public void showVideo(){

                showInsert(ctx);
    }

    /**
     * The null checks let this run even if the ads were never initialised; the banner container
     * stays attached to the Activity.
     */
    public void onDestroy(){
        if (null != banner) {
            banner.destroy();
        }

        if (null != interstitial) {
            interstitial.destroy();
        }

    }
}
