/*
 * Supplies the quote cursor and shares a single quote for the pager screen.
 */
package com.norvavel.smile.Quotes;

import android.content.Context;
import android.database.Cursor;

import com.norvavel.smile.model.IndexedItem;

public interface QuoteSource {
    Cursor queryQuotes(Context context);

    void shareQuote(IndexedItem shareMood);
}
