/*
 * Loads the quote rows through DatabaseHelper and turns a quote into share text handed to a
 * ShareListener.
 */
package com.norvavel.smile.Quotes;

import android.content.Context;
import android.database.Cursor;

import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.model.IndexedItem;

public class CursorQuoteSource implements QuoteSource {

    Context context;
    ShareListener shareListener;

    public CursorQuoteSource(Context context,ShareListener listener) {
        this.context = context;
        this.shareListener = listener;
    }

    @Override
    public Cursor queryQuotes(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context, DatabaseHelper.databaseName,
                null, DatabaseHelper.databaseVersion);
        return helper.queryQuotes();
    }

    @Override
    public void shareQuote(IndexedItem quote) {
        if (quote != null) {
            // Title and label are joined with a space, newline and dash: title "Be kind" with
            // label "Anon" gives "Be kind \n  -Anon". A null quote is ignored.
            String shareBody = quote.getTitle() + " \n  -" + quote.getLabel();
            this.shareListener.shareText(shareBody);
        }
    }
}
