/*
 * Builds the quote pager and checks that it pages 314 quotes. It reads the quote and author shown
 * on page 5 from that page's fragment view, then checks that the share button sends both, joined
 * in a fixed layout, inside a chooser intent.
 */
package com.norvavel.smile.Quotes;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvavel.smile.AppTest;
import com.norvavel.smile.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class QuotesTest extends AppTest {

    @Test
    public void pagesEveryQuoteAndSharesOne() {
        QuotesPagerActivity activity = Robolectric.buildActivity(QuotesPagerActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(314, pager.getAdapter().getCount());
        // Moving to page 5 and idling the main looper lets the pager create that page's fragment
        // and its view before they are read.
        pager.setCurrentItem(5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // instantiateItem is asked for position 5 to reach that page's QuoteFragment; its getView
        // has a view only after the idle above.
        android.view.View page = ((QuoteFragment) ((QuotesPagerAdapter) pager.getAdapter()).instantiateItem(pager, 5)).getView();
        String quote = ((TextView) page.findViewById(R.id.quotefragment)).getText().toString();
        String author = ((TextView) page.findViewById(R.id.authorfragment)).getText().toString();

        page.findViewById(R.id.sharebtn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the quote, a space, a newline, two spaces, a dash and the author;
        // quote Q and author A give "Q \n  -A".
        assertEquals(quote + " \n  -" + author, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
