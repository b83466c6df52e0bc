package com.norvavel.smile.notes;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import com.norvavel.smile.db.MoodPreferences;
import com.norvavel.smile.mystuff.EntryListActivity;

/**
 * Lists the notes, newest first. Old notes get their dates converted once, before the first
 * listing.
 */
public class NotesActivity extends EntryListActivity {

    @Override
    protected Cursor query() {
        return helper.queryNotes();
    }

    @Override
    protected Class<? extends Activity> editor() {
        return NoteActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new MoodPreferences(getBaseContext()).isNoteUpgraded()) {
            helper.convertNoteDates();
        }
    }
}
