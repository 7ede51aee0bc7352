package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import gamebackend.GameBackend;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command, not run by mvn test: launches the app against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Android log output goes to standard out, mixed in with the printed trees.
        ShadowLog.stream = System.out;
        Common.RUN_MODE = 0;
        HttpServer backend = GameBackend.start(Integer.getInteger("http.proxyPort"), 1, 1);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            show(splash);
            for (int i = 0; i < 100 && Common.MODULE_FLAG < 0; i++) {
                Thread.sleep(50);
            }
            System.out.println("login: ad flag " + Common.getAdFlag() + ", module flag " + Common.getModuleFlag());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            show(launch(shadowOf(splash).getNextStartedActivity()));
        } finally {
            backend.stop(0);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the launch entry or the splash's
        // hand-over decides what is built.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + " shows:");
        print(screen.findViewById(android.R.id.content), "  ");
        View window = screen.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels; the bitmap takes the decor view's
        // laid-out size, and a zero size makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("   picture: target/" + name + ".png");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped with all its children, so the print lists only what is
        // on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An id with no resource entry makes getResourceEntryName throw
        // Resources.NotFoundException.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
