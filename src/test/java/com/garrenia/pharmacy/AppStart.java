/*
 * Runs the app from the launcher screen through every screen it routes to, saving a PNG of each.
 * Native graphics mode makes drawing produce real pixels, and the fixed qualifiers give each
 * screen the same size on every run.
 */
package com.garrenia.pharmacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garrenia.pharmacy.ActivityBox.SplashPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.StubServer;

/**
 * The start: `mvn -o test -Dtest=AppStart` runs the launcher SplashPage under Robolectric with the stub server up,
 * follows the activity it routes to, and writes a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The stub server is started before the launcher so requests from routed screens reach it.
        System.out.println("stub server at " + StubServer.startForApp().baseUrl());
        Activity activity = Robolectric.buildActivity(SplashPage.class).setup().get();
        shot(activity);
        // Three seconds of main-looper time let the launcher's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The walk ends at the first screen that starts nothing.
        while (next != null) {
            // The started intent is passed on so the next screen receives its extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // One second lets answers arrive and update the screen before it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shot(activity);
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void shot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by the activity's simple class name, so a screen class reached twice keeps only
        // its last drawing.
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + out.getAbsolutePath());
    }
}
