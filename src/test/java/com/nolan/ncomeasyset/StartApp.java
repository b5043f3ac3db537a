package com.nolan.ncomeasyset;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The start command (README): Robolectric, the app's host, runs MainActivity with a headset named
 * like a catalog model bonded and the headset stand-in attached, then writes a PNG of the window
 * to target/start.png. Not part of the test run (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Map<String, String> values = new HashMap<>();
        HeadsetTestSupport.bondHeadset("X10 Headset", "X10,001122334455,1.1.0.0.0", values,
                Arrays.asList("AABBCCDDEEFF,Rider Two,8002", "000000000000,0,0000"),
                Collections.singletonList("112233445566,Passenger,0002"));
        MainActivity activity = HeadsetTestSupport.startAndConnect();
        // One more idle lets layout finish before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360 x 640 dp at xhdpi (2x), so the display is 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory. The target directory must exist, or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start page written to " + file);
    }
}
