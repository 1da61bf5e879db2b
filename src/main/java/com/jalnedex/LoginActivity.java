/*
 * Launch screen that shows a splash ad, starts the platform login on a background thread, and then
 * moves on to AppActivity when the ad is dismissed or fails to load. A static reference to the
 * running instance lets finishActivity close it from other code. onPause and onResume report to
 * MobclickAgent for session tracking. The back and home keys are consumed so they do not leave the
 * screen.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {
    /**
     * Set at the end of onCreate and cleared by finishActivity.
     */
    private static Activity login = null;
    private static String TAG = "LoginActivity";
    private ImageView splashHolder;
    private SplashAD splashAD;
    private ViewGroup container;
    private TextView text;
    /**
     * Does nothing when no instance is held; nulling the reference after finish keeps a second
     * call from finishing it again.
     */
    public static void finishActivity(){

        if (null != login ){
            login.finish();
            login = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        container = this.findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splashBg);
        text = findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);
        // Creating the SplashAD with the container and this listener starts the fetch; its
        // callbacks arrive in the SplashADListener methods below.
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The login runs off the main thread so it does not block the splash; any exception is
        // only logged, and the splash flow carries on either way.
        new Thread() {
            @Override
            public void run() {
                try {

                    PlatformLoginUtil.getInstance().login();
                }catch (Exception e){
                    Log.e(TAG,e.toString());
                }
            }
        }.start();
        login = this;
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String appId,
                               String posId, SplashADListener adListener) {
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these key events, so the user cannot skip out of the splash by
        // those keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "SplashADDismissed");
        next();
    }

    /**
     * 跳转到主页面
     */
    private void next() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                        adError.getErrorMsg()));

        // A failed splash load goes straight on to AppActivity, the same way next does.
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        // The placeholder image is hidden once the ad is on screen.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }

    @Override
    public void onADTick(long millisLeft) {
        Log.i(TAG, "SplashADTick " + millisLeft + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG,"SplashADExposure");
    }


}
