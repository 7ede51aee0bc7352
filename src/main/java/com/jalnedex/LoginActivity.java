/*
 * Acts as the launch screen: it shows a placeholder image and caption, requests a splash ad into
 * its container, and starts the platform login on a background thread. The activity is itself the
 * splash ad listener. Whether the ad is dismissed or fails to load, it opens MainActivity and
 * finishes. A static reference to the running instance lets finishActivity close it from other
 * classes. Back and home key presses are consumed while it is shown.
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

    private SplashAD splashAD;
    private ViewGroup container;
    private ImageView splashHolder;
    private TextView text;

    /**
     * Set at the end of onCreate and cleared by finishActivity, so a second finishActivity call
     * does nothing.
     */
    private static Activity login = null;
    private static  String TAG = "LoginActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        container = findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splashBg);
        text = findViewById(R.id.text_desc);

        text.setText(Common.SPLASH_AD_DESC);
        // Passing this activity as the listener routes the splash outcome to onADPresent,
        // onADDismissed and onNoAD below.
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Login runs off the UI thread, and any exception is only logged, so the splash flow goes
        // on whether login succeeds or not.
        new Thread(){
            @Override
            public void run(){
                try {
                    PlatformLoginUtil.getInstance().login();
                }catch (Exception e){
                    Log.e(TAG,e.toString());
                }
            }
        }.start();
        login = this;
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer,
                               String appId, String posId, SplashADListener adListener) {
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }

    public static void finishActivity(){
        if(null != login){
            login.finish();
            login = null;
        }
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
        // Pairs with onResume so the analytics agent can record when this screen is in the
        // foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so they never reach the default handling that would
        // close the splash screen early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "SplashADDismissed");
        next();
    }

    /**
     * Opens the main screen and finishes this one, so pressing back in MainActivity does not
     * return to the splash.
     */
    private void next() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        // A failed load takes the same path as next(), so a missing ad never blocks the way to
        // MainActivity.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "SplashADExposure");
    }
}
