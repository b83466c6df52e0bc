/*
 * Runs the recommended-read screen against a Parse backend. Tests create, change or delete Article
 * objects on the server and wait on the returned bolts Tasks through await. Every change is undone
 * in a finally block, so later tests see the original data. The tests cover showing today's
 * article and opening it in the web view, the case with no article for today, and the offline
 * alert.
 */
package com.norvavel.smile.Recommendedreads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;
import com.norvavel.smile.Webview.WebViewActivity;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import bolts.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendedReadTest extends AppTest {

    private void await(Task<?> task) throws Exception {
        // Waits for a bolts Task by passing its isCompleted check to idleUntil; the caller reads
        // the result afterwards.
        idleUntil(task::isCompleted);
    }

    @Test
    public void showsTodaysArticleAndOpensIt() throws Exception {
        // a newer article for a number that only contains today's, as the 15th's does the 5th's
        ParseObject other = new ParseObject("Article");
        other.put("title", "Another day");
        // On day 5 the stored date is "15", and on day 25 it is "125"; both contain today's day
        // number as text.
        other.put("PUBLISHDATE", "1" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The extra article is saved and awaited before the activity starts, so the activity's
        // query sees it.
        await(other.saveInBackground());
        try {
            final RecommendedReadActivity activity = Robolectric.buildActivity(RecommendedReadActivity.class).setup().get();
            final TextView title = activity.findViewById(R.id.titletext);
            // The title is filled asynchronously, so the test waits for non-empty text before
            // asserting.
            idleUntil(() -> title.getText().length() > 0);
            // Any title other than the extra article's shows that the screen did not pick a date
            // that merely contains today's day.
            assertNotEquals("Another day", title.getText().toString());
            // The key is the message if the URL check fails.
            assertTrue(activity.article.getKey(), activity.article.getValue().startsWith("https://example.org/smile/"));
            assertEquals("Smile Reads", ((TextView) activity.findViewById(R.id.sitename)).getText().toString());

            activity.findViewById(R.id.gotobutton).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The web view receives the article's URL under the "url" extra.
            assertEquals(activity.article.getValue(), page.getStringExtra("url"));
        } finally {
            // Deleting in finally removes the extra article even when an assertion has failed.
            await(other.deleteInBackground());
        }
    }

    /** Sets each article's PUBLISHDATE, one request each: this SDK's batch path is not the server's. */
    private void publish(List<ParseObject> articles, List<String> dates) throws Exception {
        List<Task<Void>> saves = new ArrayList<>();
        for (int i = 0; i < articles.size(); i++) {
            // dates.get(i) pairs with articles.get(i), so both lists must have the same length and
            // order.
            articles.get(i).put("PUBLISHDATE", dates.get(i));
            saves.add(articles.get(i).saveInBackground());
        }
        // whenAll completes once every save is done, so await returns only after all the requests
        // have finished.
        await(Task.whenAll(saves));
    }

    @Test
    public void withNoArticleForTodayTheDialogClosesAndTheButtonSaysSo() throws Exception {
        // every article loses its PUBLISHDATE for this test and gets it back after it
        Task<List<ParseObject>> found = ParseQuery.getQuery("Article").findInBackground();
        // Every Article on the server is fetched, so its date can be blanked and then restored.
        await(found);
        List<ParseObject> articles = found.getResult();
        List<String> dates = new ArrayList<>();
        for (ParseObject article : articles) {
            dates.add(article.getString("PUBLISHDATE"));
        }
        // nCopies gives each article an empty date, so none of them matches today.
        publish(articles, Collections.nCopies(articles.size(), ""));
        try {
            final RecommendedReadActivity activity = Robolectric.buildActivity(RecommendedReadActivity.class).setup().get();
            // With no title to wait for, the test waits for the progress dialog to close once the
            // query returns nothing.
            idleUntil(() -> !activity.progressDialog.isShowing());
            assertFalse(activity.progressDialog.isShowing());
            // An empty result leaves the activity open.
            assertFalse(activity.isFinishing());
            activity.findViewById(R.id.gotobutton).performClick();
            // With no article, the go button only shows a toast.
            assertEquals("cannot load page", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the saved dates in their original order, even after a failure.
            publish(articles, dates);
        }
    }

    @Test
    public void offlineShowsTheAlert() {
        // With no active network, the activity shows the alert during setup.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecommendedReadActivity activity = Robolectric.buildActivity(RecommendedReadActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are not connected to the internet.Try again after connecting.", shadowOf(alert).getMessage().toString());
        // Pressing the positive button and then idling the main looper lets the dismissal run,
        // after which the activity is finishing.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
