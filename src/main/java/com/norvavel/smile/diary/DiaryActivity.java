package com.norvavel.smile.diary;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.mystuff.EntryListActivity;

/**
 * Lists the diary entries. Old entries get their month names converted to numbers once, before
 * the first listing.
 */
public class DiaryActivity extends EntryListActivity {

    @Override
    protected Cursor query() {
        return helper.queryDiaries();
    }

    @Override
    protected Class<? extends Activity> editor() {
        return DiaryEntryActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new MoodPreferences(getBaseContext()).isDiaryUpgraded()) {
            helper.convertDiaryMonths();
        }
    }
}
