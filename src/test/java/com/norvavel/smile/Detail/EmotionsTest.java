/*
 * click builds the source screen, clicks one button and returns the Intent it started without
 * running the target. open then builds DetailActivity from that Intent. The tests check both
 * halves: the extras and counters written by the click, and which sections DetailActivity shows.
 */
package com.norvavel.smile.Detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.Emotions.EmotionsActivity;
import com.norvavel.smile.R;
import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.mentalgym.MentalGymActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emotional surge and mental gym, through DetailActivity's branches. */
public class EmotionsTest extends AppTest {

    private Intent click(Class<? extends android.app.Activity> screen, int button) {
        android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(button).performClick();
        // Returns null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private DetailActivity open(Intent intent) {
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private int visible(DetailActivity detail, int... ids) {
        int count = 0;
        // Counts only VISIBLE views, so both GONE and INVISIBLE views are left out of the count.
        for (int id : ids) if (detail.findViewById(id).getVisibility() == View.VISIBLE) count++;
        return count;
    }

    private static final int[] HEADERS = {R.id.header1, R.id.header2, R.id.header3, R.id.header4, R.id.header5};

    @Test
    public void emotionOpensItsFiveSectionsAndCountsTheTap() {
        Intent intent = click(EmotionsActivity.class, R.id.anger);
        assertEquals("anger", intent.getStringExtra("topic"));
        // The tap is counted at click time, before DetailActivity is built.
        assertEquals(1, new MoodPreferences(app()).getAnger());

        DetailActivity detail = open(intent);
        // The title is the topic in upper case.
        assertEquals("ANGER", detail.getSupportActionBar().getTitle());
        assertEquals(5, visible(detail, HEADERS));
        // Section one shows the second field of the first entry DetailDataLoader returns for the
        // topic.
        assertEquals(new DetailDataLoader(detail, app()).getDetailEntries("anger").get(0).second, text(detail, R.id.content1));
        assertEquals("Tips", text(detail, R.id.header5));
    }

    @Test
    public void failureLeavesOutEffects() {
        DetailActivity detail = open(click(EmotionsActivity.class, R.id.failure));
        assertEquals(1, new MoodPreferences(app()).getFailure());
        // For failure, one of the five headers is hidden and the third content view is GONE.
        assertEquals(4, visible(detail, HEADERS));
        assertEquals(View.GONE, detail.findViewById(R.id.content3).getVisibility());
    }

    @Test
    public void lostAndIgnoredCloseWithError() {
        // Both buttons open DetailActivity, which finishes at once and shows an "Error" toast.
        for (int button : new int[]{R.id.lost, R.id.Ignored}) {
            DetailActivity detail = open(click(EmotionsActivity.class, button));
            assertTrue(detail.isFinishing());
            assertEquals("Error", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void mentalGymOpensEachExercise() {
        // Each pair is a button id and the number of visible headers expected: breathing 4,
        // meditation 2, poses 4.
        int[][] cases = {{R.id.breathing, 4}, {R.id.meditation, 2}, {R.id.poses, 4}};
        for (int[] exercise : cases) {
            Intent intent = click(MentalGymActivity.class, exercise[0]);
            assertEquals(intent.getStringExtra("topic"), intent.getStringExtra("from"));
            DetailActivity detail = open(intent);
            assertEquals(exercise[1], visible(detail, HEADERS));
            // Section two must show the second field of the loader's second entry for that topic.
            assertEquals(new DetailDataLoader(detail, app()).getDetailEntries(intent.getStringExtra("topic")).get(1).second,
                    text(detail, R.id.content2));
        }
    }
}
