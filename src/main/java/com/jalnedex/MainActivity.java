/*
 * Ties AdManager's ad setup and teardown to this screen's lifecycle: the singleton gets this
 * activity after the base onCreate and is torn down before the base onDestroy.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen the splash hands over to. It sets AdManager going on the UI thread and frees the
 * banner when it ends.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().initBannerAndInterstitial(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
