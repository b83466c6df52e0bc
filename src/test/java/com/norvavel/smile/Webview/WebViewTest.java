/*
 * Checks WebViewActivity. With a URL in the "url" extra, setup loads it straight away and shows a
 * progress dialog, and the end of the page load closes that dialog without finishing the activity.
 * An empty URL produces an error toast instead.
 */
package com.norvavel.smile.Webview;

import android.content.Intent;
import android.webkit.WebView;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewTest extends AppTest {

    @Test
    public void loadsTheUrlBehindAProgressDialog() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://example.org/smile/rest")).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Setup loads the URL at once.
        assertEquals("https://example.org/smile/rest", shadowOf(webView).getLastLoadedUrl());
        // A progress dialog shows while the page loads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Calling onPageFinished on the WebViewClient the activity installed simulates the end of
        // the load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/smile/rest");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noUrlShowsError() {
        // An empty url makes setup show the "Error" toast instead of loading a page.
        Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "")).setup();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
