/*
 * Exercises the home screen: the quote of the day and its daily rotation, the two-line button
 * titles, the intro shown only on first start, the image attribution online and offline, and each
 * options-menu entry. startHome marks the intro as seen before building MainActivity. goOffline
 * clears the active network and is called before startHome, so the activity starts without a
 * connection. Values the activity stores are read back through MoodPreferences.
 */
package com.norvavel.smile.Main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavel.smile.About.AboutActivity;
import com.norvavel.smile.AppTest;
import com.norvavel.smile.Help.HelpActivity;
import com.norvavel.smile.Intro.IntroActivity;
import com.norvavel.smile.R;
import com.norvavel.smile.Settings.SettingsActivity;
import com.norvavel.smile.Today.TodayActivity;
import com.norvavel.smile.db.MoodPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private MainActivity startHome() {
        // the intro is tested on its own; here it has been seen already
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("firstStart", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void goOffline() {
        // A null active network info makes the connectivity manager report no connection to any
        // code that asks.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void homeShowsTheDaysQuoteAndTwoLineTitles() {
        goOffline();
        MainActivity home = startHome();
        // a first day moves from the default quote 1 to quote 2
        assertEquals(new MainControllerImpl(home, app()).getQuote().getTitle().trim(),
                ((TextView) home.findViewById(R.id.quote_textview)).getText().toString());
        // Quote 2 is stored after the first start. The controller built for the comparison above
        // reads that same quote, because on the same day getQuote does not advance again.
        assertEquals(2, new MoodPreferences(app()).getQnum());
        // The quotes button label is a Spanned two-line title.
        CharSequence title = ((Button) home.findViewById(R.id.button_quotes)).getText();
        TextAppearanceSpan[] spans = ((Spanned) title).getSpans(0, title.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        // The single TextAppearanceSpan starts at the newline, so only the second line takes the
        // extra appearance; for a title "AB\nCD" the span starts at 2.
        assertEquals(title.toString().indexOf('\n'), ((Spanned) title).getSpanStart(spans[0]));
    }

    @Test
    public void quoteAdvancesOncePerDayAndWrapsAfter314() {
        MoodPreferences preferences = new MoodPreferences(app());
        // 314 is the last quote number, so the next advance wraps to 1 rather than going to 315.
        preferences.setQnum(314);
        // The controller is built with a null activity, so getQuote needs only the application
        // context here.
        MainControllerImpl controller = new MainControllerImpl(null, app());
        // Two calls on the same day both return 1. The first advances from 314 and wraps, and the
        // second finds the day already handled.
        assertEquals(1, controller.getQuote().getIndex());
        assertEquals(1, controller.getQuote().getIndex());
        // Changing the stored last date away from today's makes the next call count as a new day
        // and advance from 1 to 2.
        preferences.setLastDate("111111");
        assertEquals(2, controller.getQuote().getIndex());
    }

    @Test
    public void introOpensOnFirstStartOnly() throws Exception {
        // firstStart is not set here, so the activity sees its default and starts the intro.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity below.
        // The condition also waits until firstStart has been written as false, which is what lets
        // the second start skip the intro.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null
                && !PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("firstStart", true));
        assertEquals(IntroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep and idle give any delayed start time to happen before the test asserts that
        // none did. Without them, the null check could pass only because nothing had run yet.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheLocalImageWithoutAttribution() {
        goOffline();
        MainActivity home = startHome();
        // Offline, both the attribution label and the image frame are INVISIBLE rather than GONE,
        // so they keep their layout space.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.image_name).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.frameImage).getVisibility());
    }

    @Test
    public void onlineShowsTheDaysImageAndCreditsItsAuthor() throws Exception {
        // goOffline is not called, so the screen has a network and fetches the image details; the
        // test waits until an author is stored.
        final MainActivity home = startHome();
        final MoodPreferences preferences = new MoodPreferences(app());
        idleUntil(() -> !preferences.getImageAuthor().isEmpty());
        String author = preferences.getImageAuthor();
        // The author is the assertion message, so a failing run shows the value received.
        assertTrue(author, author.endsWith(" Placeholder"));
        assertTrue(preferences.getImageUrl().startsWith("http://localhost:8090/images/"));
        // The label is the stored author followed by a fixed suffix.
        assertEquals(author + "/Unsplash", ((TextView) home.findViewById(R.id.image_name)).getText().toString());

        // Clicking the label opens the stored page link, with referral query parameters appended,
        // as the intent's data string.
        home.findViewById(R.id.image_name).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(preferences.getImagePointingLink() + "?utm_source=smile&utm_medium=referral", page.getDataString());
    }

    /**
     * clickMenuItem returns whether the item was handled. getNextStartedActivity removes the
     * intent it returns, so each call sees only the intent started by its own click.
     */
    private Intent menu(MainActivity home, int item) {
        ShadowActivity shadow = shadowOf(home);
        assertTrue(shadow.clickMenuItem(item));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void menuOpensEachEntry() {
        goOffline();
        MainActivity home = startHome();
        assertEquals(TodayActivity.class.getName(), menu(home, R.id.today).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), menu(home, R.id.settings).getComponent().getClassName());
        Intent about = menu(home, R.id.about);
        // The About intent is used to build AboutActivity itself, whose text puts the name and the
        // version on two lines.
        assertEquals("Smile\nVersion 1.0", ((TextView) Robolectric.buildActivity(AboutActivity.class, about).setup().get()
                .findViewById(R.id.aboutText)).getText().toString());
        assertEquals(HelpActivity.class.getName(), menu(home, R.id.help).getComponent().getClassName());

        // Share and contact open a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = menu(home, R.id.shareThisApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.norvavel.smile"));

        // Rate opens the store details page for the app's package directly, without a chooser.
        assertEquals("market://details?id=com.norvavel.smile", menu(home, R.id.rate).getDataString());

        Intent mail = menu(home, R.id.contact).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // None of the menu entries finishes the home screen.
        assertFalse(home.isFinishing());
    }
}
