package com.norvavel.smile.Intro;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvavel.smile.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IntroTest extends AppTest {

    private static <T extends View> T find(View view, Class<T> type, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (text == null && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T child = find(((ViewGroup) view).getChildAt(i), type, null);
                if (child != null) return child;
            }
        }
        for (View v : found) if (type.isInstance(v)) return type.cast(v);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    @Test
    public void fourSlidesAndSkipOrDoneCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View root = intro.findViewById(android.R.id.content);
        ViewPager pager = find(root, ViewPager.class, null);
        assertEquals(4, pager.getAdapter().getCount());
        find(root, Button.class, "Skip").performClick();
        assertTrue(intro.isFinishing());

        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        root = intro.findViewById(android.R.id.content);
        find(root, ViewPager.class, null).setCurrentItem(3);
        find(root, Button.class, "Done").performClick();
        assertTrue(intro.isFinishing());
    }
}
