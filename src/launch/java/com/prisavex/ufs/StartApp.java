/*
 * Boots SplashActivity under Robolectric with native graphics, then runs for eight seconds. In
 * that time it keeps advancing the main looper and follows each activity the current one starts,
 * so it ends on whatever screen the app reaches without input. The final activity's decor view is
 * then walked to print its visible texts and drawn into a PNG. The loop has to come before the
 * dump, because screens opened by posted or delayed work only appear once the looper has advanced.
 */
package com.prisavex.ufs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: SplashActivity against the server that base_url
 * names (the stand-in in stubs/server), follows the screens the app opens by itself, then prints
 * the screen it reached with its texts and saves target/screenshot.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.setupActivity(SplashActivity.class);
        // Wall-clock deadline of 8000 ms. Each pass advances the looper's clock by 100 ms and also
        // sleeps 50 ms of real time, so work on other threads gets real time to post back to the
        // main thread.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity hands back each recorded start intent once, so a started
            // screen is built only once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                // The target class is resolved by name through reflection, and asSubclass throws
                // ClassCastException if it is not an Activity. Passing next to buildActivity gives
                // the new screen the intent and its extras.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(screen, next).setup().get();
            }
            Thread.sleep(50);
        }
        View root = current.getWindow().getDecorView();
        System.out.println("Screen: " + current.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either
        // dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses; a null hint prints as "(null)".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
