/*
 * Runs the whole app once as a single Robolectric test with native graphics. run starts the local
 * SelectServer and opens the launch activity. It then repeatedly lets the main looper work before
 * moving to whatever activity the current one started. Once a screen starts nothing more, run
 * prints its visible texts through printTexts and draws its decor view into a PNG; start builds
 * each activity.
 */
package com.obnotro.nshs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host (README's start command, not part of the test suite): starts the select-server
 * replacement, boots the app through its manifest, launches the launcher activity, lets the main
 * looper run, follows the screens it opens and writes what the last one shows: its texts, and a
 * PNG of its window at target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // The server starts first so that the base URL property is set before the launched
        // activity builds any client.
        AppTestSupport.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launch);
        // Each pass waits about 2 s (40 rounds of a 50 ms sleep plus 100 ms of looper time) and
        // then follows only the first activity the current one started. Screens that keep starting
        // others keep the loop going.
        for (Intent next = launch; next != null; ) {
            for (int i = 0; i < 40; i++) {
                // The sleep gives server replies on io threads time to post back; idling then runs
                // main-thread work due within the next 100 ms.
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
            }
        }
        System.out.println("SCREEN " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so the screen must
        // already have been laid out here.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; setup takes the activity through create,
        // start and resume until it is visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
