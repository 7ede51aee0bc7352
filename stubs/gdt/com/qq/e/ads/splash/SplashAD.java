// Stand-in for the GDT ad SDK (not served): plain placeholder ads.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/** Fills the container with a placeholder ad, counts down once a second, then dismisses it. */
public class SplashAD {
    private static final long SHOW_MILLIS = 3000;

    /**
     * Unlike the real SDK, this stub fetches nothing and ignores appId and the activity; an empty
     * posId gives onNoAD and no view.
     */
    public SplashAD(Activity activity, final ViewGroup container, String appId, final String posId,
                    final SplashADListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private long left = SHOW_MILLIS;
            private TextView ad;

            @Override
            public void run() {
                if (posId.isEmpty()) {
                    listener.onNoAD(new AdError(1, "no splash ad for an empty pos id"));
                    return;
                }
                if (ad == null) {
                    ad = new TextView(container.getContext());
                    ad.setText("AD");
                    ad.setTextSize(48);
                    ad.setTextColor(Color.WHITE);
                    ad.setBackgroundColor(0xFFE0701E);
                    ad.setGravity(Gravity.CENTER);
                    ad.setOnClickListener(v -> listener.onADClicked());
                    container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    listener.onADPresent();
                    listener.onADExposure();
                }
                if (left > 0) {
                    listener.onADTick(left);
                    left -= 1000;
                    handler.postDelayed(this, 1000);
                } else {
                    container.removeView(ad);
                    listener.onADDismissed();
                }
            }
        });
    }
}
