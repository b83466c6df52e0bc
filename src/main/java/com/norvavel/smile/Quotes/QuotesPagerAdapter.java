/*
 * Backs the quote ViewPager with a database cursor, one fragment page per row. getCount is the row
 * count, and getItem moves the cursor to the page's row and builds a QuoteFragment from its id,
 * quote and author columns. instantiateItem records each page object against its row id in
 * objectToId, and destroyItem clears that entry. getItemPosition looks the id up in idToPosition
 * and reports POSITION_NONE when either map lacks it.
 */
package com.norvavel.smile.Quotes;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norvavel.smile.model.IndexedItem;

import java.util.HashMap;

public class QuotesPagerAdapter extends FragmentStatePagerAdapter {

    protected Context context;
    protected Cursor cursor;
    /**
     * False when no cursor was supplied; every cursor access is guarded by it.
     */
    protected boolean dataValid;
    protected int idColumnIndex;

    protected HashMap<Object, Integer> objectToId;

    protected SparseIntArray idToPosition;
    IndexedItem currentQuote;

    private String idColumn = "id";
    private String quoteColumn = "quote";
    private String authorColumn = "author";


    public QuotesPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        setCursor(context, cursor);
    }

    private void setCursor(Context context, Cursor cursor) {
        objectToId = new HashMap<Object, Integer>();
        boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.dataValid = cursorPresent;
        this.context = context;
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no "id"
        // column, so a wrong query fails at construction.
        this.idColumnIndex = cursorPresent ? cursor.getColumnIndexOrThrow("id") : -1;
    }

    public Cursor getCursor() {
        return cursor;
    }







    @Override
    public Fragment getItem(int position) {
        if (this.dataValid) {
            Log.d("QuotesPagerAdapter", "getItem: position" + position);
            if (this.cursor.moveToPosition(position)) {
                // Built into the currentQuote field; when the cursor cannot move, no new item is
                // made and the field keeps its earlier value.
                currentQuote = new IndexedItem();
                currentQuote.setIndex(cursor.getInt(cursor.getColumnIndex(this.idColumn)));
                currentQuote.setTitle(cursor.getString(cursor.getColumnIndex(this.quoteColumn)));
                currentQuote.setLabel(cursor.getString(cursor.getColumnIndex(this.authorColumn)));
                Log.d("QuotesPagerAdapter", "getItem() called with: " + "position = [" + position + "]");

                Log.d("QuotesPagerAdapter", "getItem position: quote"
                        + cursor.getString(cursor.getColumnIndex(this.quoteColumn)));
            }
            else {
                Toast.makeText(this.context, "error", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(this.context, "error", Toast.LENGTH_SHORT).show();
        }
        return QuoteFragment.newInstance(currentQuote);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        objectToId.remove(object);
        super.destroyItem(container, position, object);
    }


    @Override
    public int getCount() {
        int result = 0;
        // With no cursor the count is zero, so the pager has no pages to request.
        if (dataValid) {
            result = this.cursor.getCount();
        }
        return result;
    }

    @Override
    public int getItemPosition(Object object) {
        Integer id = objectToId.get(object);
        if (id != null && idToPosition != null) {
            // Returning POSITION_NONE tells ViewPager the page is gone, so it removes that page on
            // the next notifyDataSetChanged.
            return this.idToPosition.get(id, POSITION_NONE);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        Log.d("QuotesPagerAdapter", "instantiateItem() called with: " + "container = [" + container + "], position = [" + position + "]");

        // The id is read while the cursor sits on this position, before super.instantiateItem,
        // which may call getItem and move the cursor itself.
        final int id = cursor.getInt(idColumnIndex);
        Object o = super.instantiateItem(container, position);
        objectToId.put(o, id);
        return o;
    }
}
