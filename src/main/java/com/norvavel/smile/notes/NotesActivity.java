package com.norvavel.smile.notes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;
import com.norvavel.smile.db.MoodPreferences;

/**
 * Lists the notes, newest first. Add opens an empty NoteActivity, a row opens that note. Old
 * notes get their dates converted once, before the first listing.
 */
public class NotesActivity extends AppCompatActivity {

    DatabaseHelper helper;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entries);
        helper = new DatabaseHelper(getApplicationContext(), DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
        if (!new MoodPreferences(getBaseContext()).isNoteUpgraded()) {
            helper.convertNoteDates();
        }
        listView = (ListView) findViewById(R.id.entriesList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(NotesActivity.this, NoteActivity.class).putExtra("id", (int) id));
            }
        });
        findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NotesActivity.this, NoteActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, helper.queryNotes(),
                new String[]{"title", "body"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
