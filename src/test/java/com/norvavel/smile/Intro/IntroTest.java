/*
 * Drives the intro screen under Robolectric and finds its pager and buttons by walking the view
 * tree from the content root. It checks that the pager offers four slides and that either closing
 * button finishes the activity. The Skip path and the Done path each get their own activity
 * instance, so the second check does not depend on what the first click left behind.
 */
package com.norvavel.smile.Intro;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvavel.smile.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IntroTest extends AppTest {

    /** The first view of this type in the tree, with this text when text is not null. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void fourSlidesAndSkipOrDoneCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View root = intro.findViewById(android.R.id.content);
        ViewPager pager = find(root, ViewPager.class, null);
        assertEquals(4, pager.getAdapter().getCount());
        // Skip is clicked on the first slide, right after setup, without moving the pager.
        find(root, Button.class, "Skip").performClick();
        assertTrue(intro.isFinishing());

        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        root = intro.findViewById(android.R.id.content);
        // Index 3 is the last of the four slides, and Done is looked for only after the pager has
        // been moved there.
        find(root, ViewPager.class, null).setCurrentItem(3);
        find(root, Button.class, "Done").performClick();
        assertTrue(intro.isFinishing());
    }
}
