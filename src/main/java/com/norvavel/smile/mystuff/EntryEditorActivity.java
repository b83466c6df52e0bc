package com.norvavel.smile.mystuff;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.norvavel.smile.R;
import com.norvavel.smile.db.DatabaseHelper;

/**
 * Writes a new note or diary entry, or edits or deletes the one whose _id is the "id" extra.
 * Save and Delete close the screen.
 */
public abstract class EntryEditorActivity extends AppCompatActivity {

    protected DatabaseHelper helper;

    /** Returns the title and body of the entry with this _id, or of a new entry when id is -1. */
    protected abstract String[] load(int id);

    protected abstract void save(String title, String body, boolean isNew);

    protected abstract void delete(int id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        helper = new DatabaseHelper(getApplicationContext(), DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
        final EditText titleField = (EditText) findViewById(R.id.entryTitle);
        final EditText bodyField = (EditText) findViewById(R.id.entryBody);
        final int id = getIntent().getIntExtra("id", -1);
        final boolean isNew = id == -1;
        String[] entry = load(id);
        titleField.setText(entry[0]);
        bodyField.setText(entry[1]);
        if (isNew) {
            findViewById(R.id.deleteButton).setVisibility(View.GONE);
        }
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save(titleField.getText().toString(), bodyField.getText().toString(), isNew);
                finish();
            }
        });
        findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(id);
                finish();
            }
        });
    }
}
