/*
 * Shows the stored quotes as swipeable pages and handles sharing. onCreate gets a cursor from a
 * CursorQuoteSource and hands it to a QuotesPagerAdapter. A share tap travels from QuoteFragment
 * to shareQuote and on through the source, which formats the text and calls back shareText here to
 * open the system chooser. The activity owns the cursor and closes it in onDestroy.
 */
package com.norvavel.smile.Quotes;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.crashlytics.android.a.m;
import com.norvavel.smile.R;
import com.norvavel.smile.model.IndexedItem;

public class QuotesPagerActivity extends AppCompatActivity implements ShareListener,
        QuoteFragment.OnQuoteShareListener {

    ViewPager viewPager;
    QuotesPagerAdapter pagerAdapter;
    Cursor cursor;
    QuoteSource quoteSource;

    @Override
    public void shareQuote(IndexedItem shareMood) {

        // quoteSource is set in onCreate, so the error toast covers a call arriving before that.
        if (quoteSource != null)
            quoteSource.shareQuote(shareMood);
        else
            Toast.makeText(this,"Error.",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void shareText(String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser lets the user pick a target app each time instead of a
        // remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share via"));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_pager);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        getSupportActionBar().hide();


        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#d89700"));
        }

        quoteSource = new CursorQuoteSource(this, this);
        cursor = quoteSource.queryQuotes(this);



        pagerAdapter = new QuotesPagerAdapter(this, getSupportFragmentManager(), cursor);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        com.crashlytics.android.a.b_2.c().a(new m().b("Quotes Activity"));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed here rather than in the adapter, which only reads from it.
        cursor.close();
    }


}
