/*
 * Drives the app from its manifest launcher through the splash, the Start button and into
 * ActFirst, and saves each screen as a PNG. The single test advances the main looper clock to pass
 * the splash, clicks Start, then builds the next activity from the intent the click recorded.
 * snapshot is package-private and static, so other tests in this package can call it too.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The start: the launcher activity of the manifest, splash, Start, ActFirst; each screen is written as a PNG under target/start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenStartThenMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Resolving the launch intent from the package manager checks that the manifest's launcher
        // really is ActHome, not just that ActHome can be built.
        assertEquals(ActHome.class.getName(), launch.getComponent().getClassName());
        ActHome home = Robolectric.buildActivity(ActHome.class, launch).setup().get();
        View start = home.findViewById(R.id.buttonAppStart);
        assertEquals(View.VISIBLE, home.findViewById(R.id.relSplash1).getVisibility());
        assertEquals(View.GONE, start.getVisibility());
        snapshot(home, "1-splash");

        // Moving the paused main looper 3.5 seconds ahead runs every delayed post due by then,
        // which is what hides the splash and shows Start.
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, home.findViewById(R.id.relSplash1).getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        snapshot(home, "2-start");

        start.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActFirst.class.getName(), next.getComponent().getClassName());
        // Start must both open ActFirst and finish the home screen.
        assertTrue(home.isFinishing());
        ActFirst first = Robolectric.buildActivity(ActFirst.class, next).setup().get();
        // Runs what ActFirst queued during setup so the snapshot shows its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        snapshot(first, "3-menu");
    }

    static void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 360 by 640 pixels matches the w360dp-h640dp qualifier at mdpi, where one dp is one
        // pixel; the decor view has to be measured and laid out before it can draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        // The folder is relative to the working directory; mkdirs simply returns false when it
        // already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
