package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void resetSettings() {
        Common.SPLASH_ID = "YOUR_SPLASH_POS_ID";
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 0;
    }

    private static LoginActivity startSplash() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void assertHandsOverToMain(LoginActivity splash) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsDescAndItsAdInPlaceOfThePlaceholder() {
        LoginActivity splash = startSplash();
        assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
    }

    @Test
    public void dismissedSplashAdHandsOverToMain() {
        LoginActivity splash = startSplash();
        // Right after setup the countdown has only begun, so nothing has been started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertHandsOverToMain(splash);
    }

    @Test
    public void noSplashAdStillHandsOverToMain() {
        Common.SPLASH_ID = "";
        LoginActivity splash = startSplash();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertHandsOverToMain(splash);
    }

    @Test
    public void backIsConsumed() {
        LoginActivity splash = startSplash();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void finishActivityClosesTheSplash() {
        LoginActivity splash = startSplash();
        // Called statically, with no instance passed, yet it must close the splash started above.
        LoginActivity.finishActivity();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedLoginThrowsAndKeepsTheFlags() {
        assertThrows(IOException.class, () -> PlatformLoginUtil.getInstance().login());
        assertEquals(-1, Common.AD_FLAG);
        assertEquals(-1, Common.MODULE_FLAG);
    }

    @Test
    public void releaseLoginAndPaymentCallbackUseHttps() {
        // Run mode 1 is the release setting in this test.
        Common.RUN_MODE = 1;
        assertTrue(Common.getLoginAddr().startsWith("https:") && Common.getCallBackUrl().startsWith("https:"));
    }

    @Test
    public void adFlagFallsBackToTheDefaultOnlyWhileUnset() {
        // -1 from setup counts as unset and gives the default; 0 is returned as is, so the
        // fallback is not a zero check.
        assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
        Common.AD_FLAG = 0;
        assertEquals(0, Common.getAdFlag());
    }
}
