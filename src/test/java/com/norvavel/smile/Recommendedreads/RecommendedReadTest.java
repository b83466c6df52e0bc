package com.norvavel.smile.Recommendedreads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;
import com.norvavel.smile.Webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendedReadTest extends AppTest {

    @Test
    public void showsTodaysArticleAndOpensIt() throws Exception {
        final RecommendedReadActivity activity = Robolectric.buildActivity(RecommendedReadActivity.class).setup().get();
        final TextView title = activity.findViewById(R.id.titletext);
        idleUntil(() -> title.getText().length() > 0);
        assertTrue(activity.article.getKey(), activity.article.getValue().startsWith("https://example.org/smile/"));
        assertEquals("Smile Reads", ((TextView) activity.findViewById(R.id.sitename)).getText().toString());

        activity.findViewById(R.id.gotobutton).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(activity.article.getValue(), page.getStringExtra("url"));
    }

    @Test
    public void offlineShowsTheAlert() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecommendedReadActivity activity = Robolectric.buildActivity(RecommendedReadActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are not connected to the internet.Try again after connecting.", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
