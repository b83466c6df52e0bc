/*
 * start builds MainActivity through setup and makes it visible. It then keeps idling the main
 * looper until the daily image frame shows or 15 seconds pass. After that it prints the screen's
 * text recursively and renders the decor view into a PNG.
 */
package com.norvavel.smile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavel.smile.Main.MainActivity;
import com.norvavel.smile.db.MoodPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: VolleyApplication, then MainActivity, with the
 * servers of tools/servers.sh running. Prints what the home screen shows and saves a picture of it
 * as target/home.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static void print(View view) {
        // Only visible, non-empty TextViews are printed. Visibility is not checked for ViewGroups,
        // so hidden groups are still walked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            // Newlines become " / " so each text stays on one printed line.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        MoodPreferences preferences = new MoodPreferences(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 15000;
        // Each pass runs posted main-thread callbacks, then sleeps so other threads can deliver
        // results. After 15000 ms the loop stops without failing the test.
        while (home.findViewById(R.id.frameImage).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs anything that arrived during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = home.getWindow().getDecorView();
        System.out.println("Home screen:");
        print(decor);
        System.out.println("Daily image: " + preferences.getImageUrl());
        // The bitmap matches the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File picture = new File("target/home.png");
        // The target directory must already exist, or the FileOutputStream constructor throws.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
