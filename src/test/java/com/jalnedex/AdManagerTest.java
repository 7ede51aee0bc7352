package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import gamebackend.GameBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private ActivityController<MainActivity> main;
    private ViewGroup content;
    private ViewGroup bannerContainer;
    private ViewGroup banner;

    /**
     * Common's fields are static and outlive each test, so they are reset here; a flag of -1
     * counts as not yet set by a login.
     */
    @Before
    public void resetSettings() {
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 0;
        Common.BANNER_ID = "YOUR_BANNER_POS_ID";
        Common.INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        content = main.get().findViewById(android.R.id.content);
        bannerContainer = (ViewGroup) content.getChildAt(0);
        banner = (ViewGroup) bannerContainer.getChildAt(0);
    }

    private static void request(Runnable adRequest) {
        adRequest.run();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void bannerShownClosedShownAgainAndFreedWithMain() {
        startMain();
        request(AdManager::showBannerStatic);
        assertEquals(1, banner.getChildCount());
        request(AdManager::closeBannerStatic);
        assertEquals(View.INVISIBLE, bannerContainer.getVisibility());
        request(AdManager::showBannerStatic);
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        main.destroy();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialNativeAndVideoRequestsShowTheInterstitial() {
        startMain();
        Runnable[] requests = {AdManager::showInsertStatic, AdManager::showNativeStatic,
                AdManager::showNativeStaticHall, AdManager::showVideoStatic};
        for (Runnable adRequest : requests) {
            request(adRequest);
            // Content child 0 holds the banner container, so child 1 is the interstitial; tapping
            // it removes it and leaves one child for the next request.
            View interstitial = content.getChildAt(1);
            assertEquals("AD", ((TextView) interstitial).getText().toString());
            interstitial.performClick();
            assertEquals(1, content.getChildCount());
        }
    }

    @Test
    public void loginWithAdFlagZeroDropsBannerRequests() throws Exception {
        // Integer.getInteger gives null if http.proxyPort is unset, and unboxing it for start then
        // throws, so this test needs that property.
        HttpServer backend = GameBackend.start(Integer.getInteger("http.proxyPort"), 0, 2);
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            // Polls every 50 ms, at most 100 times or about 5 s, until a login has stored a module
            // flag of 0 or more.
            for (int i = 0; i < 100 && Common.MODULE_FLAG < 0; i++) {
                Thread.sleep(50);
            }
        } finally {
            backend.stop(0);
        }
        assertEquals(0, Common.getAdFlag());
        assertEquals(2, Common.getModuleFlag());
        startMain();
        request(AdManager::showBannerStatic);
        // The same request added one ad in the first test; with ad flag 0 none is added.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void noAdIsOnlyLogged() {
        Common.BANNER_ID = "";
        Common.INTERSTITIAL_ID = "";
        startMain();
        request(AdManager::showBannerStatic);
        request(AdManager::showInsertStatic);
        assertEquals(0, banner.getChildCount());
        assertEquals(1, content.getChildCount());
        String log = ShadowLog.getLogsForTag("ADManager").toString();
        assertTrue(log, log.contains("BannerNoADCode=1") && log.contains("LoadInterstitialAd Fail"));
    }
}
