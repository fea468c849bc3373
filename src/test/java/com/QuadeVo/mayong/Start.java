/*
 * Starts the manifest's launcher activity under Robolectric, waits for its grid thumbnails, draws
 * the decor view into a PNG under target and prints the title and cell count. main runs this test
 * through JUnitCore and turns the result into an exit code. idleUntil and thumbnailsLoaded are
 * shared with GalleryTest.
 */
package com.QuadeVo.mayong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric as the launcher would, saves a PNG of its window and prints
 * what the grid shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Idles the main looper until the condition holds, ten seconds at most. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each wait. After 1000 rounds of a 10 ms sleep, about ten
        // seconds, the loop gives up silently and leaves the caller's assertions to fail.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs what ImageCache's handler posted to the main looper, such as image
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only attached children are checked, so cells outside the laid-out area do not hold up the
     * wait.
     */
    static boolean thumbnailsLoaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks as the launcher, so the run
        // starts where a user would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        idleUntil(() -> thumbnailsLoaded(grid));
        View window = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view, which setup() has laid out. A zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File png = new File("target/gallery.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Photos in the grid: " + grid.getChildCount());
    }
}
