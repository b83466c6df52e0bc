/*
 * Checks the mood report and the recommendations built from it. report stores the good, okay and
 * bad day counts through MoodPreferences and then builds ReportActivity, which reads them during
 * setup. recommendations clicks the recommended-read button and returns the started intent, whose
 * extras name the two most-tapped emotions and the commonest kind of day. Emotion counts stay in
 * preferences across calls within one test, so later calls see earlier values.
 */
package com.norvavel.smile.Report;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.PieChart;
import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;
import com.norvavel.smile.RecomendedArticlesList.RecomendedListActivity;
import com.norvavel.smile.Webview.WebViewActivity;
import com.norvavel.smile.db.MoodPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppTest {

    /**
     * The counts are stored before the activity is built, so its setup sees them.
     */
    private ReportActivity report(int good, int okay, int bad) {
        MoodPreferences preferences = new MoodPreferences(app());
        preferences.setGood(good);
        preferences.setOkay(okay);
        preferences.setBad(bad);
        return Robolectric.buildActivity(ReportActivity.class).setup().get();
    }

    private Intent recommendations(int good, int okay, int bad) {
        ReportActivity report = report(good, okay, bad);
        report.findViewById(R.id.recomendedread).performClick();
        return shadowOf(report).getNextStartedActivity();
    }

    @Test
    public void fewerThanSevenDaysShowsTheEmptyText() {
        // 3+2+1 is 6 days, one short of seven, so the chart and the recommendation button are
        // hidden and only the empty text shows.
        ReportActivity report = report(3, 2, 1);
        assertEquals(View.GONE, report.findViewById(R.id.reportChart).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.emptyText).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.recomendedread).getVisibility());
    }

    @Test
    public void sevenDaysShowTheChart() {
        // 4+2+1 is exactly seven, enough for the chart, and its centre text gives the day total.
        PieChart chart = report(4, 2, 1).findViewById(R.id.reportChart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals("7 days", chart.getCenterText().toString());
    }

    @Test
    public void recommendationsFollowTheMostTappedEmotionsAndTheCommonestDay() {
        MoodPreferences preferences = new MoodPreferences(app());
        preferences.setFear(5);
        preferences.setAnxiety(3);
        // Fear at 5 beats anxiety at 3. Okay and bad tie at 5, above good's 2, and okay is
        // reported.
        Intent intent = recommendations(2, 5, 5);
        assertEquals("fear", intent.getStringExtra("first_emotion"));
        assertEquals("anxiety", intent.getStringExtra("second_emotion"));
        assertEquals("okay", intent.getStringExtra("max_days"));

        // a tie puts the earlier name first and the other second: anger, then fear; good before bad
        preferences.setAnger(5);
        // Anger set to 5 ties with fear's 5 from above, while anxiety keeps 3. Good and bad tie at
        // 4, with okay at 0.
        intent = recommendations(4, 0, 4);
        assertEquals("anger", intent.getStringExtra("first_emotion"));
        assertEquals("fear", intent.getStringExtra("second_emotion"));
        assertEquals("good", intent.getStringExtra("max_days"));
    }

    @Test
    public void recommendedListShowsAtMostEightArticlesFromParse() throws Exception {
        // Anger at 2 is the only emotion count set in this test, and bad, at 6 of 8 days, is the
        // commonest kind of day.
        new MoodPreferences(app()).setAnger(2);
        Intent intent = recommendations(1, 1, 6);
        // The report's intent is passed to the list, so the list gets the emotion and day extras.
        final RecomendedListActivity list = Robolectric.buildActivity(RecomendedListActivity.class, intent).setup().get();
        final ListView listView = list.findViewById(R.id.recomdedListView);
        // The adapter is set only after the Parse query returns, so the test waits for it.
        idleUntil(() -> listView.getAdapter() != null);
        assertEquals(8, listView.getAdapter().getCount());

        // Building row 0 from the adapter gives a view whose click handler can be triggered
        // without the list being laid out.
        View row = listView.getAdapter().getView(0, null, listView);
        row.findViewById(R.id.parentListItem).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://example.org/smile/"));
    }
}
