/*
 * Checks how TodayActivity records the day's mood. tap builds a fresh TodayActivity, clicks one
 * mood button and returns the screen so the test can see it finished. The counters and month it
 * writes are read back through MoodPreferences. The tests show that a day counts only once and
 * that a new month clears the counters before the tap is recorded.
 */
package com.norvavel.smile.Today;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;
import com.norvavel.smile.db.MoodPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TodayTest extends AppTest {

    private TodayActivity tap(int button) {
        TodayActivity today = Robolectric.buildActivity(TodayActivity.class).setup().get();
        today.findViewById(button).performClick();
        return today;
    }

    @Test
    public void recordsTheDayAndCloses() {
        // The tap finishes the screen and adds one to a day counter.
        assertTrue(tap(R.id.anger).isFinishing());
        MoodPreferences preferences = new MoodPreferences(app());
        assertEquals(1, preferences.getGood());
        assertEquals("good", preferences.getLastMood());
    }

    @Test
    public void aSecondAnswerTheSameDayReplacesTheFirst() {
        // Two taps on the same day: the first one's count is removed when the second is recorded,
        // so the total stays at one.
        tap(R.id.anger);
        tap(R.id.depression);
        MoodPreferences preferences = new MoodPreferences(app());
        assertEquals(0, preferences.getGood());
        assertEquals(1, preferences.getBad());
    }

    @Test
    public void aNewMonthResetsTheCounters() {
        MoodPreferences preferences = new MoodPreferences(app());
        // Calendar.MONTH is zero-based, so its value is the previous month in the one-based
        // numbering the preferences use, and January (0) maps to 12. In March, MONTH is 2, so 2
        // (February) is stored.
        preferences.setQueryMonth(Calendar.getInstance().get(Calendar.MONTH) == 0 ? 12 : Calendar.getInstance().get(Calendar.MONTH));
        preferences.setGood(5);
        preferences.setOkay(4);
        // The tap finds a stored month that differs from the current one, so it clears the
        // counters before recording: okay goes from 4 to 0 and then to 1.
        tap(R.id.anxiety);
        assertEquals(0, preferences.getGood());
        assertEquals(1, preferences.getOkay());
        // Afterwards the stored month is the current one, counted from one.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, preferences.getQueryMonth());
    }
}
