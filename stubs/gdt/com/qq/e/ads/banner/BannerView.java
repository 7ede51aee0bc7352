// Stand-in for the GDT ad SDK (not served): plain placeholder ads.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/** Shows one placeholder banner per loadAD(). */
public class BannerView extends FrameLayout {
    private final String posId;
    private AbstractBannerADListener listener;

    /**
     * Size and appId are ignored here and no network request is made, unlike the real SDK; posId
     * alone picks onNoAD or the placeholder.
     */
    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
    }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId.isEmpty()) {
                listener.onNoAD(new AdError(1, "no banner ad for an empty pos id"));
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("AD");
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(0xFFF2C94C);
            ad.setGravity(Gravity.CENTER);
            removeAllViews();
            float dp = getResources().getDisplayMetrics().density;
            addView(ad, (int) (320 * dp), (int) (50 * dp));
            listener.onADReceiv();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
